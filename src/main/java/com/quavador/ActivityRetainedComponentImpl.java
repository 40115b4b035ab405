/*
 * Retained component that holds one lifecycle object and builds activity components pointing back
 * to it and to the singleton component. The lifecycle is created lazily on first request and then
 * kept.
 */
package com.quavador;

import app.builders.ActivityComponentBuilderProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final ActivityRetainedComponentImpl self = this;

  public final SingletonComponentImpl singletonImpl;

  /**
   * DoubleCheck memoizes the first get(), so getActivityRetainedLifecycle returns one lifecycle
   * object for this component's whole life.
   */
  public final Provider activityRetainedLifecycleProvider;

  public ActivityRetainedComponentImpl(
      SingletonComponentImpl singletonImpl) {
    this.singletonImpl = singletonImpl;

    this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
  }

  /**
   * Returns a new builder on every call, handed this component and the singleton component, the
   * same two parents ActivityComponentImpl's constructor takes.
   */
  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    ActivityRetainedComponentImpl self = this.self;
    SingletonComponentImpl singletonImpl = this.singletonImpl;
    return new ActivityComponentBuilderProvider(9, singletonImpl, self);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
  }
}
