/*
 * reshape runs LETTERS_SHAPE over the text. When ArabicShaping rejects the text, it returns the
 * input unchanged instead of passing the exception on.
 */
package mobi.ixtevan.cookandeat.util;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Arabic letter shaping for the Arabic text views, done by the platform's ArabicShaping.
 */
public class ArabicUtil {

    public static String reshape(String text) {
        try {
            return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
        } catch (ArabicShapingException e) {
            return text;
        }
    }
}
