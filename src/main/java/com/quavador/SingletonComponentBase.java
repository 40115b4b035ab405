/*
 * Abstract root component: it combines the application injector with
 * ClipboardReadActivity.BridgeEntryPoint, the fragment context flag entry point, and entry points
 * for retained and service component builders. SingletonComponentImpl implements all of them.
 */
package com.quavador;

import com.quavador.floatingball.ClipboardReadActivity;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonComponentBase implements QuavaDorApplication_GeneratedInjector,ClipboardReadActivity.BridgeEntryPoint,FragmentGetContextFix.FragmentGetContextFixEntryPoint,HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,ServiceComponentManager.ServiceComponentBuilderEntryPoint,SingletonComponent,GeneratedComponent {
}
