/*
 * Provider that obtains a MemoDao from DatabaseModule for the AppDatabase drawn from the wrapped
 * provider, so it depends on the database provider. Instances come only from create().
 */
package com.quavador.core.data.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import com.quavador.core.data.db.AppDatabase;
import com.quavador.core.data.memo.MemoDao;

public final class DatabaseModule_ProvideMemoDaoFactory implements Provider {
    private final Provider dbProvider;

    @Override
    public MemoDao get() {
        // Each get() fetches the database from dbProvider first and then passes it on; the cast
        // throws ClassCastException if that provider yields anything other than an AppDatabase.
        return provideMemoDao((AppDatabase) dbProvider.get());
    }

    private DatabaseModule_ProvideMemoDaoFactory(Provider provider) {
        this.dbProvider = provider;
    }

    public static DatabaseModule_ProvideMemoDaoFactory create(Provider provider) {
        return new DatabaseModule_ProvideMemoDaoFactory(provider);
    }

    /**
     * This is a static entry point usable without a factory. The result passes checkNotNullFromProvides
     * before it is returned.
     */
    public static MemoDao provideMemoDao(AppDatabase db) {
        MemoDao result = DatabaseModule.INSTANCE.provideMemoDao(db);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
