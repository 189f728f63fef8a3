/*
 * Builds AppDatabase once, on first read of appDb, using the context from AppContext.get().
 */
@file:JvmName("AppDatabaseKt")

package com.valtenix.smooth.room

private val appDbDelegate = lazy { createAppDb() }

private fun createAppDb(): AppDatabase {
    return AppDatabase.createDatabase(appcontext.AppContext.get())
}

val appDb by appDbDelegate
