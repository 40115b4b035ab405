/*
 * Provider that obtains the AppDatabase from DatabaseModule, drawing a Context from the wrapped
 * provider. Instances come only from create(), since the constructor is private.
 */
package com.quavador.core.data.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import android.content.Context;

import com.quavador.core.data.db.AppDatabase;

public final class DatabaseModule_ProvideDatabaseFactory implements Provider {
    private final Provider contextProvider;

    @Override
    public AppDatabase get() {
        // Nothing is cached here: each get() reads the context provider and asks the module again,
        // so reuse of one database rests on the module or on a caller that wraps this provider.
        return provideDatabase((Context) contextProvider.get());
    }

    private DatabaseModule_ProvideDatabaseFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static DatabaseModule_ProvideDatabaseFactory create(Provider provider) {
        return new DatabaseModule_ProvideDatabaseFactory(provider);
    }

    /**
     * This is a static entry point usable without a factory. The result passes checkNotNullFromProvides
     * before it is returned.
     */
    public static AppDatabase provideDatabase(Context context) {
        AppDatabase result = DatabaseModule.INSTANCE.provideDatabase(context);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
