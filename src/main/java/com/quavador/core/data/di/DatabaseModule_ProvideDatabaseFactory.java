package com.quavador.core.data.di;

import util.AgglomerativeClusterer;

import injection.InstanceProvider;

import android.content.Context;

import com.quavador.core.data.db.AppDatabase;

public final class DatabaseModule_ProvideDatabaseFactory implements InstanceProvider {
    private final InstanceProvider contextProvider;

    @Override
    public AppDatabase get() {
        // The context is resolved on every call. The provider must yield a Context, or the cast
        // throws ClassCastException.
        return provideDatabase((Context) contextProvider.get());
    }

    private DatabaseModule_ProvideDatabaseFactory(InstanceProvider provider) {
        this.contextProvider = provider;
    }

    public static DatabaseModule_ProvideDatabaseFactory create(InstanceProvider provider) {
        return new DatabaseModule_ProvideDatabaseFactory(provider);
    }

    /**
     * This is a static entry point usable without a factory. The result passes checkProvided
     * before it is returned.
     */
    public static AppDatabase provideDatabase(Context context) {
        AppDatabase result = DatabaseModule.INSTANCE.provideDatabase(context);
        AgglomerativeClusterer.checkProvided(result);
        return result;
    }
}
