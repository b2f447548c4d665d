/*
 * Handles the operator reply for MainActivity. When the response is valid and carries an operator,
 * every operator field is copied into CookPrefs. These are the logos in both languages, the
 * operator link, the subscribe and unsubscribe short codes, and the message bodies and alert
 * texts. The subscribed flag is then set from the response and the subscription button is
 * refreshed. The activity's click listener is attached to the subscribe/unsubscribe layout only
 * after all of that, and only in this valid case.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.d.OperatorResponse;
import mobi.ixtevan.cookandeat.data.AboutInfo;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class ProfileResponseHandler extends DialogResponseHandler {


    final MainActivity activity;

    ProfileResponseHandler(MainActivity activity, FendatraBaseActivity context, boolean autoRetryOnFail, boolean autoNotifyAndRetryOnFail) {
        super(context, autoRetryOnFail, autoNotifyAndRetryOnFail);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        OperatorResponse response = (OperatorResponse) result;
        // An invalid response, or one without an operator, changes no prefs and attaches no
        // listener.
        if (response.isValid()) {

            AboutInfo operator = response.getOperator();
            if (null != operator) {
                CookPrefs.setEnglishOperatorLogo(activity.context, operator.getEnglishOperatorLogo());
                CookPrefs.setArabicOperatorLogo(activity.context, operator.getArabicOperatorLogo());
                CookPrefs.setOperatorLink(activity.context, operator.getOperatorLink());
                CookPrefs.setSubscribeShortCode(activity.context, operator.getSubscribeShortCode());
                CookPrefs.setSubscribeMessageBody(activity.context, operator.getSubscribeMessageBody());
                CookPrefs.setUnsubscribeShortCode(activity.context, operator.getUnsubscribeShortCode());
                CookPrefs.setUnsubEnglishMsgBody(activity.context, operator.getUnsubEnglishMsgBody());
                CookPrefs.setUnsubArabicMsgBody(activity.context, operator.getUnsubArabicMsgBody());
                CookPrefs.setUnsubEnglishAlertMsg(activity.context,operator.getUnsubEnglishAlertMsg());
                CookPrefs.setUnsubArabicAlertMsg(activity.context, operator.getUnsubArabicAlertMsg());
                // Unlike the other subscription handlers, this sets the flag from the server's
                // value instead of toggling it.
                CookPrefs.setSubscribed(activity.context, response.isSubscribed());
                activity.refreshSubscriptionButton();
                // Attached last, so by the time a click can go through this listener the operator
                // prefs above are already stored.
                activity.layoutViews.subUnsubLayout.setOnClickListener(activity.clickListener);
            }
        }
    }

}
