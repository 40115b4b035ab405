/*
 * Subtype of Hilt's FragmentComponentBuilder adding no methods; bound in FragmentCBuilderModule.
 */
package com.quavador;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public interface FragmentComponentBuilder2 extends FragmentComponentBuilder {
}
