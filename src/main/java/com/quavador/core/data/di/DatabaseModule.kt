/*
 * Hilt module that provides a single Room database for the app, built from the application context
 * under a fixed file name, and hands out its memo DAO. The DAO provider has no scope, so each
 * injection asks the database for it again.
 */
package com.quavador.core.data.di

import android.content.Context
import androidx.room.Room
import com.quavador.core.data.db.AppDatabase
import com.quavador.core.data.memo.MemoDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase {
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "apex_omni_db"
        )
            .fallbackToDestructiveMigration(false)
            .build()
    }

    @Provides
    fun provideMemoDao(db: AppDatabase): MemoDao = db.memoDao()
}
