package com.quavador

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts
import lambdas.AutoGain

@HiltAndroidApp
class QuavaDorApplication : Application(), GeneratedComponentManagerHolder {

    val applicationComponentManager: ApplicationComponentManager =
        ApplicationComponentManager(AutoGain(this, 22))


    override fun componentManager(): GeneratedComponentManager<*> = applicationComponentManager

    override fun onCreate() {
        // The flag makes injection happen at most once. Injection runs before super.onCreate(), so
        // injected members are set before base startup.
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

    var _initialized = false

}
