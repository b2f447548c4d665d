/*
 * Opens RecipeDetailsActivity for MainFragment's recipe of the day. It passes the recipe's id
 * under recipeId and isRecipeOfTheDay as true. MainFragment attaches this listener only after
 * recipeOfTheDay is set, and the click relies on that.
 */
package mobi.ixtevan.cookandeat.fragments;

import android.content.Intent;
import android.view.View;

import mobi.ixtevan.cookandeat.RecipeDetailsActivity;

class RecipeOfTheDayClickListener implements View.OnClickListener {

    // *********************************************************************************************
    // Init.
    // *********************************************************************************************

    final MainFragment fragment;

    RecipeOfTheDayClickListener(final MainFragment fragment) {
        this.fragment = fragment;
    }

    // *********************************************************************************************
    // OnClickListener Method.
    // *********************************************************************************************

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(fragment.context, RecipeDetailsActivity.class);
        intent.putExtra("recipeId", fragment.recipeOfTheDay.getId());
        intent.putExtra("isRecipeOfTheDay", true);
        fragment.startActivity(intent);
    }
}
