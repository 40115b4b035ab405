/*
 * Declares ViewComponentBuilder2 as the source for ViewComponentBuilder.
 */
package com.quavador;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

interface QuavaDorApplication_HiltComponents$ViewCBuilderModule {
  ViewComponentBuilder bind(ViewComponentBuilder2 builder);
}
