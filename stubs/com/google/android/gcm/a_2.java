package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client's base intent service (obfuscated name a_2). A REGISTRATION intent
 * reaches the registration callback before the new id is stored; a RECEIVE intent reaches the
 * message callback.
 */
public abstract class a_2 extends IntentService {

    protected a_2() {
        super("GCMIntentService");
    }

    protected abstract String getSenderId();

    /** onMessage */
    protected abstract void a(Context context, Intent intent);

    /** onRegistered */
    protected abstract void c(Context context, String regId);

    protected abstract void onError(Context context, String errorId);

    protected abstract void onUnregistered(Context context, String regId);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (GCMRegistrar.ACTION_REGISTRATION.equals(intent.getAction())) {
            String regId = intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID);
            c(this, regId);
            GCMRegistrar.storeRegistrationId(this, regId);
        } else if (GCMRegistrar.ACTION_RECEIVE.equals(intent.getAction())) {
            a(this, intent);
        }
    }
}
