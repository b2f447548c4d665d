/*
 * A BaseResponseHandler with no behaviour of its own. It stores the activity a second time in
 * owner, and its callbacks and routing are exactly those of the base class.
 */
package mobi.ixtevan.cookandeat.util;

public class DialogResponseHandler extends BaseResponseHandler {

  final FendatraBaseActivity owner;

  public DialogResponseHandler(FendatraBaseActivity activity, boolean retryEnabled) {
    super(activity, retryEnabled);
    owner = activity;
  }

  public DialogResponseHandler(FendatraBaseActivity activity, boolean retryEnabled,
      boolean notifyOnFinish) {
    super(activity, retryEnabled, notifyOnFinish);
    owner = activity;
  }

}
