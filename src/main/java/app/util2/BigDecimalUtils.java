/*
 * Price helpers that multiply or subtract in BigDecimal and round to two decimals half up,
 * returning a float or a string, plus two comparisons of numeric strings. Inputs are parsed with
 * the BigDecimal constructor, so a null or non-numeric string passed to the arithmetic methods
 * throws instead of returning.
 */
package app.util2;

import android.text.TextUtils;

import java.math.BigDecimal;

public class BigDecimalUtils {
    public static float multiplyFloat(float priceFloat, int number) {
        // A float enters by its exact binary value, and the two-decimal rounding absorbs the
        // error. For example, 19.9f is about 19.8999996; times 3 that is about 59.6999989, which
        // rounds to 59.70 and is returned as 59.7.
        BigDecimal price = new BigDecimal(priceFloat);
        BigDecimal number1 = new BigDecimal(number);
        BigDecimal totalPrice = price.multiply(number1);
        return totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 减法
     */
    public static float subtractFloat(float price, String fee) {
        BigDecimal price1 = new BigDecimal(price);
        BigDecimal fee1 = new BigDecimal(fee);

        // A fee above the price returns 0.01 instead of a negative amount. The test compares float
        // conversions, so equal inputs pass it and give zero.
        if (fee1.floatValue() > price1.floatValue()) {
            return 0.01f;
        }

        BigDecimal totalPrice = price1.subtract(fee1);
        return totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    public static String multiplyToString(String price, int number) {
        BigDecimal price1 = new BigDecimal(price);
        BigDecimal number1 = new BigDecimal(number);
        BigDecimal totalPrice = price1.multiply(number1);
        // toString after setScale keeps two decimals, so ("12.5", 2) gives "25.00".
        return totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String multiply(String price, int number) {
        return multiplyToString(price, number);
    }

    /**
     * 减法
     */
    public static String subtractToString(String price, String fee) {
        BigDecimal price1 = new BigDecimal(price);
        BigDecimal fee1 = new BigDecimal(fee);

        // ("5", "8") returns "0.01" and ("5", "5") returns "0.00". ("10.00", "3.456") gives 6.544,
        // which rounds to "6.54".
        if (fee1.floatValue() > price1.floatValue()) {
            return "0.01";
        }

        BigDecimal totalPrice = price1.subtract(fee1);
        return totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String subtract(String price, String fee) {
        return subtractToString(price, fee);
    }

    public static String multiplyFloatToString(float priceFloat, int number) {
        BigDecimal price = new BigDecimal(priceFloat);
        BigDecimal number1 = new BigDecimal(number);
        BigDecimal totalPrice = price.multiply(number1);
        return totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }


    public static boolean isLessThan(String price, String fee) {
        // An empty or null string makes both comparisons return false, so isLessThan and
        // isGreaterOrEqual are not opposites for such input. Otherwise both compare float
        // conversions.
        if (TextUtils.isEmpty(price)) {
            return false;
        }
        if (TextUtils.isEmpty(fee)) {
            return false;
        }
        BigDecimal price1 = new BigDecimal(price);
        BigDecimal fee1 = new BigDecimal(fee);

        if (price1.floatValue() < fee1.floatValue()) {
            return true;
        }

        return false;
    }

    public static boolean isGreaterOrEqual(String price, String fee) {
        if (TextUtils.isEmpty(price)) {
            return false;
        }
        if (TextUtils.isEmpty(fee)) {
            return false;
        }
        BigDecimal price1 = new BigDecimal(price);
        BigDecimal fee1 = new BigDecimal(fee);

        if (price1.floatValue() >= fee1.floatValue()) {
            return true;
        }

        return false;
    }
}
