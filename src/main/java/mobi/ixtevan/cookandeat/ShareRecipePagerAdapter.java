/*
 * Supplies the share wizard's four pages to a ViewPager from fragments held by the activity.
 * getItem returns the stored fragment for a position. instantiateItem writes back the instance the
 * pager actually uses, so the activity's page fields stay current.
 */
package mobi.ixtevan.cookandeat;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.fendatra.util.ui2.BaseFragment;

import mobi.ixtevan.cookandeat.fragments.IngredientsFragment;
import mobi.ixtevan.cookandeat.fragments.MethodFragment;
import mobi.ixtevan.cookandeat.fragments.StartFragment;
import mobi.ixtevan.cookandeat.fragments.SubmitFragment;

class ShareRecipePagerAdapter extends FragmentStatePagerAdapter {
    
    final ShareRecipeActivity activity;
    
    ShareRecipePagerAdapter(ShareRecipeActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }
    
    @Override
    public Fragment getItem(int position)
    {
        BaseFragment fragment;
        // Positions 1 to 3 map to ingredients, method and submit; position 0 and any other value
        // fall to the info page.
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
        return fragment;
    }
    
    /**
     * After a recreation the pager shows the pages restored from the saved state, not those of
     * getItem(int), so the activity is pointed at the page the pager shows.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        Object fragment = super.instantiateItem(container, position);
        // Uses the same position mapping as getItem. Each cast expects the fragment type getItem
        // puts there, so the two switches must change together.
        switch (position) {
            case 1: 
                this.activity.ingredientsPage = (IngredientsFragment) fragment;
                break;
            case 2: 
                this.activity.methodPage = (MethodFragment) fragment;
                break;
            case 3: 
                this.activity.submitPage = (SubmitFragment) fragment;
                break;
            default: 
                this.activity.infoPage = (StartFragment) fragment;
                break;
        }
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
    
    @Override
    public float getPageWidth(int position)
    {
        // 1.0f makes each page take the full pager width.
        return 1.0f;
    }
}
