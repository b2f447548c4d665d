/*
 * Holds a label and a gram weight, both fixed at construction. QuantityItemClickListener shows the
 * label on a button and the grams in a text field.
 */
package mobi.ixtevan.cookandeat;

/**
 * One unit of an ingredient in units.json and its weight in grams. toString is the label the
 * list shows.
 */
class ConversionEntry {

    private final String label;
    private final int grams;

    ConversionEntry(String label, int grams) {
        this.label = label;
        this.grams = grams;
    }

    String getLabel() {
        return label;
    }

    int getGrams() {
        return grams;
    }

    @Override
    public String toString() {
        return label;
    }
}
