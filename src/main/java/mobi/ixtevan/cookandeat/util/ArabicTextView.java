/*
 * TextView that passes every text assignment through ArabicUtil.reshape before display; null text
 * is passed on as null.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ArabicTextView extends TextView {
	boolean arabicEnabled = false;
	  public ArabicTextView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    init();
	  }

	  public ArabicTextView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    init();
	  }

	  public ArabicTextView(Context context) {
	    super(context);
	    init();
	  }

	  private void init(){
	  }

	  @Override
	  public void setText(CharSequence text, BufferType type) {
		  // Plain setText calls and XML text both route through this overload, so all text is
		  // reshaped. toString drops any spans or styling in the input.
		  super.setText(text == null ? null : ArabicUtil.reshape(text.toString()), type);
	  }
}
