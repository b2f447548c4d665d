/*
 * Signs the user in either with an email and password or through Facebook. Email login sends both
 * fields to ApiRequest.login once neither is empty. Facebook login goes straight to
 * ApiRequest.facebookLogin when CookPrefs already holds a Facebook id. Otherwise it opens a
 * Facebook Session, and fetchFacebookProfile requests the user's own profile for
 * FacebookLoginCallback. onActivityResult forwards results to the active Session so the Facebook
 * login flow can finish.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.ixtevan.cookandeat.util.CookPrefs;

public class LoginActivity extends FendatraBaseActivity {
    /**
     * Read permissions asked for when a new session opens; the static block adds "email", the only
     * entry, once per class load.
     */
    private static ArrayList permissions = new ArrayList();
    
    TextView forgotPasswordLink;
    EditText emailEdit, passwordEdit;
    
    static {
        permissions.add("email");
    }
    
    /**
     * Sends the current-user profile request in the background; FacebookLoginCallback gets the
     * response.
     */
    void fetchFacebookProfile(Session session) {
        Request request = Request.newMeRequest(session, new FacebookLoginCallback(this));
        request.executeAsync();
    }

    // Lets the session callbacks request the Facebook profile.
    static void access$100(LoginActivity activity, Session session) {
        activity.fetchFacebookProfile(session);
    }
    
    final void submitFacebookLogin() {
        ApiRequest.facebookLogin(context, CookPrefs.getFbid(context))
                .setListener(new FacebookLoginResponseHandler(this, this, false)).execute();
    }
    
    public void FbLogin(View socialButton) {
        // A stored Facebook id skips the Facebook session entirely and logs in with that id.
        if (CookPrefs.getFbid(context) != null) {
            this.submitFacebookLogin();
        } else {
            LoginSessionStatusCallback callback = new LoginSessionStatusCallback(this);
            Session session = null;
            if (session == null) {
                session = new Session(context);
                Session.setActiveSession(session);
            }
            // A session holding a cached token is opened without setting permissions. One that is
            // not open asks for the email permission, using single sign-on with fallback. An
            // already open session goes straight to the profile request.
            if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
                session.openForRead(new Session.OpenRequest(this).setCallback(callback));
            } else if (session.isOpened() == false) {
                Session.OpenRequest request = new Session.OpenRequest(this);
                request.setCallback(callback);
                request.setPermissions(permissions);
                request.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
                session.openForRead(request);
            } else {
                this.fetchFacebookProfile(session);
            }
        }
    }
    
    public void Login(View view) {
        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        
        // Both fields must be non-empty; unlike registration, the email format is not checked
        // here.
        if (email != null && email.length() > 0 &&
            password != null && password.length() > 0) {
            ApiRequest.login(context, email, password).setListener(new LoginCallback(this, this, false)).execute();
        } else {
            showAlert(getString(R.string.warning), getString(R.string.all_fields_required), null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the active Facebook Session finish an open started in FbLogin; it is
        // skipped when no session is active.
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        }
    }
    
    public void RegisterHere(View view) {
        startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    public void initFields(Bundle savedInstanceState) {
        
        super.initFields(savedInstanceState);

        // Makes this screen slide in from the bottom as it opens.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);

        trackScreen("/app/login");
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        
        emailEdit = (EditText)findViewById(R.id.edit_email);
        passwordEdit = (EditText)findViewById(R.id.edit_password);

        // The whole forgot-password text gets an underline so it reads as a link;
        // LoginForgotPasswordClickListener handles the tap.
        String link = getString(R.string.forgot_password);
        SpannableString ss = new SpannableString(link);
        ss.setSpan(new UnderlineSpan(), 0, link.length(), 0);
        forgotPasswordLink = (TextView)findViewById(R.id.text_forgot_password);
        forgotPasswordLink.setText(ss);
        forgotPasswordLink.setOnClickListener(new LoginForgotPasswordClickListener(this));
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }
}
