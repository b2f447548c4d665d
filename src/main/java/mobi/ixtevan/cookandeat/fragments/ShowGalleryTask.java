/*
 * Runnable that MainFragment posts from onAttach. When it runs, it asks the host MainActivity to
 * scroll to the cuisines gallery. The fragment must still have a MainActivity at that point.
 */
package mobi.ixtevan.cookandeat.fragments;

import mobi.ixtevan.cookandeat.MainActivity;
import mobi.ixtevan.cookandeat.R;

class ShowGalleryTask implements Runnable {

    // *********************************************************************************************
    // Init.
    // *********************************************************************************************

    final MainFragment fragment;

    ShowGalleryTask(final MainFragment fragment) {
        this.fragment = fragment;
    }

    // *********************************************************************************************
    // Runnable Method.
    // *********************************************************************************************

    @Override
    public void run() {
        ((MainActivity) fragment.getActivity()).scrollToSection(R.id.cuisines_gallery);
    }
}
