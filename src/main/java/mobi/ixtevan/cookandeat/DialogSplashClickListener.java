package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;
import android.content.Intent;

class DialogSplashClickListener implements android.content.DialogInterface.OnClickListener
{

	DialogSplashClickListener(SuperDialog superdialog1)
	{
        dialog = superdialog1;
    }

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		// Splash is started from the dialog activity before SuperDialog finishes, whichever button
		// was clicked.
		Intent intent = new Intent(dialog, Splash.class);
		dialog.startActivity(intent);
		dialog.finish();
	}

	final SuperDialog dialog;
}
