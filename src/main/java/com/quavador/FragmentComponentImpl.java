/*
 * Fragment-level component that keeps only its activity component. View-model factories come from
 * that activity component, and view-with-fragment builders are a new object on every call.
 */
package com.quavador;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentComponentBase {
  public final ActivityComponentImpl activityComponentImpl;

  public FragmentComponentImpl(SingletonComponentImpl singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl,
      ActivityComponentImpl activityComponentImpl) {
    this.activityComponentImpl = activityComponentImpl;
  }

  /**
   * Forwarding means a fragment's factory uses the same key map and the same singleton and
   * retained parents as its activity's, though each call still builds a new factory.
   */
  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return activityComponentImpl.getHiltInternalFactoryFactory();
  }

  @Override
  public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    return new androidx.core.view.z_2();
  }
}
