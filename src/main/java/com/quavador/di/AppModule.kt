package com.quavador.di

import com.quavador.BuildConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named

/**
 * App-wide values. `isEngBuild` feeds LicenseVerifier, LicenseState and AppScope (provider 6).
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Named("isEngBuild")
    fun provideIsEngBuild(): Boolean = BuildConfig.IS_ENG_BUILD
}
