/*
 * Zero flags constant; loading the class also compiles a pattern for runs of combining diacritical
 * marks.
 */
package sellezo;

import java.util.regex.Pattern;

public abstract class DiacriticPatterns {
   public static final int defaultFlags;

   static {
      defaultFlags = 0;
      Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
   }
}
