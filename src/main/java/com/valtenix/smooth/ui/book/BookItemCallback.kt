package com.valtenix.smooth.ui.book

import com.valtenix.smooth.room.entities.BookInfo

/**
 * What the bookshelf adapters call on a row tap or long press.
 */
interface BookItemCallback {
    fun openAudioPlayer(bookInfo: BookInfo)
    fun openDetail(bookInfo: BookInfo)
}
