package com.fentelix.areaconverter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an edit through only when the field's text after it is a whole number from min to max.
 * A refused edit leaves the field as it was. Deleting always goes through, down to an empty field.
 */
public class InputFilterMinMax implements InputFilter {

    private final double min;
    private final double max;

    public InputFilterMinMax(String min, String max) {
        this.min = Double.parseDouble(min);
        this.max = Double.parseDouble(max);
    }

    /** Reads the field's text as a number; throws NumberFormatException when it is none. */
    double parse(String text) {
        return Integer.parseInt(text);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            return null;
        }
        try {
            double input = parse(textAfterEdit(source, start, end, dest, dstart, dend));
            if (input >= min && input <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // Not a number: refused below.
        }
        return "";
    }

    /** The field's text as it would read with the edit made. */
    static String textAfterEdit(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
    }
}
