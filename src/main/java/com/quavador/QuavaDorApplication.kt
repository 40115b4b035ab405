/*
 * Hilt application class that creates its singleton component through ApplicationComponentManager.
 * It injects itself once in onCreate, before the platform's onCreate runs.
 */
package com.quavador

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

@HiltAndroidApp
class QuavaDorApplication : Application(), GeneratedComponentManagerHolder {

    /**
     * The supplier builds SingletonComponentImpl with an ApplicationContextModule wrapping this
     * application.
     */
    val applicationComponentManager: ApplicationComponentManager =
        ApplicationComponentManager(ComponentSupplier { SingletonComponentImpl(ApplicationContextModule(this)) })


    override fun componentManager(): GeneratedComponentManager<*> = applicationComponentManager

    override fun onCreate() {
        // The flag keeps injection to a single run. Injection happens before super.onCreate, so
        // injected members are set by then.
        if (!_initialized) {
            _initialized = true
            val injector = applicationComponentManager.generatedComponent() as QuavaDorApplication_GeneratedInjector
            injector.injectQuavaDorApplication(UnsafeCasts.unsafeCast(this))
        }
        super.onCreate()
    }


    override fun generatedComponent(): Any {
        return applicationComponentManager.generatedComponent()
    }

    /**
     * Starts false and is set true on the first onCreate.
     */
    var _initialized = false

}
