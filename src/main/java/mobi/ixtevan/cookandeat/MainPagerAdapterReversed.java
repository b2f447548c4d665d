package mobi.ixtevan.cookandeat;

import android.support.v4.app.Fragment;

class MainPagerAdapterReversed extends android.support.v4.app.ab {

    final MainActivity activity;

    MainPagerAdapterReversed(MainActivity activity, android.support.v4.app.s fm) {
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
            return activity.layoutViews;
        else
            return activity.homeViews;
    }

    @Override
    public float c(int position) {
        if (position == 0)
            return activity.pageWidthRatio;
        else
            return 1f;
    }

}
