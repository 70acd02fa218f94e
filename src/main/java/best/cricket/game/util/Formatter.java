/*
 * Formats counts for labels with digit grouping, e.g. 12345 as "12,345".
 */
package best.cricket.game.util;

import java.util.Locale;

public class Formatter {
    public static String format(int value) {
        return String.format(Locale.US, "%,d", value);
    }
}
