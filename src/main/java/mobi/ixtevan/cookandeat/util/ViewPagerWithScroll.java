/*
 * ViewPager that lets one chosen child view keep its touches. When a touch lands inside that view,
 * interception is declined so the child, not the pager, handles the gesture; all other touches use
 * normal pager behaviour.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshMyScrollView;

import mobi.ixtevan.cookandeat.R;

public class ViewPagerWithScroll extends ViewPager{
  
  /**
   * A value of zero or less turns the check off.
   */
  private int interceptViewId = 0;
  
 public ViewPagerWithScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

 /**
  * position is not used.
  */
 public void setInterceptViewId(int viewId, int position) {
   interceptViewId = viewId;
 }
 
 @Override
 public boolean onInterceptTouchEvent(MotionEvent ev) {
     if(interceptViewId > 0){
       View view = findViewById(interceptViewId);
       if(view!= null){
         // shift the view's bounds by the scroll offset and the header height
         Rect rect = new Rect();
         view.getHitRect(rect);
         // Hit rect edges are moved up by the scroll view's scrollY and down by the header height;
         // for example, top 900 with scrollY 400 and header 100 becomes 600. Only the vertical
         // bounds change, and the my_scrollview and header views must exist under this pager.
         rect.top = rect.top - ((PullToRefreshMyScrollView) findViewById(R.id.my_scrollview)).getRefreshableView().getScrollY() + findViewById(R.id.header).getHeight();
         rect.bottom = rect.bottom  - ((PullToRefreshMyScrollView) findViewById(R.id.my_scrollview)).getRefreshableView().getScrollY() + findViewById(R.id.header).getHeight();
         if(rect.contains((int)ev.getX(), (int)ev.getY())){
           // Returning false leaves the event with the child view.
           return false;
         }
       }
     }
     return super.onInterceptTouchEvent(ev);
 } 
}
