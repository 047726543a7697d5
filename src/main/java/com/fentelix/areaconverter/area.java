/*
 * Converts a land area typed in one of four unit systems into another and shows the result as the
 * user types. Two radio groups pick the source and target units. Their click handlers store a unit
 * label in str1 or str2 and swap which input or output panel is visible, and the source-side
 * handler also clears that unit's inputs. Each edit of an input field and each radio change calls
 * areaconvert. It joins the two labels into a key such as "Ropani & Bigha", parses the source
 * inputs with blanks read as zero, and writes the result into the target panel's text views.
 * Compound units are shown as whole numbers for the larger parts, with the leftover fraction
 * carried into the smallest part.
 */
package com.fentelix.areaconverter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Keeps every view reference as a field so the click handlers and areaconvert can share them; str1
 * and str2 are the only conversion state, and onCreate looks each widget up once before any
 * listener is attached.
 */
public class area extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Source (rg1) and target (rg2) unit pickers; both report check changes to onCheckedChanged.
     */
    RadioGroup rg1;
    RadioGroup rg2;

    /**
     * onCreate binds radioButton1..4 to rp1, bg1, sqm1 and sqf1, in that order. The click handler
     * maps them to Ropani, Bigha, Square Meter and Square Feet, which is not the declaration order
     * here.
     */
    RadioButton bg1;
    RadioButton rp1;
    RadioButton sqm1;
    RadioButton sqf1;

    RadioButton bg2;
    RadioButton rp2;
    RadioButton sqm2;
    RadioButton sqf2;

    /**
     * Each ...1 EditText is an input the user types into, and the matching ...2 TextView is where
     * areaconvert writes the converted value for the same unit part.
     */
    EditText ropani1;
    TextView ropani2;

    EditText aana1;
    TextView aana2;

    EditText paisa1;
    TextView paisa2;

    EditText daam1;
    TextView daam2;

    EditText sqmt1;
    TextView sqmt2;

    EditText sqft1;
    TextView sqft2;

    EditText bigha1;
    TextView bigha2;

    EditText katha1;
    TextView katha2;

    EditText dhur1;
    TextView dhur2;

    EditText kanwa1;
    TextView kanwa2;

    /**
     * Labels of the chosen source (str1) and target (str2) units; they must be spelled exactly as
     * in areaconvert's case keys, or no case matches and nothing is updated.
     */
    String str2 = "";
    String str1 = "";

    /**
     * Panels grouping the fields of one unit system; onCreate and each click handler leave exactly
     * one panel per side visible.
     */
    LinearLayout ropanii1;
    LinearLayout bighaa1;
    LinearLayout sqftt1;
    LinearLayout sqmtt1;

    LinearLayout ropanii2;
    LinearLayout bighaa2;
    LinearLayout sqftt2;
    LinearLayout sqmtt2;

    /**
     * Binds every view, installs input filters, shows the Ropani panels on both sides to match the
     * Ropani defaults in str1 and str2, and attaches listeners last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Called without a null check, relying on setSupportActionBar just above having installed
        // the toolbar as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Nepali Land Converter");

        rg1 = (RadioGroup) findViewById(R.id.radioGroup1);
        rg2 = (RadioGroup)  findViewById(R.id.radioGroup2);

        rp1 = (RadioButton) findViewById(R.id.radioButton1);
        bg1 = (RadioButton) findViewById(R.id.radioButton2);
        sqm1 = (RadioButton) findViewById(R.id.radioButton3);
        sqf1 = (RadioButton) findViewById(R.id.radioButton4);

        rp2 = (RadioButton) findViewById(R.id.radioButton5);
        bg2 = (RadioButton) findViewById(R.id.radioButton6);
        sqm2 = (RadioButton) findViewById(R.id.radioButton7);
        sqf2 = (RadioButton) findViewById(R.id.radioButton8);

        ropanii1 = (LinearLayout) findViewById(R.id.ropanii1);
        sqftt1 = (LinearLayout) findViewById(R.id.squareft1);
        bighaa1 = (LinearLayout) findViewById(R.id.bighaa1);
        sqmtt1 = (LinearLayout) findViewById(R.id.squaremt1);

        ropanii2 = (LinearLayout) findViewById(R.id.ropanii2);
        sqftt2 = (LinearLayout) findViewById(R.id.squareft2);
        bighaa2 = (LinearLayout) findViewById(R.id.bighaa2);
        sqmtt2 = (LinearLayout) findViewById(R.id.squaremt2);


        ropani1 = (EditText)findViewById(R.id.ropani1);
        aana1 = (EditText)findViewById(R.id.aana1);
        paisa1 = (EditText)findViewById(R.id.paisa1);
        daam1 = (EditText)findViewById(R.id.daam1);
        sqmt1 = (EditText)findViewById(R.id.sqmt1);
        sqft1 = (EditText)findViewById(R.id.sqft1);
        bigha1 = (EditText)findViewById(R.id.bigha1);
        katha1 = (EditText)findViewById(R.id.katha1);
        dhur1 = (EditText)findViewById(R.id.dhur1);
        kanwa1 = (EditText)findViewById(R.id.kanwa1);

        ropani2 = (TextView)findViewById(R.id.ropani2);
        aana2 = (TextView)findViewById(R.id.aana2);
        paisa2 = (TextView)findViewById(R.id.paisa2);
        daam2 = (TextView)findViewById(R.id.daam2);
        sqmt2 = (TextView)findViewById(R.id.sqmt2);
        sqft2 = (TextView)findViewById(R.id.sqft2);
        bigha2 = (TextView)findViewById(R.id.bigha2);
        katha2 = (TextView)findViewById(R.id.katha2);
        dhur2 = (TextView)findViewById(R.id.dhur2);
        kanwa2 = (TextView)findViewById(R.id.kanwa2);

        // setFilters replaces the field's whole filter list; daam and kanwa get two filters in one
        // array, and Android applies a field's filters in array order on each edit.
        aana1.setFilters(new InputFilter[]{new InputFilterMinMax("1", "15")});
        paisa1.setFilters(new InputFilter[]{new InputFilterMinMax("1", "3")});
        daam1.setFilters(new InputFilter[]{new DoubleFilterMinMax("0.00", "3.99"), new DecimalDigitsInputFilter(3,2)});
        katha1.setFilters(new InputFilter[]{new InputFilterMinMax("1", "19")});
        dhur1.setFilters(new InputFilter[]{new InputFilterMinMax("1", "19")});
        kanwa1.setFilters(new InputFilter[]{new DoubleFilterMinMax("0.00", "3.99"), new DecimalDigitsInputFilter(3,2)});


        // These initial panels must match the "Ropani" labels set below; if one changes without
        // the other, areaconvert writes into hidden fields.
        ropanii1.setVisibility(View.VISIBLE);
        bighaa1.setVisibility(View.GONE);
        sqftt1.setVisibility(View.GONE);
        sqmtt1.setVisibility(View.GONE);

        ropanii2.setVisibility(View.VISIBLE);
        bighaa2.setVisibility(View.GONE);
        sqftt2.setVisibility(View.GONE);
        sqmtt2.setVisibility(View.GONE);

        str1 = "Ropani";
        str2 = "Ropani";

        // Listeners are attached only after str1 and str2 hold their defaults, so the first
        // areaconvert call always builds a valid key.
        rg1.setOnCheckedChangeListener(this);
        rg2.setOnCheckedChangeListener(this);

        // Only the input EditTexts get nTextWatcher; the output TextViews do not, so areaconvert's
        // setText calls cannot re-enter it.
        ropani1.addTextChangedListener(nTextWatcher);
        aana1.addTextChangedListener(nTextWatcher);
        paisa1.addTextChangedListener(nTextWatcher);
        daam1.addTextChangedListener(nTextWatcher);
        sqmt1.addTextChangedListener(nTextWatcher);
        sqft1.addTextChangedListener(nTextWatcher);
        bigha1.addTextChangedListener(nTextWatcher);
        katha1.addTextChangedListener(nTextWatcher);
        dhur1.addTextChangedListener(nTextWatcher);
        kanwa1.addTextChangedListener(nTextWatcher);
    }

    /**
     * Shows or hides the toolbar's up arrow, skipping the call when no action bar is installed.
     */
    protected void setToolbarHomeNavigation(boolean back) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(back);
        }
    }

    /**
     * Handles a source-unit button. The if guards only the str1 assignment, while the panel swap
     * and clearing run for the clicked button either way. Clearing non-empty fields fires
     * nTextWatcher, so areaconvert may run several times before the final call below.
     */
    public void onRadioButton1Clicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            case R.id.radioButton1:
                if (checked)
                    str1 = "Ropani";
                ropanii1.setVisibility(View.VISIBLE);
                bighaa1.setVisibility(View.GONE);
                sqftt1.setVisibility(View.GONE);
                sqmtt1.setVisibility(View.GONE);
                // Clearing old values means a switch back to this unit starts from blank inputs,
                // which areaconvert reads as zero.
                ropani1.getText().clear();
                aana1.getText().clear();
                paisa1.getText().clear();
                daam1.getText().clear();
                break;

            case R.id.radioButton2:
                if (checked)
                    str1 = "Bigha";
                ropanii1.setVisibility(View.GONE);
                bighaa1.setVisibility(View.VISIBLE);
                sqftt1.setVisibility(View.GONE);
                sqmtt1.setVisibility(View.GONE);
                bigha1.getText().clear();
                katha1.getText().clear();
                dhur1.getText().clear();
                kanwa1.getText().clear();
                break;

            case R.id.radioButton3:
                if (checked)
                    str1 = "Square Meter";
                ropanii1.setVisibility(View.GONE);
                bighaa1.setVisibility(View.GONE);
                sqftt1.setVisibility(View.GONE);
                sqmtt1.setVisibility(View.VISIBLE);
                sqmt1.getText().clear();
                break;

            case R.id.radioButton4:
                if (checked)
                    str1 = "Square Feet";
                ropanii1.setVisibility(View.GONE);
                bighaa1.setVisibility(View.GONE);
                sqftt1.setVisibility(View.VISIBLE);
                sqmtt1.setVisibility(View.GONE);
                sqft1.getText().clear();
                break;
        }
        areaconvert();
    }

    /**
     * Target-side counterpart of onRadioButton1Clicked. It leaves the output views untouched, so a
     * newly shown panel keeps whatever was last written into it until areaconvert below overwrites
     * it.
     */
    public void onRadioButton2Clicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            case R.id.radioButton5:
                if (checked)
                    str2 = "Ropani";
                ropanii2.setVisibility(View.VISIBLE);
                bighaa2.setVisibility(View.GONE);
                sqftt2.setVisibility(View.GONE);
                sqmtt2.setVisibility(View.GONE);
                break;

            case R.id.radioButton6:
                if (checked)
                    str2 = "Bigha";
                ropanii2.setVisibility(View.GONE);
                bighaa2.setVisibility(View.VISIBLE);
                sqftt2.setVisibility(View.GONE);
                sqmtt2.setVisibility(View.GONE);
                break;

            case R.id.radioButton7:
                if (checked)
                    str2 = "Square Meter";
                ropanii2.setVisibility(View.GONE);
                bighaa2.setVisibility(View.GONE);
                sqftt2.setVisibility(View.GONE);
                sqmtt2.setVisibility(View.VISIBLE);
                break;

            case R.id.radioButton8:
                if (checked)
                    str2 = "Square Feet";
                ropanii2.setVisibility(View.GONE);
                bighaa2.setVisibility(View.GONE);
                sqftt2.setVisibility(View.VISIBLE);
                sqmtt2.setVisibility(View.GONE);
                break;
        }
        areaconvert();
    }
    /**
     * One watcher shared by all ten inputs; it ignores which field changed and recomputes the
     * whole conversion after each edit, so the output follows every keystroke.
     */
    private TextWatcher nTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            areaconvert();
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * Dispatches on the pair of unit labels; all 16 pairings of the four units have a case, so any
     * key built from the handlers' labels is handled. Only the current source unit's fields are
     * read, whatever text hidden panels still hold.
     */
    private void areaconvert() {

        // One set of locals serves every case; each case assigns the ones it uses before reading
        // them.
        double ropani, aana, paisa, daam, bigha, katha, dhur, kanwa, sqf, sqm;

        String method;

        // For example, source Bigha and target Square Feet give the key "Bigha & Square Feet",
        // which the String switch matches with equals.
        method = str1 + " & " + str2;

        switch (method)
        {
            // When both units are same
            case "Ropani & Ropani":
                 // Same-unit cases copy the raw text, so blanks stay blank and nothing is parsed.
                 ropani2.setText(ropani1.getText().toString());
                 aana2.setText(aana1.getText().toString());
                 paisa2.setText(paisa1.getText().toString());
                 daam2.setText(daam1.getText().toString());
                 break;
            case "Bigha & Bigha":
                 bigha2.setText(bigha1.getText().toString());
                 katha2.setText(katha1.getText().toString());
                 dhur2.setText(dhur1.getText().toString());
                 kanwa2.setText(kanwa1.getText().toString());
                 break;
            case "Square Meter & Square Meter":
                sqmt2.setText(sqmt1.getText().toString());
                break;
            case "Square Feet & Square Feet" :
                sqft2.setText(sqft1.getText().toString());
                break;

            // When Rop & Big and vice versa
            case "Ropani & Bigha":
                // A blank or all-space field, or a lone decimal point, counts as 0, so a partly filled
                // input still converts.
                ropani = ropani1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(ropani1.getText().toString());
                aana = aana1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(aana1.getText().toString());
                paisa = paisa1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(paisa1.getText().toString());
                daam = daam1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(daam1.getText().toString());

                // Sums the four parts into one fractional bigha total; the lines below peel off
                // whole bigha, then katha at 20 per bigha, dhur at 20 per katha and kanwa at 4 per
                // dhur. Example: ropani 1 with the rest blank gives bigha 0.0751166, shown as 0;
                // katha 1.502332, shown as 1; dhur 10.04664, shown as 10; kanwa about 0.1866.
                bigha = (ropani*0.0751166)+(aana*0.004694787)+(paisa*0.001174)+(daam*0.000293424);

                // The int cast truncates toward zero, keeping the whole part for display while the
                // subtraction below carries only the fraction down.
                bigha2.setText(Integer.toString((int)bigha));
                katha = (bigha - ((int) bigha))*20;
                katha2.setText(Integer.toString((int)katha));
                dhur = (katha - ((int) katha))*20;
                dhur2.setText(Integer.toString((int)dhur));
                kanwa = (dhur - ((int) dhur))*4;
                // Only the smallest part keeps its fraction, and Double.toString prints it
                // unrounded, so it can show many floating-point digits.
                kanwa2.setText(Double.toString(kanwa));
                break;

            case "Bigha & Ropani":
                 bigha = bigha1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(bigha1.getText().toString());
                 katha = katha1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(katha1.getText().toString());
                 dhur = dhur1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(dhur1.getText().toString());
                 kanwa = kanwa1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(kanwa1.getText().toString());

                 // Mirror of the case above: a fractional ropani total split into aana at 16 per
                 // ropani, paisa at 4 per aana and daam at 4 per paisa. Example: bigha 1 with the
                 // rest blank gives ropani 13.312637, shown as 13; aana 5.002192, shown as 5;
                 // paisa about 0.0088, shown as 0; daam about 0.035.
                 ropani = (bigha*13.312637)+(katha*0.665632)+(dhur*0.033282)+(kanwa*0.0083205);

                 ropani2.setText(Integer.toString((int)ropani));
                 aana = (ropani - ((int) ropani))*16;
                 aana2.setText(Integer.toString((int)aana));
                 paisa = (aana - ((int) aana))*4;
                 paisa2.setText(Integer.toString((int)paisa));
                 daam = (paisa - ((int)paisa))*4;
                 daam2.setText(Double.toString(daam));
                 break;

            // When others are mixed
            case "Bigha & Square Feet":
                 bigha = bigha1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(bigha1.getText().toString());
                 katha = katha1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(katha1.getText().toString());
                 dhur = dhur1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(dhur1.getText().toString());
                 kanwa = kanwa1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(kanwa1.getText().toString());

                 // The four parts go to AreaConverter in the order they were read, and the result
                 // is shown unrounded.
                 sqf = AreaConverter.Big2Sqf(bigha, katha, dhur, kanwa);
                 sqft2.setText(Double.toString(sqf));
                 break;

            case "Bigha & Square Meter":
                 bigha = bigha1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(bigha1.getText().toString());
                 katha = katha1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(katha1.getText().toString());
                 dhur = dhur1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(dhur1.getText().toString());
                 kanwa = kanwa1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(kanwa1.getText().toString());

                 sqm = AreaConverter.Big2Sqm(bigha, katha, dhur, kanwa);
                 sqmt2.setText(Double.toString(sqm));
                 break;

            case "Ropani & Square Feet":
                 ropani = ropani1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(ropani1.getText().toString());
                 aana = aana1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(aana1.getText().toString());
                 paisa = paisa1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(paisa1.getText().toString());
                 daam = daam1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(daam1.getText().toString());

                 sqf = AreaConverter.Rop2Sqf(ropani, aana, paisa, daam);
                 sqft2.setText(Double.toString(sqf));
                 break;
            case "Ropani & Square Meter":
                 ropani = ropani1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(ropani1.getText().toString());
                 aana = aana1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(aana1.getText().toString());
                 paisa = paisa1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(paisa1.getText().toString());
                 daam = daam1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(daam1.getText().toString());

                 sqm = AreaConverter.Rop2Sqm(ropani, aana, paisa, daam);
                 sqmt2.setText(Double.toString(sqm));
                 break;
            case "Square Feet & Square Meter":
                 sqf = sqft1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(sqft1.getText().toString());
                 // Single-field sources need one parse before handing the value to AreaConverter.
                 sqmt2.setText(Double.toString(AreaConverter.Sqf2Sqm(sqf)));
                 break;
            case "Square Meter & Square Feet":
                 sqm = sqmt1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(sqmt1.getText().toString());
                 sqft2.setText(Double.toString(AreaConverter.Sqm2Sqf(sqm)));
                 break;
            case "Square Meter & Ropani":
                 sqm = sqmt1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(sqmt1.getText().toString());
                 // Each target part comes from its own call with the same sqm; the first three are
                 // truncated by the int cast, and only the last is shown as a decimal.
                 ropani2.setText(Integer.toString((int)AreaConverter.Sqm2Rop.Sqm2Ropani(sqm)));
                 aana2.setText(Integer.toString((int)AreaConverter.Sqm2Rop.Sqm2Aana(sqm)));
                 paisa2.setText(Integer.toString((int)AreaConverter.Sqm2Rop.Sqm2Paisa(sqm)));
                 daam2.setText(Double.toString(AreaConverter.Sqm2Rop.Sqm2Daam(sqm)));
                 break;
            case "Square Meter & Bigha":
                 sqm = sqmt1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(sqmt1.getText().toString());
                 bigha2.setText(Integer.toString((int)AreaConverter.Sqm2Big.Sqm2Bigha(sqm)));
                 katha2.setText(Integer.toString((int)AreaConverter.Sqm2Big.Sqm2Katha(sqm)));
                 dhur2.setText(Integer.toString((int)AreaConverter.Sqm2Big.Sqm2Dhur(sqm)));
                 kanwa2.setText(Double.toString(AreaConverter.Sqm2Big.Sqm2Kanwa(sqm)));
                 break;

            case "Square Feet & Bigha":
                 sqf = sqft1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(sqft1.getText().toString());
                 // Same pattern as the square-meter cases, fed the square-feet value instead.
                 bigha2.setText(Integer.toString((int)AreaConverter.Sqf2Big.Sqf2Bigha(sqf)));
                 katha2.setText(Integer.toString((int)AreaConverter.Sqf2Big.Sqf2Katha(sqf)));
                 dhur2.setText(Integer.toString((int)AreaConverter.Sqf2Big.Sqf2Dhur(sqf)));
                 kanwa2.setText(Double.toString(AreaConverter.Sqf2Big.Sqf2Kanwa(sqf)));
                 break;
            case "Square Feet & Ropani":
                 sqf = sqft1.getText().toString().trim().matches("\\.?") ? 0 : Double.parseDouble(sqft1.getText().toString());
                 ropani2.setText(Integer.toString((int)AreaConverter.Sqf2Rop.Sqf2Ropani(sqf)));
                 aana2.setText(Integer.toString((int)AreaConverter.Sqf2Rop.Sqf2Aana(sqf)));
                 paisa2.setText(Integer.toString((int)AreaConverter.Sqf2Rop.Sqf2Paisa(sqf)));
                 daam2.setText(Double.toString(AreaConverter.Sqf2Rop.Sqf2Daam(sqf)));
                 break;
        }
    }

    /**
     * Treats the toolbar up arrow as a back press; returning true reports the navigation as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Fires on any check change in either group but reads neither group nor checkedId; it
     * recomputes with whatever str1 and str2 hold at that moment, since only the click handlers
     * change them.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        areaconvert();
    }
}
