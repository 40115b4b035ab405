/*
 * Subtype of Hilt's ViewModelComponentBuilder adding no methods; bound in ViewModelCBuilderModule.
 */
package com.quavador;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public interface ViewModelComponentBuilder2 extends ViewModelComponentBuilder {
}
