/*
 * Subtype of Hilt's ServiceComponentBuilder adding no methods; bound in ServiceCBuilderModule.
 */
package com.quavador;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public interface ServiceComponentBuilder2 extends ServiceComponentBuilder {
}
