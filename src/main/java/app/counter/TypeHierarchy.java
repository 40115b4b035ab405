/*
 * Exposes a set of types through one raw, untyped getTypes method.
 */
package app.counter;

import java.util.Set;

public interface TypeHierarchy {
    Set getTypes();
}
