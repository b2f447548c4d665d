/*
 * First step of the unit conversion picker. A click on an ingredient hides the ingredient list,
 * labels the ingredient button and fills quantitiesList with that ingredient's conversions. It
 * then installs a QuantityItemClickListener for the second pick.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class IngredientItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

	IngredientItemClickListener(UnitConvertionActivity activity)
	{
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		// Position i indexes both ingredientNames and conversions, so both arrays must keep the
		// same length and order.
		activity.convertionsShown = true;
		activity.ingredientsList.setVisibility(View.GONE);
		activity.ingredientButton.setText(activity.ingredientNames[i]);
		// ArrayAdapter shows each ConversionEntry through toString, which returns its label.
		ArrayAdapter arrayadapter = new ArrayAdapter(activity.context, mobi.ixtevan.cookandeat.R.layout.country_item, mobi.ixtevan.cookandeat.R.id.text_country_item, activity.conversions[i]);
		activity.quantitiesList.setAdapter(arrayadapter);
		// The new listener keeps i, so the second pick reads conversions[i].
		activity.quantitiesList.setOnItemClickListener(new QuantityItemClickListener(this, i));
	}

	final UnitConvertionActivity activity;
}
