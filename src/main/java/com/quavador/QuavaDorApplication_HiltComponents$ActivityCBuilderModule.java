/*
 * Declares ActivityComponentBuilder2 as the source for the ActivityComponentBuilder type.
 */
package com.quavador;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

interface QuavaDorApplication_HiltComponents$ActivityCBuilderModule {
  ActivityComponentBuilder bind(ActivityComponentBuilder2 builder);
}
