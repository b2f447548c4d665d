/*
 * Opens CuisineCategoriesActivity when the image in an ItemDisplayFragment is tapped. The cuisine
 * is not kept on the fragment. It is looked up by the fragment's cuisineIndex argument in the list
 * that MainActivity holds, and is passed on as a Serializable extra named cuisine.
 */
package mobi.ixtevan.cookandeat.fragments;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import mobi.ixtevan.cookandeat.CuisineCategoriesActivity;
import mobi.ixtevan.cookandeat.MainActivity;

class ItemClickListener implements View.OnClickListener {

    // *********************************************************************************************
    // Init.
    // *********************************************************************************************

    final ItemDisplayFragment fragment;

    ItemClickListener(final ItemDisplayFragment fragment) {
        this.fragment = fragment;
    }

    // *********************************************************************************************
    // OnClickListener Methods.
    // *********************************************************************************************

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, CuisineCategoriesActivity.class);
        // The host must be a MainActivity whose cuisine list has this index. A missing
        // cuisineIndex key reads as 0, which is the first cuisine.
        intent.putExtra("cuisine", (Serializable) ((MainActivity) fragment.getActivity()).getCuisines().get(fragment.getArguments().getInt("cuisineIndex")));
        fragment.startActivity(intent);

    }
}
