/*
 * ViewPager whose swipe paging can be switched off; while blocking, both touch hooks return false
 * and skip the ViewPager handling.
 */
package fendatra.android.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyBlockingViewPager extends ViewPager {

	public MyBlockingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Starts true, so swiping stays off until setBlocking(false) is called.
	 */
	private boolean blocking = true;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return blocking ? false : super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return blocking ? false : super.onTouchEvent(event);
	}

	public void setBlocking(boolean blocking) {
		this.blocking = blocking;
	}

}
