/*
 * Queues book URLs for syncing and runs one sync coroutine at a time on a fixed thread pool owned
 * by the view model. addBookUrls adds each URL that is neither pending nor active to
 * pendingBookUrls while holding the view model's lock. It launches SyncBooksCoroutine only while
 * syncJob is null. The pool is closed in onCleared, so no work can be dispatched after that.
 */
package com.valtenix.smooth.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.c
import com.bumptech.glide.d_2
import com.valtenix.smooth.base.BasicsViewModel
import com.valtenix.smooth.base.ViewModelSupplier
import com.valtenix.smooth.room.entities.BookInfo
import com.google.common.util.concurrent.t_2
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import suppliers.DatabaseSupplier

/**
 * 书架ViewModel
 */
class HomeViewModel(application: Application) : BasicsViewModel(application) {

    val threadCount = c.v(d_2.o(), 16, "threadCount")
    /**
     * min caps the pool at 16 threads whatever threadCount holds, so a value of 32 still gives 16
     * threads.
     */
    val dispatcher = Executors.newFixedThreadPool(min(threadCount, 16)).asCoroutineDispatcher()

    val pendingBookUrls = ArrayList<String>()  // 待加入的书籍URL
    val activeBookUrls = CopyOnWriteArraySet<String>() // 正在处理的书籍URL
    var syncJob: Job? = null //同步任务

    /**
     * Duplicates inside one call are skipped too, because each added URL is seen by the next
     * contains check: [a, a, b] with a already active adds only b.
     */
    fun addBookUrls(list: List<BookInfo>) = synchronized(this) {
        for (book in list) {
            if (pendingBookUrls.contains(book.bookUrl) || activeBookUrls.contains(book.bookUrl)) continue
            pendingBookUrls.add(book.bookUrl)
        }
        if (syncJob == null) {
            syncJob = viewModelScope.launch(dispatcher, block = SyncBooksCoroutine(this))
        }
    }


    val cachedLazy = t_2.z(DatabaseSupplier())
    //书架的书籍
    val bookList = t_2.z(ViewModelSupplier(this))
    fun getBookList(): List<BookInfo> = bookList.value
    val booksLiveData = MutableLiveData<List<BookInfo>>()
    val progressLiveData = MutableLiveData<Int>()
    val errorLiveData = MutableLiveData<String>()

    override fun onCleared() {
        super.onCleared()
        dispatcher.close()
    }
}
