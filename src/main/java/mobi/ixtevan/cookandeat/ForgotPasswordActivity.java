/*
 * Asks for an email address and sends a password reset request through ApiRequest.forgotPassword,
 * with ForgotPasswordCallback handling the reply. An address that fails the check gets an
 * invalid-email alert instead.
 */
package mobi.ixtevan.cookandeat;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class ForgotPasswordActivity extends FendatraBaseActivity {

    @Override
    public void initFields(Bundle savedInstanceState) {
        
        super.initFields(savedInstanceState);

        trackScreen("/app/forgotpassword");
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_forgot_password;
    }

    public void goBack(View view) {
        super.onBackPressed();
    }
    
    public void Submit(View view) {
        String email = ((EditText)findViewById(R.id.edit_email)).getText().toString();
        // The check only needs a non-empty value containing both "@" and ".", so "x.y@z" is
        // accepted.
        if (email != null && email.length() > 0 && email.contains("@") && email.contains(".")) {
            ApiRequest.forgotPassword(context, email).setListener(new ForgotPasswordCallback(this, this, true)).execute();
        } else {
            showAlert(getString(R.string.warning), getString(R.string.invalid_email), null);
        }
    }
}
