/*
 * Declares ActivityRetainedComponentBuilder2 as the source for the
 * ActivityRetainedComponentBuilder type.
 */
package com.quavador;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

interface QuavaDorApplication_HiltComponents$ActivityRetainedCBuilderModule {
  ActivityRetainedComponentBuilder bind(ActivityRetainedComponentBuilder2 builder);
}
