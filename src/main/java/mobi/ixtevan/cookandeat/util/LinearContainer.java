/*
 * ScrollView subclass with only the two framework constructors, so it behaves exactly as a
 * ScrollView. It can be inflated from XML through the AttributeSet constructor.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The home screen's scrolling content, the refreshable view of its pull-to-refresh view.
 * getScrollY is the content's scroll offset, which ViewPagerWithScroll reads.
 */
public class LinearContainer extends ScrollView {

    public LinearContainer(Context context) {
        super(context);
    }

    public LinearContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
