package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.AdapterView;

class RegionItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    RegionItemClickListener(IngredientItemClickListener ingredientItemClickListener, int i)
    {
        parent = ingredientItemClickListener;
        regionIndex = i;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // regionIndex is the row picked in the first list, and i is the entry within that row's
        // conversions.
        parent.activity.quantitiesList.setVisibility(8);
        parent.activity.cupButton.setText(parent.activity.conversions[regionIndex][i].getLabel());
        int j = parent.activity.conversions[regionIndex][i].getGrams();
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
        parent.activity.gramsText.setText(s);
    }

    final IngredientItemClickListener parent;
    private final int regionIndex;
}
