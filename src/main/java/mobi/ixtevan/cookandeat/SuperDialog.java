/*
 * Exists only to show one alert dialog, chosen by the "dialog" int extra, with the text from the
 * "message" extra. Id 0 gives a single Ok button, and any other id gives Open and Cancel. The
 * launching intent must carry extras, or the getInt call fails.
 */
package mobi.ixtevan.cookandeat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

public class SuperDialog extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    Bundle extra = getIntent().getExtras();
	    // A missing "dialog" key reads as 0, which gives the Ok-only dialog.
	    int dialog_id = extra.getInt("dialog");
	    showDialog(dialog_id);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
	        switch (id) {
	         case 0 :  AlertDialog alert = 
	                    new AlertDialog.Builder(this)
	                            .setTitle(getString(R.string.app_name))
	                            .setMessage(getIntent().getExtras().getString("message"))
	                            .setIcon(R.drawable.ic_launcher)
	                            .setPositiveButton("Ok", new DialogDismissClickListener(SuperDialog.this))
	                            .create();
	            // Not cancelable, so only its button handler can close it.
	            alert.setCancelable(false);
	            return alert;
	         // Every id other than 0 ends up here, including ids with no special meaning.
	         default :  AlertDialog openAlert = 
	                 new AlertDialog.Builder(this)
	                         .setTitle(getString(R.string.app_name))
	                         .setMessage(getIntent().getExtras().getString("message"))
	                         .setIcon(R.drawable.ic_launcher)
	                         .setPositiveButton("Open", new DialogSplashClickListener(SuperDialog.this))
	                         .setNegativeButton ("Cancel", new DialogCancelClickListener(SuperDialog.this))
	                         .create();
	         // Back and outside touches are ignored, so Open and Cancel are the only ways out.
	         openAlert.setCancelable(false);
	         return openAlert;
	            }
	}
}
