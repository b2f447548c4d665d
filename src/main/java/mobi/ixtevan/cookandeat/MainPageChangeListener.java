/*
 * Keeps the main activity's scroll position in step with its pager. Selecting page 0 scrolls to
 * the cuisines gallery, and any other page scrolls to section 0. This matches MainPagerAdapter,
 * where page 0 is homeViews.
 */
package mobi.ixtevan.cookandeat;

class MainPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final MainActivity activity;
    MainPageChangeListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) // sliding from main page to cuisines
            activity.scrollToSection(R.id.cuisines_gallery);
        else
            activity.scrollToSection(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
