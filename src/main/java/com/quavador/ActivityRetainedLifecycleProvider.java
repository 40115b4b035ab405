package com.quavador;

import dagger.internal.Provider;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

/**
 * Each get() asks the Hilt factory again. ActivityRetainedComponentImpl wraps this in
 * DoubleCheck.provider.
 */
public final class ActivityRetainedLifecycleProvider implements Provider {
  @Override
  public final Object get() {
    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
  }
}
