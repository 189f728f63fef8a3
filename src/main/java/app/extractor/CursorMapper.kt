/*
 * One class takes three roles, chosen by the kind passed to its constructor: a logger, a store
 * function and a constructor factory. As a logger it discards every message. As a store function,
 * kind 2 reads from an SQLite database every transport context that has at least one event, and
 * any other kind reports whether a cursor has rows.
 */
package app.extractor

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import okhttp3.logging.HttpLoggingInterceptor
import store.StoreFunction
import transport.TransportContexts
import transport.priority.PriorityMapping
import java.lang.reflect.Constructor
import java.util.ArrayList

class CursorMapper(@JvmField val kind: Int) : SeekerFactory, HttpLoggingInterceptor.Logger, StoreFunction {

    override fun log(message: String) {
    }

    override fun apply(obj: Any?): Any? {
        when (kind) {
            2 -> {
                // The join with events keeps only contexts that some event references, and
                // distinct drops repeats when several events share one context.
                val cursorRawQuery = (obj as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                )
                val arrayList: ArrayList<Any?>
                try {
                    arrayList = ArrayList()
                    while (cursorRawQuery.moveToNext()) {
                        val builder = TransportContexts.builder()
                        builder.setBackendName(cursorRawQuery.getString(1))
                        builder.priority = PriorityMapping.valueOf(cursorRawQuery.getInt(2))
                        val string = cursorRawQuery.getString(3)
                        // Extras are stored Base64-encoded with default flags, and a NULL column
                        // stays null instead of being decoded.
                        builder.extras = if (string == null) null else Base64.decode(string, 0)
                        arrayList.add(builder.build())
                    }
                } finally {
                    // Closed in finally so the cursor is released even when building a row throws.
                    cursorRawQuery.close()
                }
                return arrayList
            }
            else -> return (obj as Cursor).count > 0
        }
    }

    /**
     * Loads the class by name and checks with asSubclass that it extends InterstitialAdLoader,
     * which throws ClassCastException otherwise. It then returns the class's public no-argument
     * constructor.
     */
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    override fun getConstructor2(): Constructor<*> {
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(InterstitialAdLoader::class.java).getConstructor()
    }
}
