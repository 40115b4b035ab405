/*
 * Thread-safe lazy value in which getValue treats the UninitializedValue marker in y as unset. It
 * runs the initializer and publishes the result with compare-and-set. The first value published
 * wins, even if several threads ran the initializer.
 */
package app.units;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import functions.Function0;

public final class SafeLazyImpl implements EngineDescriptions, Serializable {
  // Updates the field named "y", which holds the value.
  public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeLazyImpl.class, Object.class, "y");
  public volatile Function0 initializer;
  public volatile Object y;

  @Override
  public final Object getValue() {
    // Fast path: once y holds anything other than the marker, it is returned with no further work.
    Object value = this.y;
    UninitializedValue uninitialized = UninitializedValue.INSTANCE;
    if (value != uninitialized) {
      return value;
    }
    Function0 function0 = this.initializer;
    if (function0 != null) {
      Object newValue = function0.invoke();
      AtomicReferenceFieldUpdater updater = valueUpdater;
      do {
        // If the swap fails while y is still the marker, the loop retries. Once another thread has
        // published, the loop exits, this thread's value is discarded, and the published y is
        // returned.
        if (updater.compareAndSet(this, uninitialized, newValue)) {
          this.initializer = null;
          return newValue;
        }
      } while (updater.get(this) == uninitialized);
    }
    return this.y;
  }

  @Override
  public final String toString() {
    String value;
    // toString calls getValue only when y is already set, so it never triggers initialization.
    if (this.y != UninitializedValue.INSTANCE) {
      value = String.valueOf(getValue());
    } else {
      value = "Lazy value not initialized yet.";
    }
    return value;
  }
}
