package mobi.ixtevan.cookandeat;

class MainPageChangeListenerReversed implements android.support.v4.view.cl {
    final MainActivity activity;
    MainPageChangeListenerReversed(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(int arg0) {
        if (arg0 == 1) // sliding from main page to cuisines
            activity.scrollToSection(R.id.cuisines_gallery);
        else
            activity.scrollToSection(0);
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {
    }

    @Override
    public void b(int arg0) {
    }

}
