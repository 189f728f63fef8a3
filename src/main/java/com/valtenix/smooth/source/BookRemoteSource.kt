/*
 * Implements BookSource against the remote API. Book details come back from the API and are merged
 * into the passed BookInfo, while the chapter list is fetched and mapped to BookChapter entries
 * numbered by list position.
 */
package com.valtenix.smooth.source

import com.valtenix.smooth.model.resp.BookInfoResp
import com.valtenix.smooth.model.resp.ChapterResp
import com.valtenix.smooth.model.resp.Pagination
import com.valtenix.smooth.network.repository.ApiRepository
import com.valtenix.smooth.network.repository.getBookInfo
import com.valtenix.smooth.network.repository.getChapterList
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo

class BookRemoteSource : BookSource {

    private val repository = ApiRepository()

    override suspend fun fetchBookInfo(book: BookInfo): BookInfo {
        val resp: BookInfoResp = repository.getBookInfo(book.bookUrl)
        return resp.mergeInto(book)
    }

    override suspend fun loadChapters(book: BookInfo): List<BookChapter> {
        val result: Pagination<ChapterResp> = repository.getChapterList(book.bookUrl)
        // Index is the chapter's position in the returned list, starting at 0. The chapter and
        // book ids are stored as strings in the url and bookUrl fields.
        return result.chapterList.mapIndexed { index, chapter ->
            BookChapter(
                url = chapter.chapterId.toString(),
                title = chapter.chapterName,
                bookUrl = chapter.bookId.toString(),
                index = index,
                isVip = chapter.isVip(),
                resourceUrl = chapter.chapterUrl
            )
        }
    }
}
