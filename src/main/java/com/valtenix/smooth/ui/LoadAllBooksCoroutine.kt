package com.valtenix.smooth.ui

import database.appDb

internal suspend fun BookShelfViewModel.loadAllBooks() {
        // Passes every stored book to enqueueBooks, with no filtering here.
        enqueueBooks(appDb.bookInfoDao.getAll())
    }
