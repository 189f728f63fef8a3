package android.support.v4.media.session

import android.content.Context
import android.content.Intent
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.room.entities.ReadRecord
import com.valtenix.smooth.service.CacheBookService

/**
 * A confirm-dialog callback for several screens. kind picks the action; data is what it acts on and
 * owner the screen that asked.
 */
class TaggedCallbackHandler(val kind: Int, val data: Any?, val owner: Any?) : () -> Unit, (Int, Int) -> Unit {
    override fun invoke() {
        when (kind) {
            // Delete one listening-history record; the record list follows through its flow.
            21 -> appDb.readRecordDao().deleteByName((data as ReadRecord).bookName)
        }
    }

    /** A range dialog's confirm, with the chosen range (1-based). */
    override fun invoke(start: Int, end: Int) {
        when (kind) {
            // Cache chapters start..end of the book (owner) from the screen (data); the service takes 0-based indexes.
            22 -> (data as Context).run {
                startService(Intent(this, CacheBookService::class.java).setAction("start")
                    .putExtra("bookUrl", (owner as BookInfo).bookUrl).putExtra("start", start - 1).putExtra("end", end - 1))
            }
        }
    }
}
