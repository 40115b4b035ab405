/*
 * Builds the database layer in two ways. As an OpenHelperFactory, it wraps a SqliteOpenHelper
 * stored in the no-backup directory with database checking turned on. As a Function, it stores the
 * given settings on the shared DatabaseLoader object, initializes LocaleNames, and returns that
 * same object.
 */
package app.database

import android.content.Context
import androidx.arch.core.util.Function
import app.inference.OpenHelper
import app.inference.OpenHelperConfiguration
import app.inference.OpenHelperFactory
import sqlite.SqliteOpenHelper

class DatabaseFactory(private val context: Context) : Function<DatabaseSettings, DatabaseLoader>, OpenHelperFactory {
    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        val helper: OpenHelper = SqliteOpenHelper(
            context,
            if ((configuration.name.isNullOrEmpty())) {
                // A null or empty name throws before any SqliteOpenHelper is constructed.
                throw IllegalArgumentException(
                    "Must set a non-null database name to a" +
                            " configuration that uses the no backup directory."
                )
            } else {
                configuration.name
            },
            configuration.callback,
            useNoBackupDirectory = true,
            checkDatabase = true
        )
        return helper
    }

    override fun apply(database: DatabaseSettings): DatabaseLoader {
        // DatabaseLoader is returned as a single shared object, so each apply call overwrites the
        // settings for every holder of it.
        DatabaseLoader.settings = database
        LocaleNames.init(context)
        return DatabaseLoader
    }
}
