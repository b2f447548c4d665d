/*
 * Handles the version check that MainFragment.checkForUpgrade starts, and decides what the user
 * sees before the content loads. With no upgrade available it calls loadContent. For an optional
 * upgrade it shows a dialog whose buttons either go to the store or carry on loading. For a forced
 * upgrade the dialog's only button goes to the store and then finishes the activity.
 */
package mobi.ixtevan.cookandeat.fragments;

import android.app.AlertDialog;

import mobi.ixtevan.cookandeat.R;
import mobi.ixtevan.cookandeat.d.VersionResponse;
import mobi.ixtevan.cookandeat.util.BaseResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

/**
 * Handles the version check. loadContent is called from onFinish while the fragment still has its
 * activity, and also from the no-upgrade branch and the cancel button.
 */
class UpgradeCheckTask extends BaseResponseHandler {

    // *********************************************************************************************
    // Attributes.
    // *********************************************************************************************

    final MainFragment fragment;

    // *********************************************************************************************
    // Init.
    // *********************************************************************************************

    UpgradeCheckTask(final MainFragment fragment, final FendatraBaseActivity activity, final boolean isAutoRetry) {
        // isAutoRetry is passed to BaseResponseHandler; MainFragment passes false.
        super(activity, isAutoRetry);
        this.fragment = fragment;
    }

    // *********************************************************************************************
    // BaseResponseHandler Methods.
    // *********************************************************************************************

    @Override
    public void onFinish() {
        super.onFinish();
        if (fragment.getActivity() != null) {
            fragment.loadContent();
        }
    }

    @Override
    public void onResult2(Object obj) {
        super.onResult2(obj);
        // The cast needs the response of ApiRequest.checkForUpdates to be a VersionResponse.
        final VersionResponse versionResponse = (VersionResponse) obj;

        // Check if upgrade is available or forcefully upgrade the user.
        if (versionResponse.isUpgradeAvailable()) {
            if (versionResponse.isForceUpgrade()) {
                // Forced case: there is only a positive button, and setCancelable(false) stops the
                // back key and outside touches from dismissing the dialog. The only way out is
                // UpgradeClickListener, which finishes the activity.
                final AlertDialog alertDialog = new AlertDialog.Builder(fragment.context).create();
                alertDialog.setTitle(versionResponse.getVersionTitle());
                alertDialog.setMessage(versionResponse.getVersionMessage());
                alertDialog.setCancelable(false);

                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, fragment.getString(R.string.upgrade), new UpgradeClickListener(this));
                alertDialog.show();
            } else {
                // Show upgrade version message.
                final AlertDialog alertDialog = new AlertDialog.Builder(fragment.context).create();
                alertDialog.setTitle(versionResponse.getVersionTitle());
                alertDialog.setMessage(versionResponse.getVersionMessage());
                alertDialog.setCancelable(false);

                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, fragment.getString(R.string.upgrade), new StoreClickListener(this));
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, fragment.getString(R.string.cancel), new CancelClickListener(this));
                alertDialog.show();
            }
        } else {
            // No upgrade.
            fragment.loadContent();
        }
    }


}
