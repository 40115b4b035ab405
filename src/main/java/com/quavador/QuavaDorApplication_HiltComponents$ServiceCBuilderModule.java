/*
 * Declares ServiceComponentBuilder2 as the source for ServiceComponentBuilder.
 */
package com.quavador;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

interface QuavaDorApplication_HiltComponents$ServiceCBuilderModule {
  ServiceComponentBuilder bind(ServiceComponentBuilder2 builder);
}
