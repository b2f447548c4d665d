/*
 * Receives the response to a submitted name. A response code of "0", compared case-insensitively,
 * marks the user as subscribed with a changed status in CookPrefs, then forwards the stored
 * payload to the next handler. Any other code posts FinishActivityTask to finish the activity.
 */
package mobi.ixtevan.cookandeat.util;

import mobi.ixtevan.cookandeat.d.BaseResponse;

class NameSubmitCallback extends BaseResponseHandler {
    final NameInputOkListener parent;
    private final BaseResponseHandler next;
    private final Object payload;

    NameSubmitCallback(NameInputOkListener parent,
                       FendatraBaseActivity activity,
                       boolean shouldRetry,
                       BaseResponseHandler next,
                       Object payload) {
        super(activity, shouldRetry);
        this.parent = parent;
        this.next = next;
        this.payload = payload;
    }

    @Override
    public void onResult2(Object result) {
        // Base handling runs before the cast. A result that is not a BaseResponse throws
        // ClassCastException on the next line.
        super.onResult2(result);
        BaseResponse response = (BaseResponse) result;
        if (response.getResponseCode().equalsIgnoreCase("0")) {
            CookPrefs.setSubscribed(((BaseResponseHandler) parent.parent.parent.parent.parent.parent).activity, true);
            CookPrefs.setChangedSubscriptionStatus(((BaseResponseHandler) parent.parent.parent.parent.parent.parent).activity, true);
            // next receives the payload captured when the prompt was built, not this response.
            next.onResult2(payload);
        } else {
            ((BaseResponseHandler) parent.parent.parent.parent.parent.parent).activity.postToUiHandler(new FinishActivityTask(this));
        }
    }
}
