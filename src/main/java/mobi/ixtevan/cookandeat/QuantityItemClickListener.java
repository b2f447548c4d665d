/*
 * Second step of the unit conversion picker, installed by IngredientItemClickListener for one
 * ingredient row. A click hides quantitiesList and shows the picked conversion's label on
 * cupButton. Its gram weight, zero-padded, goes into gramsText.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.AdapterView;

class QuantityItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    QuantityItemClickListener(IngredientItemClickListener ingredientItemClickListener, int index)
    {
        parent = ingredientItemClickListener;
        ingredientIndex = index;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        // ingredientIndex is the row picked in the first list, and position is the entry within
        // that row's conversions.
        parent.activity.quantitiesList.setVisibility(View.GONE);
        parent.activity.cupButton.setText(parent.activity.conversions[ingredientIndex][position].getLabel());
        int j = parent.activity.conversions[ingredientIndex][position].getGrams();
        // pad the grams value to three digits
        String s;
        // For example, 7 shows as 007 and 45 as 045. 1234 stays four digits, and -7 becomes 00-7.
        if(j < 10)
            s = (new StringBuilder("00")).append(String.valueOf(j)).toString();
        else
        if(j < 100)
            s = (new StringBuilder("0")).append(String.valueOf(j)).toString();
        else
            s = String.valueOf(j);
        // A non-negative weight always shows at least three characters, for example 0 becomes 000
        // and 100 stays 100.
        parent.activity.gramsText.setText(s);
    }

    /**
     * Reaches the activity through the ingredient listener that created this one.
     */
    final IngredientItemClickListener parent;
    private final int ingredientIndex;
}
