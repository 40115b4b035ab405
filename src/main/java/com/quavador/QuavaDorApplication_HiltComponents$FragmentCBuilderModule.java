/*
 * Declares FragmentComponentBuilder2 as the source for the FragmentComponentBuilder type.
 */
package com.quavador;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

interface QuavaDorApplication_HiltComponents$FragmentCBuilderModule {
  FragmentComponentBuilder bind(FragmentComponentBuilder2 builder);
}
