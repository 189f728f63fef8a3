package com.valtenix.smooth.service

import app.database.migration.AppContainer
import com.valtenix.smooth.room.entities.BookInfo

internal suspend fun saveChapterPosition(bookInfo: BookInfo) {
    // Persists only the in-chapter position; other BookInfo fields are not written here.
    AppContainer.instance().bookInfoDao().updateChapterPos(bookInfo.bookUrl, bookInfo.durChapterPos)
}
