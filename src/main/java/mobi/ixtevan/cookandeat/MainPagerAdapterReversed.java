/*
 * Gives the same two pages as MainPagerAdapter in the opposite order. layoutViews is position 0 at
 * pageWidthRatio width, and homeViews is position 1 at full width. It pairs with
 * MainPageChangeListenerReversed, whose page test uses this order.
 */
package mobi.ixtevan.cookandeat;

import android.support.v4.app.Fragment;

class MainPagerAdapterReversed extends android.support.v4.app.FragmentStatePagerAdapter {

    final MainActivity activity;

    MainPagerAdapterReversed(MainActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 returns homeViews.
        if (position == 0)
            return activity.layoutViews;
        else
            return activity.homeViews;
    }

    @Override
    public float getPageWidth(int position) {
        if (position == 0)
            return activity.pageWidthRatio;
        else
            return 1f;
    }

}
