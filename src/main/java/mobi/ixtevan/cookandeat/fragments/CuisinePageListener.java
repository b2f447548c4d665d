/*
 * Keeps MainFragment's cuisine state in step when the pager settles on a page: it records the
 * index, shows that cuisine's title and lights the matching index dot. MainFragment.showCuisines
 * attaches it after it builds the dots and the adapter, so the dot row has one child per cuisine.
 */
package mobi.ixtevan.cookandeat.fragments;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import mobi.ixtevan.cookandeat.R;
import mobi.ixtevan.cookandeat.data.CategoryGroup;

class CuisinePageListener implements ViewPager.OnPageChangeListener {

    // *********************************************************************************************
    // Init.
    // *********************************************************************************************

    final MainFragment fragment;

    CuisinePageListener(final MainFragment fragment) {
        this.fragment = fragment;
    }

    // *********************************************************************************************
    // Page change listener Methods.
    // *********************************************************************************************

    @Override
    public void onPageSelected(final int position) {
        // Stored so the arrow listeners step from the page the user swiped to, not from an old
        // index.
        fragment.cuisineIndex = position;
        
        ((TextView) fragment.findViewById(R.id.text_cuisine)).setText(((CategoryGroup) fragment.cuisines.get(position)).getTitle());
        
        // Needs cuisineIndexLayout to have at least cuisines.size() children. With 4 cuisines and
        // position 2, child 2 gets the on drawable and children 0, 1 and 3 get off.
        for (int i = 0; i < fragment.cuisines.size(); i++) {
        	
                // This is to change the default colour on hand select a cuisine dot.
                if (i == position)
                    fragment.cuisineIndexLayout.getChildAt(i).setBackgroundResource(R.drawable.on);
                else
                    fragment.cuisineIndexLayout.getChildAt(i).setBackgroundResource(R.drawable.off);
        }
    }

    /**
     * Scroll progress and scroll state are ignored; only the page that was settled on matters.
     */
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
