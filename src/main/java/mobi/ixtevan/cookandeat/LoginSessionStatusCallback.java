/*
 * Facebook session callback for LoginActivity: only an opened session triggers
 * fetchFacebookProfile, and other states and the exception argument are ignored.
 */
package mobi.ixtevan.cookandeat;

import com.facebook.Session;
import com.facebook.SessionState;

class LoginSessionStatusCallback implements
	Session.StatusCallback {
final LoginActivity loginActivity;

/**
 * @param loginActivity
 */
LoginSessionStatusCallback(LoginActivity loginActivity) {
	this.loginActivity = loginActivity;
}

@Override
public void call(Session session, SessionState state, Exception exception) {
	
    if (session.isOpened()) {

      loginActivity.fetchFacebookProfile(session);

    }
    
  }
}
