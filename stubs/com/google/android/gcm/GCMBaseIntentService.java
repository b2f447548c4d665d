package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client's base intent service. A REGISTRATION intent reaches onRegistered
 * before the new id is stored; a RECEIVE intent reaches onMessage.
 */
public abstract class GCMBaseIntentService extends IntentService {

    protected GCMBaseIntentService() {
        super("GCMIntentService");
    }

    protected abstract String getSenderId();

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onRegistered(Context context, String regId);

    protected abstract void onError(Context context, String errorId);

    protected abstract void onUnregistered(Context context, String regId);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (GCMRegistrar.ACTION_REGISTRATION.equals(intent.getAction())) {
            String regId = intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID);
            onRegistered(this, regId);
            GCMRegistrar.storeRegistrationId(this, regId);
        } else if (GCMRegistrar.ACTION_RECEIVE.equals(intent.getAction())) {
            onMessage(this, intent);
        }
    }
}
