/*
 * Compares two chars, optionally ignoring case.
 */
package text;

public class CharEquality extends CharUtil {
   public static final boolean charsEqual(char first, char second, boolean ignoreCase) {
      if (first == second) {
         return true;
      } else if (!ignoreCase) {
         return false;
      } else {
         first = Character.toUpperCase(first);
         char upperSecond = Character.toUpperCase(second);
         // Checks the upper-case forms first, then lower-cases those to catch pairs that only
         // match in lower case.
         return first == upperSecond || Character.toLowerCase(first) == Character.toLowerCase(upperSecond);
      }
   }
}
