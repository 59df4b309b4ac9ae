/*
 * Static char helpers: a radix range check and a broad whitespace test.
 */
package text;

import helper.ObjectHelper;

import ranges.NumberRange;

public class CharUtil {
   public static void checkRadix(int radix) {
      // Accepts 2..36; for example, 37 throws with a message naming the range.
      if (2 > radix || radix >= 37) {
         StringBuilder builder = ObjectHelper.messageBuilder(radix, "radix ", " was not in valid range ");
         builder.append(new NumberRange(2, 36, 1));
         throw new IllegalArgumentException(builder.toString());
      }
   }

   public static boolean isWhitespace(char c) {
      // Also counts Unicode space chars such as the no-break space, which isWhitespace rejects.
      return Character.isWhitespace(c) || Character.isSpaceChar(c);
   }
}
