/*
 * Finishes the SuperDialog activity on click and ignores which button was pressed, behaving
 * exactly as DialogCancelClickListener.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class DialogDismissClickListener implements android.content.DialogInterface.OnClickListener
{

	DialogDismissClickListener(SuperDialog superDialog)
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
