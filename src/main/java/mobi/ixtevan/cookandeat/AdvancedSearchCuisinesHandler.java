/*
 * Response handler for the cuisine list request of the advanced search screen. After the base
 * handler runs, it stores the parsed cuisines on the activity and asks the activity to fill its
 * list.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.d.CuisinesResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class AdvancedSearchCuisinesHandler extends DialogResponseHandler
{

	AdvancedSearchCuisinesHandler(AdvancedSearchActivity searchActivity, FendatraBaseActivity owner, boolean retryEnabled)
	{
		super(owner, retryEnabled);
        activity = searchActivity;
    }

	@Override
	public void onResult2(Object obj)
	{
		super.onResult2(obj);
		// cuisines is replaced even by null or an empty list. fillCuisinesList runs only when at
		// least one cuisine arrived.
		activity.cuisines = ((CuisinesResponse)obj).getCuisines();
		if(activity.cuisines != null && activity.cuisines.size() > 0)
			activity.fillCuisinesList();
	}

	/**
	 * The activity to update. The base class is given owner separately.
	 */
	final AdvancedSearchActivity activity;	
}
