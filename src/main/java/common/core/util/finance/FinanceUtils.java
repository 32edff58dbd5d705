/*
 * Computes the level payment per period of an annuity with the PMT time-value-of-money formula,
 * handling a zero rate separately.
 */
package common.core.util.finance;

public final class FinanceUtils {

    /**
     * The payment per period (PMT) that takes present value pv to future value fv over nper
     * periods at rate per period; atStart means payments fall at the start of each period. Money
     * paid out is negative, so pv -1000 and fv 13000 at rate 0 over 12 periods give -1000.
     */
    public static double payment(double rate, int nper, double pv, double fv, boolean atStart) {
        if (rate == 0) {
            // The closed form divides by growth - 1, which is 0 at a rate of 0, so the total is
            // instead shared equally over nper.
            return -(pv + fv) / nper;
        }
        double growth = Math.pow(1 + rate, nper);
        // Payments at the start earn one more period of interest, so they are smaller by a factor
        // of 1 + rate.
        return -rate * (pv * growth + fv) / ((atStart ? 1 + rate : 1) * (growth - 1));
    }
}
