/*
 * Completes the removal request sent by FavoriteClickListener. It clears the activity's favorite
 * flag and shows the add-favorite image, so the next click bookmarks the recipe again.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class UnfavoriteCallback extends DialogResponseHandler {
    final FavoriteClickListener favoriteListener;

    UnfavoriteCallback(FavoriteClickListener favoriteListener, FendatraBaseActivity owner, boolean retryEnabled) {
        super(owner, retryEnabled);
        this.favoriteListener = favoriteListener;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        this.favoriteListener.activity.favorite = false;
        this.favoriteListener.activity.favoriteButton.setBackgroundResource(R.drawable.add_fav);
    }
}
