/*
 * Supplies the main activity's two pager pages. Position 0 is homeViews at full width, and
 * position 1 is layoutViews at pageWidthRatio of the pager width. A ratio below 1 leaves part of
 * the neighbouring page in view.
 */
package mobi.ixtevan.cookandeat;

import android.support.v4.app.Fragment;

class MainPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    final MainActivity activity;

    MainPagerAdapter(MainActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 returns layoutViews; getCount limits positions to 0 and 1.
        if (position == 0)
            return activity.homeViews;
        else
            return activity.layoutViews;
    }

    @Override
    public float getPageWidth(int position) {
        if (position == 0)
            return 1f;
        else
            return activity.pageWidthRatio;
    }

}
