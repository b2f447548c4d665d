package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;
import android.content.Intent;

class DialogSplashClickListener implements android.content.DialogInterface.OnClickListener
{

	DialogSplashClickListener(SuperDialog superDialog)
	{
        dialog = superDialog;
    }

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		// The app is opened through NotificationActivity, which routes as Splash does, before
		// SuperDialog finishes.
		Intent intent = new Intent(dialog, NotificationActivity.class);
		dialog.startActivity(intent);
		dialog.finish();
	}

	final SuperDialog dialog;
}
