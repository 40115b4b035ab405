/*
 * Subtype of Hilt's ViewComponentBuilder adding no methods; bound in ViewCBuilderModule.
 */
package com.quavador;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

public interface ViewComponentBuilder2 extends ViewComponentBuilder {
}
