package mobi.ixtevan.cookandeat;

import android.support.v4.app.Fragment;

class MainPagerAdapter extends android.support.v4.app.ab {

    final MainActivity activity;

    MainPagerAdapter(MainActivity activity, android.support.v4.app.s fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int b() {
        return 2;
    }

    @Override
    public Fragment a(int position) {
        if (position == 0)
            return activity.homeViews;
        else
            return activity.layoutViews;
    }

    @Override
    public float c(int position) {
        if (position == 0)
            return 1f;
        else
            return activity.pageWidthRatio;
    }

}
