/*
 * Lenient parsing helpers that return 0, 0L or "" instead of throwing on null or bad input.
 */
package app.convert;

public class TypeConverter {
    public static double toDouble(String str) {
        try {
            // A null str throws inside the try and yields 0.0, as does any text that is not a
            // number.
            return Double.parseDouble(str.toString().trim());
        } catch (Exception unused) {
            return 0.0d;
        }
    }

    public static int toInt(Object obj) {
        if (obj == null) {
            return 0;
        }
        try {
            String trim = obj.toString().trim();
            // Everything from the last dot on is dropped, so the value is truncated, not rounded:
            // "12.9" gives 12, and "-3.7" gives -3. "1.2.3" becomes "1.2", which fails to parse
            // and yields 0.
            return trim.contains(".") ? Integer.parseInt(trim.substring(0, trim.lastIndexOf("."))) : Integer.parseInt(trim);
        } catch (Exception unused) {
            return 0;
        }
    }

    public static long toLong(Object obj) {
        if (obj == null) {
            return 0L;
        }
        try {
            String trim = obj.toString().trim();
            // Same truncation as toInt; values outside the long range fail to parse and yield 0.
            return trim.contains(".") ? Long.parseLong(trim.substring(0, trim.lastIndexOf("."))) : Long.parseLong(trim);
        } catch (Exception unused) {
            return 0L;
        }
    }

    public static String toText(Number number) {
        try {
            // A null number throws here and yields "".
            return number.toString();
        } catch (Exception unused) {
            return "";
        }
    }
}
