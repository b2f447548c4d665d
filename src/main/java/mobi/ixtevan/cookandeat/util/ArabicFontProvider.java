/*
 * Supplies the Arabic bold and normal typefaces to the font library, choosing one per view by
 * whether the view's current typeface is bold. getInstance creates one instance lazily and reuses
 * it. The constructor loads both typefaces once from assets, taking the asset names from string
 * resources. resolve sends each view to one of three helpers by class, and all three apply the
 * same rule: a null or non-bold typeface gives normal, and a bold one gives bold.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fendatra.util.font.ViewTypefaceResolver;

import mobi.ixtevan.cookandeat.R;

public class ArabicFontProvider implements ViewTypefaceResolver {

    private Typeface boldTypeface;
    private Typeface normalTypeface;

    /**
     * Set on the first getInstance call; every later call returns it and ignores its context
     * argument.
     */
    private static ArabicFontProvider instance = null;

    /**
     * If a load throws, that field stays null, so resolve can return null for the cases that pick
     * it.
     */
    private ArabicFontProvider(Context context) {
        try {
            boldTypeface = Typeface.createFromAsset(context.getAssets(),
                    context.getString(R.string.fendatra_font_bold_arabic));
        } catch (Exception e) { /* Empty */ }
        try {
            normalTypeface = Typeface.createFromAsset(context.getAssets(),
                    context.getString(R.string.fendatra_font_normal_arabic));
        } catch (Exception e) { /* Empty */ }
    }

    private Typeface typefaceForButton(Button button) {
        // A view with no typeface set is treated as not bold.
        if (button.getTypeface() == null) {
            return normalTypeface;
        } else if (button.getTypeface().isBold()) {
            return boldTypeface;
        } else {
            return normalTypeface;
        }
    }

    private Typeface typefaceForEditText(EditText editText) {
        if (editText.getTypeface() == null) {
            return normalTypeface;
        } else if (editText.getTypeface().isBold()) {
            return boldTypeface;
        } else {
            return normalTypeface;
        }
    }

    private Typeface typefaceForTextView(TextView textView) {
        if (textView.getTypeface() == null) {
            return normalTypeface;
        } else if (textView.getTypeface().isBold()) {
            return boldTypeface;
        } else {
            return normalTypeface;
        }
    }

    /**
     * Whichever context comes first decides the assets and strings used for the life of the
     * process.
     */
    public static ArabicFontProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ArabicFontProvider(context);
        }
        return instance;
    }

    @Override
    public Typeface resolve(View view) {
        // Subclasses such as CheckBox or ArabicButton match too, so a bold one gets the bold
        // typeface; views that are no TextView get the normal typeface.
        if (view instanceof Button) {
            return typefaceForButton((Button) view);
        } else if (view instanceof EditText) {
            return typefaceForEditText((EditText) view);
        } else if (view instanceof TextView) {
            return typefaceForTextView((TextView) view);
        } else {
            return normalTypeface;
        }
    }
}
