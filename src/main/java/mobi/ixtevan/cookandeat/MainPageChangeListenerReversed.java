package mobi.ixtevan.cookandeat;

class MainPageChangeListenerReversed implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final MainActivity activity;
    MainPageChangeListenerReversed(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int arg0) {
        if (arg0 == 1) // sliding from main page to cuisines
            activity.scrollToSection(R.id.cuisines_gallery);
        else
            activity.scrollToSection(0);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
