/*
 * Drives the activity through Robolectric as a user would: each test launches a fresh instance,
 * presses radio buttons to pick source and target units, types keys into fields and reads the
 * converted text back. Typing goes one character at a time through each field's input filters, so
 * refused keys leave the field as it was. Checks use the unit sizes in square feet (5476 per
 * ropani, 342.25 per aana, 85.5625 per paisa, 21.390625 per daam; 72900 per bigha, 3645 per katha,
 * 182.25 per dhur, 45.5625 per kanwa) and 0.09290304 square meters per square foot.
 */
package com.fentelix.areaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The jobs of ../shared/JOBS.md, through {@link area} as the host launches it. */
@RunWith(RobolectricTestRunner.class)
public class AreaTest {

    private area activity;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before any test touches them.
        activity = Robolectric.buildActivity(area.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Appending one key at a time runs the field's filters on every key, as real typing would;
     * typing "16" lets "1" through and then refuses the "6".
     */
    private void type(int id, String keys) {
        EditText field = activity.findViewById(id);
        for (char key : keys.toCharArray()) {
            field.getText().append(key);
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private double number(int id) {
        return Double.parseDouble(text(id));
    }

    /**
     * Each of the eight panels must be VISIBLE when listed and GONE otherwise; the failure message
     * names the panel's resource entry.
     */
    private void assertShown(int... panels) {
        int[] all = {R.id.ropanii1, R.id.bighaa1, R.id.squaremt1, R.id.squareft1,
                R.id.ropanii2, R.id.bighaa2, R.id.squaremt2, R.id.squareft2};
        for (int panel : all) {
            boolean shown = false;
            for (int p : panels) shown |= p == panel;
            assertEquals(activity.getResources().getResourceEntryName(panel),
                    shown ? View.VISIBLE : View.GONE, activity.findViewById(panel).getVisibility());
        }
    }

    /**
     * The first three parts are whole units and must match the shown text exactly, while the last
     * holds the carried fraction and is compared as a number within 0.0005.
     */
    private void assertParts(int[] ids, String whole1, String whole2, String whole3, double last) {
        assertEquals(whole1, text(ids[0]));
        assertEquals(whole2, text(ids[1]));
        assertEquals(whole3, text(ids[2]));
        assertEquals(last, number(ids[3]), 0.0005);
    }

    /**
     * Target fields in order from the largest unit down, as assertParts reads them.
     */
    private static final int[] ROPANI_OUT = {R.id.ropani2, R.id.aana2, R.id.paisa2, R.id.daam2};
    private static final int[] BIGHA_OUT = {R.id.bigha2, R.id.katha2, R.id.dhur2, R.id.kanwa2};

    @Test
    public void opensOnRopaniToRopani() {
        ActionBar bar = activity.getSupportActionBar();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Nepali Land Converter", toolbar.getTitle().toString());
        // Masking with DISPLAY_HOME_AS_UP checks only that flag, whatever other display options
        // are set.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertShown(R.id.ropanii1, R.id.ropanii2);
        assertTrue(((RadioButton) activity.findViewById(R.id.radioButton1)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.radioButton5)).isChecked());
    }

    @Test
    public void sourceButtonShowsOnlyItsPanelAndClearsIt() {
        // Both fields hold text before the source is switched away and back, so the empty text
        // shows the switch cleared them.
        click(R.id.radioButton2);
        type(R.id.bigha1, "2");
        type(R.id.katha1, "3");
        click(R.id.radioButton3);
        assertShown(R.id.squaremt1, R.id.ropanii2);
        click(R.id.radioButton2);
        assertShown(R.id.bighaa1, R.id.ropanii2);
        assertEquals("", text(R.id.bigha1));
        assertEquals("", text(R.id.katha1));
    }

    @Test
    public void targetButtonShowsOnlyItsPanelAtOnceConverted() {
        type(R.id.ropani1, "2");
        click(R.id.radioButton8);
        assertShown(R.id.ropanii1, R.id.squareft2);
        // 2 ropani x 5476 = 10952, shown as soon as the target button is pressed, with nothing
        // typed afterwards.
        assertEquals(10952, number(R.id.sqft2), 1e-9);
    }

    @Test
    public void upFinishesTheActivity() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Every ImageButton child is clicked, which includes the toolbar's Up button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sameUnitIsCopiedAsTyped() {
        type(R.id.ropani1, "2.5");
        type(R.id.aana1, "3");
        // Text is compared as strings, so a same-unit copy keeps "2.5" unformatted and leaves the
        // untouched paisa field empty.
        assertEquals("2.5", text(R.id.ropani2));
        assertEquals("3", text(R.id.aana2));
        assertEquals("", text(R.id.paisa2));
        click(R.id.radioButton4);
        click(R.id.radioButton8);
        type(R.id.sqft1, "12.75");
        assertEquals("12.75", text(R.id.sqft2));
    }

    @Test
    public void ropaniAndBighaConvertIntoEachOther() {
        type(R.id.ropani1, "1");
        click(R.id.radioButton6);
        // 5476 sq ft: 1 katha (3645) and 10 dhur (1822.5) leave 8.5 sq ft, 0.18656 kanwa.
        assertParts(BIGHA_OUT, "0", "1", "10", 0.18656);

        click(R.id.radioButton2);
        click(R.id.radioButton5);
        type(R.id.bigha1, "1");
        type(R.id.kanwa1, "1");
        // 72945.5625 sq ft: 13 ropani (71188) and 5 aana (1711.25) leave 46.3125 sq ft, 2.1651 daam.
        assertParts(ROPANI_OUT, "13", "5", "0", 2.1651);
    }

    @Test
    public void ropaniAndBighaConvertToSquareFeetAndMeters() {
        type(R.id.ropani1, "1");
        type(R.id.aana1, "1");
        type(R.id.paisa1, "1");
        type(R.id.daam1, "1");
        click(R.id.radioButton8);
        assertEquals(5476 + 342.25 + 85.5625 + 21.390625, number(R.id.sqft2), 1e-9);
        // The source fields keep their values, so pressing the square-meter button converts
        // 5925.203125 sq ft without retyping.
        click(R.id.radioButton7);
        assertEquals(5925.203125 * 0.09290304, number(R.id.sqmt2), 1e-9);

        // Only the source changes here; square meters stays the target, so the bigha sum is read
        // from sqmt2 first.
        click(R.id.radioButton2);
        type(R.id.bigha1, "1");
        type(R.id.katha1, "1");
        type(R.id.dhur1, "1");
        type(R.id.kanwa1, "1");
        assertEquals(76772.8125 * 0.09290304, number(R.id.sqmt2), 1e-9);
        click(R.id.radioButton8);
        assertEquals(72900 + 3645 + 182.25 + 45.5625, number(R.id.sqft2), 1e-9);
    }

    @Test
    public void squareFeetAndMetersConvertIntoEachOther() {
        click(R.id.radioButton4);
        click(R.id.radioButton7);
        type(R.id.sqft1, "100");
        // 100 x 0.09290304 = 9.290304, and entering that back in square meters must give 100.
        assertEquals(9.290304, number(R.id.sqmt2), 1e-9);
        click(R.id.radioButton3);
        click(R.id.radioButton8);
        type(R.id.sqmt1, "9.290304");
        assertEquals(100, number(R.id.sqft2), 1e-9);
    }

    @Test
    public void squareFeetAndMetersBreakDownIntoRopaniAndBigha() {
        click(R.id.radioButton4);
        type(R.id.sqft1, "6000");
        // 5476 + 342.25 + 2 x 85.5625, then 10.625 sq ft of 21.390625 a daam.
        assertParts(ROPANI_OUT, "1", "1", "2", 0.49671);
        click(R.id.radioButton6);
        click(R.id.radioButton4);
        type(R.id.sqft1, "80000");
        // 72900 + 3645 + 18 x 182.25, then 174.5 sq ft of 45.5625 a kanwa.
        assertParts(BIGHA_OUT, "1", "1", "18", 3.82990);

        click(R.id.radioButton3);
        type(R.id.sqmt1, "10000");
        // 107639.104 sq ft: 72900 + 9 x 3645 + 10 x 182.25, then 111.604 sq ft.
        assertParts(BIGHA_OUT, "1", "9", "10", 2.44947);
        click(R.id.radioButton5);
        click(R.id.radioButton3);
        type(R.id.sqmt1, "600");
        // 6458.346 sq ft: 5476 + 2 x 342.25 + 3 x 85.5625, then 41.159 sq ft.
        assertParts(ROPANI_OUT, "1", "2", "3", 1.92415);
    }

    @Test
    public void blankFieldsAndALonePointCountAsZero() {
        click(R.id.radioButton8);
        type(R.id.aana1, "2");
        type(R.id.ropani1, ".");
        // 2 aana = 684.5 sq ft; the lone "." in the ropani field adds nothing.
        assertEquals(684.5, number(R.id.sqft2), 1e-9);
    }

    @Test
    public void subUnitEntriesOutOfRangeAreRefused() {
        // "16" keeps only its first key, and the single keys "4" in paisa and daam are refused
        // outright.
        type(R.id.aana1, "16");
        type(R.id.paisa1, "4");
        type(R.id.daam1, "4");
        assertEquals("1", text(R.id.aana1));
        assertEquals("", text(R.id.paisa1));
        assertEquals("", text(R.id.daam1));
        type(R.id.daam1, "1.234");
        assertEquals("1.23", text(R.id.daam1));
        click(R.id.radioButton8);
        // 1 aana plus 1.23 daam: 342.25 + 26.31046875.
        assertEquals(342.25 + 1.23 * 21.390625, number(R.id.sqft2), 1e-9);
    }

    @Test
    public void wholeNumberRangeHoldsItsEdgesAndLetsDeletesThrough() {
        type(R.id.aana1, "0");
        // A lone "0" is refused here, yet the delete below can still leave "0", because a deletion
        // inserts nothing and always goes through.
        assertEquals("", text(R.id.aana1));
        type(R.id.katha1, "19");
        type(R.id.dhur1, "20");
        assertEquals("19", text(R.id.katha1));
        // "20" keeps only its "2"; "19" in katha is accepted whole.
        assertEquals("2", text(R.id.dhur1));
        type(R.id.aana1, "10");
        ((EditText) activity.findViewById(R.id.aana1)).getText().delete(0, 1);
        assertEquals("0", text(R.id.aana1));
    }

    @Test
    public void decimalRangeHoldsItsEdgesAndTwoPlaces() {
        type(R.id.daam1, "3.999");
        // The third decimal place is refused, leaving two.
        assertEquals("3.99", text(R.id.daam1));
        click(R.id.radioButton2);
        type(R.id.kanwa1, ".5");
        // The expected empty text shows that both the "." and the "5" are refused.
        assertEquals("", text(R.id.kanwa1));
        type(R.id.kanwa1, "0.001");
        // "0.00" is accepted key by key; only the third decimal place is refused.
        assertEquals("0.00", text(R.id.kanwa1));
    }
}
