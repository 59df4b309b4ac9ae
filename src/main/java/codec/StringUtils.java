/*
 * String helpers: isEmpty treats null and zero length alike, and javaHash computes the same
 * 31-based polynomial as String.hashCode, wrapping on int overflow.
 */
package codec;

import java.util.regex.Pattern;

public abstract class StringUtils {

    public static final int DEFAULT_VALUE = 0;

    static {
        Pattern.compile("([\t\r\n])+");
    }

    public static boolean isEmpty(String string) {
        return string == null || string.length() <= 0;
    }

    /**
     * Returns a Java-style hash. Similar {@link String}.
     */
    public static int javaHash(String string) {
        int hash = DEFAULT_VALUE;

        if (string.length() > DEFAULT_VALUE) {
            char[] value = string.toCharArray();

            int i = DEFAULT_VALUE;
            // Example "ab": 0*31+97 = 97, then 97*31+98 = 3105. Empty input returns 0, and null
            // throws NullPointerException at length().
            while ( i < value.length ) {
                hash = hash * 31 + value[i];

                i++;
            }

            return hash;
        }

        return hash;
    }
}
