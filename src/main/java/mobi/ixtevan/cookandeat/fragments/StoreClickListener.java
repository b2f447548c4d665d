/*
 * Upgrade button of the optional-upgrade dialog. It tries to open the app's store listing through
 * a market URI and shows a short toast if that fails. It then finishes the host activity in either
 * case. Its body is the same as UpgradeClickListener's, which serves the forced-upgrade dialog.
 */
package mobi.ixtevan.cookandeat.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class StoreClickListener implements DialogInterface.OnClickListener {

    // *********************************************************************************************
    // Init.
    // *********************************************************************************************

    final UpgradeCheckTask task;

    StoreClickListener(final UpgradeCheckTask task) {
        this.task = task;
    }

    // *********************************************************************************************
    // OnClickListener Method.
    // *********************************************************************************************

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Launch the store page for the upgrade.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The package name comes from the fragment's context, so the URI names this app.
            // startActivity throws when no installed app handles market URIs, and the catch turns
            // that into the toast.
            intent.setData(Uri.parse("market://details?id=" + task.fragment.context.getPackageName()));
            task.fragment.startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(task.fragment.context, "Unable to find the app on the store.", Toast.LENGTH_SHORT).show();
        }

        // Runs after both the success path and the toast, so choosing upgrade closes the activity
        // whether or not the store opened.
        task.fragment.getActivity().finish();
    }
}
