/*
 * Shows a fullscreen splash that cannot be skipped for at least two seconds. Meanwhile a
 * background step saves the SIM operator code to preferences. It then opens mobile validation on
 * first launch and the main screen otherwise.
 */
package mobi.ixtevan.cookandeat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.distimo.sdk.DistimoSDK;
import com.fendatra.util.ui2.SplashActivity;

import mobi.ixtevan.cookandeat.util.CookPrefs;

public class Splash extends SplashActivity {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public Intent getNextIntent() {
        // The first-launch flag in CookPrefs decides between MobileValidationActivity and
        // MainActivity.
        if (CookPrefs.isFirstLaunch(context)) {
            return new Intent(Splash.this, MobileValidationActivity.class);
        } else {
            return new Intent(Splash.this, MainActivity.class);
        }
    }

    @Override
    public long getMinDisplayTime() {
        // Minimum display time in milliseconds, so the splash stays for at least two seconds.
        return 2000;
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public boolean isTouchToSkip() {
        return false;
    }

    @Override
    public void doBackgroundWork() {
        // Runs off the UI thread through SplashActivity's background hook.
        saveSimOperator(context);
    }
    
    /**
     * Static so other code can refresh the stored operator with any Context. A null or empty
     * operator stores a fixed fallback code instead, and any exception leaves the stored value
     * unchanged.
     */
    public static void saveSimOperator(Context context) {
        try {
            String simOp = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();

            if ((simOp != null) && (simOp.length() > 0)) {
                CookPrefs.setOperator(context, simOp);
            } else {
                CookPrefs.setOperator(context, "00000");
            }
        } catch (Exception e) {
            // Ignored: the operator code is optional
        }
    }
    
    @Override
    public void setupViews(Bundle savedInstanceState) {
        // The inherited view setup runs first, then the analytics SDK is initialized with this
        // activity.
        super.setupViews(savedInstanceState);
        
        // Initializes the Distimo SDK
        DistimoSDK.onCreate(this, "YOUR_DISTIMO_SDK_KEY");   
    }

}
