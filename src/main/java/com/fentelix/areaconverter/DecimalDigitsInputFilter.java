package com.fentelix.areaconverter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Lets an edit through only when the field's text after it has at most digitsBeforeZero digits
 * before the decimal point and at most digitsAfterZero after it. Deleting always goes through.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final Pattern pattern;

    public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
        pattern = Pattern.compile("[0-9]{0," + digitsBeforeZero + "}(\\.[0-9]{0," + digitsAfterZero + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end || pattern.matcher(InputFilterMinMax.textAfterEdit(source, start, end, dest, dstart, dend)).matches()) {
            return null;
        }
        return "";
    }
}
