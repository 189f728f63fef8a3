/*
 * Room entity for the books table, keyed by bookUrl, with a unique index on name, author and
 * origin. Besides the stored columns, it derives the book's kind from origin and originName. It
 * also derives the display cover and intro, the unread chapter count and a folder name. PlayManage
 * writes the durChapter fields while playing.
 */
package com.valtenix.smooth.room.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valtenix.smooth.utils.StringUtils

/**
 * 书架上的书. origin is "loc_book" for platform books and the book source url for rule books.
 */
@Entity(tableName = "books", indices = [Index(value = ["name", "author", "origin"], unique = true)])
data class BookInfo(
    @PrimaryKey var bookUrl: String = "",
    var origin: String = LOCAL_ORIGIN,
    var originName: String = "",
    var tocUrl: String? = null,
    var originOrder: Int = 0,
    var customCoverUrl: String? = null,
    var intro: String? = null,
    var customIntro: String? = null,
    var charset: String? = null,
    var type: Int = 0,
    var group: Long = 0,
    var latestChapterTitle: String? = null,
    var latestChapterTime: Long = System.currentTimeMillis(),
    var lastCheckTime: Long = System.currentTimeMillis(),
    var lastCheckCount: Int = 0,
    var totalChapterNum: Int = 0,
    var durChapterTitle: String? = null,
    var durChapterIndex: Int = 0,
    var durChapterPos: Int = 0,
    var durChapterTime: Long = System.currentTimeMillis(),
    var canUpdate: Boolean = true,
    var order: Int = 0,
    var variable: String? = null,
    var name: String = "",
    var author: String = "",
    var coverUrl: String? = null,
    var bookTypeId: Long = 0,
    var bookChannelId: Long = 0,
    var bookStatus: Int = 0,
    var hotStatus: Int = 0,
    var recommendStatus: Int = 0,
    var endStatus: Int = 0,
    var duration: Int = 0,
    var setNumber: Int = 0,
    var broadcast: String = "",
    var categoryName: String = "",
    var channelName: String = "",
    var bookSId: String = "",
    var wordCount: String? = null,
    //书的VIP类型  0：免费  1：收费
    var bookVipStatus: Int = 0
) {
    val isLocalBook: Boolean get() = origin == LOCAL_ORIGIN

    // The suffix check ignores case, so "A.TXT" counts as well.
    val isLocalTxt: Boolean get() = isLocalBook && originName.endsWith(".txt", true)

    // Requires both the local origin and originName exactly equal to "platform".
    val isPlatformBook: Boolean get() = isLocalBook && originName == PLATFORM

    // Any origin other than loc_book counts, so every book is either local or rule-based.
    val isRuleBook: Boolean get() = !isLocalBook

    // Only a value of 1 counts; any other value is treated as free.
    val isVip: Boolean get() = bookVipStatus == 1

    val bName: String get() = StringUtils.convert(name)

    // A custom cover wins unless it is null or empty, as with the intro below.
    val displayCover: String? get() = if (customCoverUrl.isNullOrEmpty()) coverUrl else customCoverUrl

    val bAuthor: String get() = StringUtils.convert(author)

    val displayIntro: String? get() = if (customIntro.isNullOrEmpty()) intro else customIntro

    val isSerial: Boolean get() = endStatus == 1

    // With totalChapterNum 10 and durChapterIndex 3, this gives 10 - 3 - 1 = 6. An index of 9 or
    // more gives 0.
    val unreadChapterNum: Int get() = (totalChapterNum - durChapterIndex - 1).coerceAtLeast(0)

    // Strips the listed characters and keeps the first 9 characters that remain. It then appends
    // the bookUrl hash read as unsigned hex, so a hash of -1 adds "ffffffff" and a hash of 255
    // adds "ff".
    val folderName: String get() = name.replace(Regex("[\\\\/:*?\"<>|.]"), "").take(9) + bookUrl.hashCode().toUInt().toString(16)

    companion object {
        // The default origin, so a BookInfo built without an origin counts as a local book.
        const val LOCAL_ORIGIN = "loc_book"
        const val PLATFORM = "platform"
    }
}
