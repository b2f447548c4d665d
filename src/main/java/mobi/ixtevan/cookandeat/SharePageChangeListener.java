/*
 * Keeps the share wizard's controls in step with the selected pager page. The next button is
 * hidden on the last page and the previous button on the first. Tab labels in tabsLayout and bars
 * in progressLayout, addressed by matching child index, are coloured red or grey by page.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.TextView;

import mobi.ixtevan.cookandeat.util.CookPrefs;

class SharePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    
    final ShareRecipeActivity activity;
    
    SharePageChangeListener(ShareRecipeActivity activity) {
        this.activity = activity;
    }
    
@Override
    public void onPageSelected(int position)
    {
        // With language "ar" the order is mirrored, so red spreads from child 3 downward;
        // otherwise children 1 up to the page number turn red. Positions outside 0 to 3 change
        // nothing.
        if (CookPrefs.getLanguage(this.activity.context).equalsIgnoreCase("ar")) {
            if (position == 0) {
                this.activity.nextButton.setVisibility(View.VISIBLE);
                this.activity.previousButton.setVisibility(View.GONE);
                // Page 0 greys children 0 to 2; child 3 is left as it was.
                for (int i = 0; i < 3; ++i) {
                    ((TextView) this.activity.tabsLayout.getChildAt(i)).setTextColor(this.activity.getResources().getColor(R.color.grey));
                    this.activity.progressLayout.getChildAt(i).setBackgroundColor(this.activity.getResources().getColor(R.color.grey));
                }
            }
            else if (position == 1) {
                // Page 1 turns child 2 red and greys children 0 and 1; child 3 is left as it was.
                this.activity.nextButton.setVisibility(View.VISIBLE);
                this.activity.previousButton.setVisibility(View.VISIBLE);
                ((TextView) this.activity.tabsLayout.getChildAt(2)).setTextColor(this.activity.getResources().getColor(R.color.red));
                this.activity.progressLayout.getChildAt(2).setBackgroundColor(this.activity.getResources().getColor(R.color.red));
                for (int i = 0; i < 2; ++i) {
                    ((TextView) this.activity.tabsLayout.getChildAt(i)).setTextColor(this.activity.getResources().getColor(R.color.grey));
                    this.activity.progressLayout.getChildAt(i).setBackgroundColor(this.activity.getResources().getColor(R.color.grey));
                }
            }
            else if (position == 2) {
                this.activity.nextButton.setVisibility(View.VISIBLE);
                this.activity.previousButton.setVisibility(View.VISIBLE);
                // Page 2 turns children 1 to 3 red, then greys child 0.
                for (int i = 1; i < 4; i++) {
                    ((TextView) this.activity.tabsLayout.getChildAt(i)).setTextColor(this.activity.getResources().getColor(R.color.red));
                    this.activity.progressLayout.getChildAt(i).setBackgroundColor(this.activity.getResources().getColor(R.color.red));
                }
                ((TextView) this.activity.tabsLayout.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.grey));
                this.activity.progressLayout.getChildAt(0).setBackgroundColor(this.activity.getResources().getColor(R.color.grey));
            }
            else if (position == 3) {
                this.activity.nextButton.setVisibility(View.GONE);
                this.activity.previousButton.setVisibility(View.VISIBLE);
                // Page 3 turns all four children red.
                for (int i = 0; i < 4; i++) {
                    ((TextView) this.activity.tabsLayout.getChildAt(i)).setTextColor(this.activity.getResources().getColor(R.color.red));
                    this.activity.progressLayout.getChildAt(i).setBackgroundColor(this.activity.getResources().getColor(R.color.red));
                }
            }
        }
        else { // left-to-right layout
            // This branch never touches child 0, so its colour stays whatever it was before.
            if (position == 0) {
                this.activity.nextButton.setVisibility(View.VISIBLE);
                this.activity.previousButton.setVisibility(View.GONE);
                // Page 0 greys children 1 to 3.
                for (int i = 1; i < 4; ++i) {
                    ((TextView) this.activity.tabsLayout.getChildAt(i)).setTextColor(this.activity.getResources().getColor(R.color.grey));
                    this.activity.progressLayout.getChildAt(i).setBackgroundColor(this.activity.getResources().getColor(R.color.grey));
                }
            }
            else if (position == 1) {
                // Page 1 turns child 1 red and greys children 2 and 3.
                this.activity.nextButton.setVisibility(View.VISIBLE);
                this.activity.previousButton.setVisibility(View.VISIBLE);
                ((TextView) this.activity.tabsLayout.getChildAt(1)).setTextColor(this.activity.getResources().getColor(R.color.red));
                this.activity.progressLayout.getChildAt(1).setBackgroundColor(this.activity.getResources().getColor(R.color.red));
                for (int i = 2; i < 4; i++) {
                    ((TextView) this.activity.tabsLayout.getChildAt(i)).setTextColor(this.activity.getResources().getColor(R.color.grey));
                    this.activity.progressLayout.getChildAt(i).setBackgroundColor(this.activity.getResources().getColor(R.color.grey));
                }
            }
            else if (position == 2) {
                this.activity.nextButton.setVisibility(View.VISIBLE);
                this.activity.previousButton.setVisibility(View.VISIBLE);
                // Page 2 turns children 1 and 2 red and greys child 3.
                for (int i = 1; i < 3; i++) {
                    ((TextView) this.activity.tabsLayout.getChildAt(i)).setTextColor(this.activity.getResources().getColor(R.color.red));
                    this.activity.progressLayout.getChildAt(i).setBackgroundColor(this.activity.getResources().getColor(R.color.red));
                }
                ((TextView) this.activity.tabsLayout.getChildAt(3)).setTextColor(this.activity.getResources().getColor(R.color.grey));
                this.activity.progressLayout.getChildAt(3).setBackgroundColor(this.activity.getResources().getColor(R.color.grey));
            }
            else if (position == 3) {
                this.activity.nextButton.setVisibility(View.GONE);
                this.activity.previousButton.setVisibility(View.VISIBLE);
                // Page 3 turns children 1 to 3 red; for example, moving back from page 3 to page 2
                // then greys only child 3.
                for (int i = 1; i < 4; i++) {
                    ((TextView) this.activity.tabsLayout.getChildAt(i)).setTextColor(this.activity.getResources().getColor(R.color.red));
                    this.activity.progressLayout.getChildAt(i).setBackgroundColor(this.activity.getResources().getColor(R.color.red));
                }
            }
        }
    }
    
    /**
     * Scroll progress and scroll state changes are ignored; all updates happen once a page is
     * selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }
    
    @Override
    public void onPageScrollStateChanged(int state)
    {
    }	
}
