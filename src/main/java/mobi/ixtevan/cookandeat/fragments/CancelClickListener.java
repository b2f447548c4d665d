/*
 * Handles the cancel button of the optional-upgrade dialog that UpgradeCheckTask shows: it closes
 * the dialog and then resumes loading the main screen.
 */
package mobi.ixtevan.cookandeat.fragments;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    // *********************************************************************************************
    // Init.
    // *********************************************************************************************

    final UpgradeCheckTask task;

    CancelClickListener(final UpgradeCheckTask task) {
        this.task = task;
    }

    // *********************************************************************************************
    // OnClickListener Method.
    // *********************************************************************************************

    /**
     * Dismisses the upgrade dialog and continues loading the content.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Reaches MainFragment through the task's fragment field. loadContent either reuses the
        // data cached in MainActivity or requests it.
        task.fragment.loadContent();
    }
}
