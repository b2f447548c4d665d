/*
 * Closes the registration screen when the registration-success alert is dismissed, reaching the
 * activity through its submit handler.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class RegisterFinishListener implements DialogInterface.OnDismissListener {
    
    final RegisterSubmitHandler handler;
    
    RegisterFinishListener(RegisterSubmitHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        this.handler.activity.finish();
    }	
}
