/*
 * Caches the name, country and avatar views of one user row.
 */
package mobi.ixtevan.cookandeat.adapter;

import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

class UserHolder {
  TextView nameText;
  TextView countryText;
  ImageViewLoading avatarImage;
}
