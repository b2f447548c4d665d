/*
 * Starts the subscription flow on a click. It fetches subscription info from the server and hands
 * the reply, with automatic retry off, to a SubscriptionDialogHandler, which chooses which dialog
 * to show.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

import mobi.ixtevan.cookandeat.util.ApiRequest;

class MainSubscribeClickListener implements View.OnClickListener {
    final MainActivity activity;
    MainSubscribeClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ApiRequest.startSubscription(activity.context)
                .setListener(new SubscriptionDialogHandler(this, activity, false))
                .execute();
    }
}
