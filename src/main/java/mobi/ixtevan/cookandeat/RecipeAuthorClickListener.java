/*
 * Opens the recipe author's profile for result, or shows an invalid-id alert when the recipe's
 * user id is null, empty or "0".
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;

class RecipeAuthorClickListener implements View.OnClickListener {
    
    final RecipeDetailsActivity activity;
    
    RecipeAuthorClickListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        String author = this.activity.recipe.getUserId();
        if (author == null || author.length() <= 0 || author.equalsIgnoreCase("0"))
            this.activity.showAlert("", this.activity.getString(R.string.unvalid_userId), null);
        else {
            Intent intent = new Intent(this.activity.context, UserProfileActivity.class);
            intent.putExtra("userID", author);
            // Request code 6789, shared with the comment author and search result listeners.
            this.activity.startActivityForResult(intent, 6789);
        }
    }
}
