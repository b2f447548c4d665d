/*
 * Handles the left arrow on MainFragment's cuisine pager. It moves cuisineIndex back by one, moves
 * the pager, updates the title and recolours the index dots. It writes the same MainFragment
 * fields that CuisinePageListener updates when the user swipes.
 */
package mobi.ixtevan.cookandeat.fragments;

import android.view.View;
import android.widget.TextView;

import mobi.ixtevan.cookandeat.R;
import mobi.ixtevan.cookandeat.data.CategoryGroup;

class PreviousCuisineListener implements View.OnClickListener {

    // *********************************************************************************************
    // Init.
    // *********************************************************************************************

	final MainFragment fragment;

	PreviousCuisineListener(final MainFragment fragment) {
        this.fragment = fragment;
    }

    // *********************************************************************************************
    // OnClickListener Methods.
    // *********************************************************************************************

    @Override
    public void onClick(View v) {
        // Ignored when there is no list, only one cuisine, or the first page is already shown.
        // With 3 cuisines, index 1 moves to 0; at index 0 the click does nothing.
        if (fragment.cuisines != null && fragment.cuisines.size() >= 2 && fragment.cuisineIndex > 0) {
            // Move to selected cuisine.
            fragment.cuisineIndex--;
            // When the page changes, setCurrentItem also calls CuisinePageListener.onPageSelected,
            // which sets the same index and dots; the updates below agree with it.
            fragment.cuisinesGallery.setCurrentItem(fragment.cuisineIndex);
            
            ((TextView) fragment.findViewById(R.id.text_cuisine)).setText(((CategoryGroup) fragment.cuisines.get(fragment.cuisineIndex)).getTitle());
            
            // Expects one dot per cuisine, as showCuisines builds them. With index 0, only child 0
            // is set to on.
            for(int i = 0; i < fragment.cuisines.size(); i++) {
                // This is to change the default colour on hand select a cuisine dot.
                if (i == fragment.cuisineIndex)
                    fragment.cuisineIndexLayout.getChildAt(i).setBackgroundResource(R.drawable.on);
                else
                    fragment.cuisineIndexLayout.getChildAt(i).setBackgroundResource(R.drawable.off);
            }
        }
    }
}
