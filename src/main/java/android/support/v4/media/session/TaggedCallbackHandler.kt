package android.support.v4.media.session

import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.ReadRecord

/**
 * A confirm-dialog callback for several screens. kind picks the action; data is what it acts on and
 * owner the screen that asked.
 */
class TaggedCallbackHandler(val kind: Int, val data: Any?, val owner: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Delete one listening-history record; the record list follows through its flow.
            21 -> appDb.readRecordDao().deleteByName((data as ReadRecord).bookName)
        }
    }
}
