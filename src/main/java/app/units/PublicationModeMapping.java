/*
 * Builds a table indexed by LazyThreadSafetyMode ordinal, sized to the number of enum constants at
 * run time. A switch uses it to map each mode to a case number.
 */
package app.units;

import kotlin.LazyThreadSafetyMode;

public abstract class PublicationModeMapping {
  public static final int[] $EnumSwitchMapping$0;

  // Maps the enum's ordinals to switch cases; a missing constant leaves its slot at 0.
  static {
    int[] mapping = new int[LazyThreadSafetyMode.values().length];
    try {
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
      mapping[0] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
      mapping[1] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
      mapping[2] = 3;
    } catch (NoSuchFieldError e) {
    }
    // Once the static block finishes, the table holds 1, 2 and 3 at ordinals 0 to 2.
    $EnumSwitchMapping$0 = mapping;
  }
}
