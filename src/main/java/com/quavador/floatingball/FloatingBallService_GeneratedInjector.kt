/*
 * Declares the Hilt entry point whose injectFloatingBallService fills the service's lateinit
 * fields; FloatingBallService.onCreate calls it first.
 */
package com.quavador.floatingball

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.internal.GeneratedEntryPoint

/** Hilt's injector for [FloatingBallService] (ServiceComponentImpl implements it). */
@GeneratedEntryPoint
@InstallIn(ServiceComponent::class)
interface FloatingBallService_GeneratedInjector {
    fun injectFloatingBallService(service: FloatingBallService)
}
