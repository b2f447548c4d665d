/*
 * Finishes the SuperDialog activity on click. The button index is ignored, so any button wired to
 * this closes the dialog.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class DialogCancelClickListener implements android.content.DialogInterface.OnClickListener
{

	DialogCancelClickListener(SuperDialog superDialog)
	{
        dialog = superDialog;
    }

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialog.finish();
	}

	final SuperDialog dialog;
}
