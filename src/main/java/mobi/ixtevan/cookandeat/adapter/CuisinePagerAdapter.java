/*
 * Turns each element of a shared list into one ItemDisplayFragment page. Each page receives the
 * element under "item" and its position under "cuisineIndex". The page count is the list size.
 */
package mobi.ixtevan.cookandeat.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import mobi.ixtevan.cookandeat.fragments.ItemDisplayFragment;

public class CuisinePagerAdapter extends FragmentPagerAdapter {

  /**
   * Holds the caller's list itself, not a copy; it is null until the constructor runs.
   */
  ArrayList items = null;

  public CuisinePagerAdapter(FragmentManager manager, ArrayList items) {
    super(manager);
    this.items = items;

  }

  // Builds the page fragment for the given position.
  @Override
  public Fragment getItem(int position) {
    ItemDisplayFragment fragment = new ItemDisplayFragment();
    Bundle args = new Bundle();

    // Elements must be Serializable, or this cast throws ClassCastException.
    args.putSerializable("item", (Serializable) items.get(position));
    args.putInt("cuisineIndex", position);

    fragment.setArguments(args);
    return fragment;
  }

  // Number of pages.
  @Override
  public int getCount() {
    return items.size();
  }
}
