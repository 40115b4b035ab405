/*
 * Marker annotation with no elements and no declared retention or target.
 */
package app.units;

public @interface ExperimentalAnnotation {
}
