/*
 * Declares an empty public class with no fields or methods.
 */
package mobi.ixtevan.cookandeat.util;

public class Placeholder {
}
