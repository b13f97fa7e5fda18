/*
 * DecimalFormat 0.00 always shows two decimals and no grouping: 3 gives 3.00, and 1234.5 gives
 * 1234.50.
 */
package unnamed;

import java.text.DecimalFormat;

/**
 * Formats a price in yuan for display with two decimals, as the pay dialog shows amounts.
 */
public final class PriceUtils {
    private PriceUtils() {
    }

    public static String formatPrice(double price) {
        return new DecimalFormat("0.00").format(price);
    }
}
