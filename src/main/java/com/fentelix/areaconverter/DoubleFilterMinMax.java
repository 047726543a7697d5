package com.fentelix.areaconverter;

/** Lets an edit through only when the field's text after it is a decimal number from min to max. */
public class DoubleFilterMinMax extends InputFilterMinMax {

    public DoubleFilterMinMax(String min, String max) {
        super(min, max);
    }

    @Override
    double parse(String text) {
        return Double.parseDouble(text);
    }
}
