package mobi.ixtevan.cookandeat;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fendatra.util.ui2.BaseFragment;

class ShareRecipePagerAdapter extends FragmentStatePagerAdapter {
    
    final ShareRecipeActivity activity;
    
    ShareRecipePagerAdapter(ShareRecipeActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }
    
    /**
     * Positions 1 to 3 map to ingredients, method and submit. Position 0 and any other value give
     * infoPage.
     */
    @Override
    public Fragment getItem(int position)
    {
        BaseFragment fragment;
        switch (position) {
            case 1: 
                fragment = this.activity.ingredientsPage;
                break;
            case 2: 
                fragment = this.activity.methodPage;
                break;
            case 3: 
                fragment = this.activity.submitPage;
                break;
            default: 
                fragment = this.activity.infoPage;
                break;
        }
        // Returns the same fragment instances the activity holds.
        return fragment;
    }
    
    /**
     * Four pages, matching the cases in getItem(int).
     */
    @Override
    public int getCount()
    {
        return 4;
    }
    
    /**
     * Every position returns 1.0f.
     */
    @Override
    public float getPageWidth(int position)
    {
        return 1.0f;
    }
}
