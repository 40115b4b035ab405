/*
 * Declares ViewModelComponentBuilder2 as the source for the ViewModelComponentBuilder type.
 */
package com.quavador;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

interface QuavaDorApplication_HiltComponents$ViewModelCBuilderModule {
  ViewModelComponentBuilder bind(ViewModelComponentBuilder2 builder);
}
