/*
 * Provides a helper that discards a spilled variable by always returning null, whatever is passed
 * in.
 */
package app.coroutine.internal;

public abstract class ContinuationUtils {
   public static final Object nullOutSpilledVariable(Object variable) {
      return null;
   }
}
