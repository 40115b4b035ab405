/*
 * Subtype of Hilt's ActivityComponentBuilder that adds no methods; ActivityCBuilderModule binds
 * it.
 */
package com.quavador;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public interface ActivityComponentBuilder2 extends ActivityComponentBuilder {
}
