/*
 * Button that passes every text assignment through ArabicUtil.reshape before display; null text is
 * passed on as null.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ArabicButton extends Button {

  boolean arabicEnabled = false;

  public ArabicButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public ArabicButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ArabicButton(Context context) {
    super(context);
    init();
  }

  private void init(){
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    // setText(CharSequence) and XML text both end up in this overload, so all text is reshaped.
    // The result comes from toString, so any spans in the input are dropped.
    super.setText(text == null ? null : ArabicUtil.reshape(text.toString()), type);
  }
}
