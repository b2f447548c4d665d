/*
 * Opens the profile of a comment's author when that author is tapped, or shows an alert when the
 * comment has no usable user id.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;

import mobi.ixtevan.cookandeat.data.RecipeComment;

class CommentUserClickListener implements View.OnClickListener {
    
    /**
     * Index into activity.comments, fixed when the listener is built but read only at click time,
     * so it points into whatever list activity.comments holds then.
     */
    private final int position;
    final RecipeDetailsActivity activity;
    
    CommentUserClickListener(RecipeDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    
    @Override
    public void onClick(View v)
    {
        String author = ((RecipeComment) this.activity.comments.get(this.position)).getUserId();
        // An id that is null, empty or "0" (compared ignoring case) counts as no user.
        if (author == null || author.length() <= 0 || author.equalsIgnoreCase("0"))
            this.activity.showAlert("", this.activity.getString(R.string.unvalid_userId), null);
        else {
            Intent intent = new Intent(this.activity.context, UserProfileActivity.class);
            intent.putExtra("userID", author);
            // Same request code 6789 as the recipe author and search result listeners.
            this.activity.startActivityForResult(intent, 6789);
        }
    }    
}
