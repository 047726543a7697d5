package com.fentelix.areaconverter;

/**
 * Converts land areas between square feet, square meters and the Ropani and Bigha systems.
 * Ropani and Bigha areas are broken down into whole units, with the rest carried down to the
 * next smaller unit, as areaconvert in {@link area} does.
 */
public class AreaConverter {

    // Square feet in each unit: 1 ropani is 74 ft x 74 ft, with 16 aana per ropani, 4 paisa per
    // aana and 4 daam per paisa; 1 bigha is 270 ft x 270 ft, with 20 katha per bigha, 20 dhur per
    // katha and 4 kanwa per dhur.
    static final double ROPANI = 5476, AANA = ROPANI / 16, PAISA = AANA / 4, DAAM = PAISA / 4;
    static final double BIGHA = 72900, KATHA = BIGHA / 20, DHUR = KATHA / 20, KANWA = DHUR / 4;
    static final double SQM_PER_SQF = 0.09290304;

    public static double Rop2Sqf(double ropani, double aana, double paisa, double daam) {
        return ropani * ROPANI + aana * AANA + paisa * PAISA + daam * DAAM;
    }

    public static double Rop2Sqm(double ropani, double aana, double paisa, double daam) {
        return Sqf2Sqm(Rop2Sqf(ropani, aana, paisa, daam));
    }

    public static double Big2Sqf(double bigha, double katha, double dhur, double kanwa) {
        return bigha * BIGHA + katha * KATHA + dhur * DHUR + kanwa * KANWA;
    }

    public static double Big2Sqm(double bigha, double katha, double dhur, double kanwa) {
        return Sqf2Sqm(Big2Sqf(bigha, katha, dhur, kanwa));
    }

    public static double Sqf2Sqm(double sqf) {
        return sqf * SQM_PER_SQF;
    }

    public static double Sqm2Sqf(double sqm) {
        return sqm / SQM_PER_SQF;
    }

    /** The fraction of a unit left over after its whole units, counted in the next smaller unit. */
    static double carry(double units, int perUnit) {
        return (units - ((int) units)) * perUnit;
    }

    public static class Sqf2Rop {
        public static double Sqf2Ropani(double sqf) { return sqf / ROPANI; }
        public static double Sqf2Aana(double sqf) { return carry(Sqf2Ropani(sqf), 16); }
        public static double Sqf2Paisa(double sqf) { return carry(Sqf2Aana(sqf), 4); }
        public static double Sqf2Daam(double sqf) { return carry(Sqf2Paisa(sqf), 4); }
    }

    public static class Sqm2Rop {
        public static double Sqm2Ropani(double sqm) { return Sqf2Rop.Sqf2Ropani(Sqm2Sqf(sqm)); }
        public static double Sqm2Aana(double sqm) { return Sqf2Rop.Sqf2Aana(Sqm2Sqf(sqm)); }
        public static double Sqm2Paisa(double sqm) { return Sqf2Rop.Sqf2Paisa(Sqm2Sqf(sqm)); }
        public static double Sqm2Daam(double sqm) { return Sqf2Rop.Sqf2Daam(Sqm2Sqf(sqm)); }
    }

    public static class Sqf2Big {
        public static double Sqf2Bigha(double sqf) { return sqf / BIGHA; }
        public static double Sqf2Katha(double sqf) { return carry(Sqf2Bigha(sqf), 20); }
        public static double Sqf2Dhur(double sqf) { return carry(Sqf2Katha(sqf), 20); }
        public static double Sqf2Kanwa(double sqf) { return carry(Sqf2Dhur(sqf), 4); }
    }

    public static class Sqm2Big {
        public static double Sqm2Bigha(double sqm) { return Sqf2Big.Sqf2Bigha(Sqm2Sqf(sqm)); }
        public static double Sqm2Katha(double sqm) { return Sqf2Big.Sqf2Katha(Sqm2Sqf(sqm)); }
        public static double Sqm2Dhur(double sqm) { return Sqf2Big.Sqf2Dhur(Sqm2Sqf(sqm)); }
        public static double Sqm2Kanwa(double sqm) { return Sqf2Big.Sqf2Kanwa(Sqm2Sqf(sqm)); }
    }
}
