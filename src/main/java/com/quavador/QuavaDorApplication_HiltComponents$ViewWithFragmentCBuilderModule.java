/*
 * Declares ViewWithFragmentComponentBuilder2 as the source for the
 * ViewWithFragmentComponentBuilder type.
 */
package com.quavador;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

interface QuavaDorApplication_HiltComponents$ViewWithFragmentCBuilderModule {
  ViewWithFragmentComponentBuilder bind(ViewWithFragmentComponentBuilder2 builder);
}
