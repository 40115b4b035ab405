/*
 * Hilt module in the singleton component that makes every injection of DispatcherProvider receive
 * one shared DispatcherHolder instance.
 */
package com.quavador.core.common.di

import app.inference.DispatcherHolder
import app.inference.DispatcherProvider

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Binds [DispatcherHolder] as the singleton implementation of [DispatcherProvider].
 */
@Module
@InstallIn(SingletonComponent::class)
@Suppress("unused")
abstract class DispatcherModule {

    /**
     * Binds requires DispatcherHolder to be injectable itself; Singleton keeps one instance per
     * component.
     */
    @Binds
    @Singleton
    abstract fun bindDispatcherProvider(impl: DispatcherHolder): DispatcherProvider
}
