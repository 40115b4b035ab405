/*
 * Subtype of Hilt's ActivityRetainedComponentBuilder with no added methods; bound in
 * ActivityRetainedCBuilderModule.
 */
package com.quavador;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public interface ActivityRetainedComponentBuilder2 extends ActivityRetainedComponentBuilder {
}
