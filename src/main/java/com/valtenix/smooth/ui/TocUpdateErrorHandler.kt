/*
 * Logs the failure through LogManager with the book's name, and leaves the queue untouched.
 */
package com.valtenix.smooth.ui

import com.valtenix.smooth.room.entities.BookInfo
import logging.LogManager

suspend fun BookShelfViewModel.TocUpdateErrorHandler(book: BookInfo, error: Throwable) {
    LogManager.log(error, "${book.name} 更新目录失败")
}
