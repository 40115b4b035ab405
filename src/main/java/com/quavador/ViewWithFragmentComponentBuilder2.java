/*
 * Subtype of Hilt's ViewWithFragmentComponentBuilder with no added methods; bound in
 * ViewWithFragmentCBuilderModule.
 */
package com.quavador;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

public interface ViewWithFragmentComponentBuilder2 extends ViewWithFragmentComponentBuilder {
}
