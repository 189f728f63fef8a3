/*
 * Sets up and checks the schema of two Room databases, AppDatabase_Impl and TaskDataBase_Impl,
 * from one class. The constructor stores the database object and a tag in databaseId, and every
 * override branches on that tag. c writes the full schema for the chosen database, f drops its
 * entity tables, o enables SQLite foreign keys for the app database before passing db on to the
 * database object, and r compares the tables on disk with expected column, foreign key and index
 * descriptions. The CREATE statements in c and the expected descriptions in r and validateSchema
 * describe the same schema, so they must be changed together or r reports a mismatch for a
 * database c just built.
 */
package app.database.migration

import androidx.compose.runtime.snapshots.g_2
import androidx.room.l0_2
import androidx.room.q0_2
import androidx.room.util.h_2
import androidx.room.util.i_2
import androidx.room.util.j
import androidx.room.util.k_2
import com.valtenix.smooth.room.AppDatabase_Impl
import q4.c_2
import zlc.season.rxdownload4.recorder.TaskDataBase_Impl

/**
 * The two constructors are the only places databaseId and database are set. They always pair tag 0
 * with an AppDatabase_Impl and tag 1 with a TaskDataBase_Impl, so each cast of database inside a
 * when branch matches its tag and cannot throw. Any tag other than 0 falls into the TaskDataBase
 * branches.
 */
class RoomOpenCallback : g_2 {
    // 0 for AppDatabase_Impl, 1 for TaskDataBase_Impl
    @JvmField
    val databaseId: Int
    /**
     * Held as the common type l0_2; the methods cast it back to the concrete implementation that
     * databaseId selects.
     */
    @JvmField
    val database: l0_2

    /**
     * Tag 1 selects the task_record branch in every override; the pair (2, 1) is passed to the g_2
     * constructor unchanged.
     */
    constructor(impl: TaskDataBase_Impl) : super(2, 1) {
        this.databaseId = 1
        this.database = impl
    }

    /**
     * Tag 0 selects the nine-table branch in every override; the pair (10, 1) is passed to the g_2
     * constructor unchanged.
     */
    constructor(impl: AppDatabase_Impl) : super(10, 1) {
        this.databaseId = 0
        this.database = impl
    }

    /**
     * Passes each DDL statement to db.k in a fixed order for the selected database. Every CREATE
     * uses IF NOT EXISTS, so running it against a database that already holds a table leaves that
     * table as it is rather than failing, and an outdated table is not altered either.
     */
    final override fun c(db: c_2) {
        when (this.databaseId) {
            0 -> {
                // books is keyed by bookUrl alone; the unique index on the next line also forbids
                // two rows with the same name, author and origin, even if their bookUrl values
                // differ.
                db.k("CREATE TABLE IF NOT EXISTS `books` (`bookUrl` TEXT NOT NULL, `origin` TEXT NOT NULL, `originName` TEXT NOT NULL, `tocUrl` TEXT, `originOrder` INTEGER NOT NULL, `customCoverUrl` TEXT, `intro` TEXT, `customIntro` TEXT, `charset` TEXT, `type` INTEGER NOT NULL, `group` INTEGER NOT NULL, `latestChapterTitle` TEXT, `latestChapterTime` INTEGER NOT NULL, `lastCheckTime` INTEGER NOT NULL, `lastCheckCount` INTEGER NOT NULL, `totalChapterNum` INTEGER NOT NULL, `durChapterTitle` TEXT, `durChapterIndex` INTEGER NOT NULL, `durChapterPos` INTEGER NOT NULL, `durChapterTime` INTEGER NOT NULL, `canUpdate` INTEGER NOT NULL, `order` INTEGER NOT NULL, `variable` TEXT, `name` TEXT NOT NULL, `author` TEXT NOT NULL, `coverUrl` TEXT, `bookTypeId` INTEGER NOT NULL, `bookChannelId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `hotStatus` INTEGER NOT NULL, `recommendStatus` INTEGER NOT NULL, `endStatus` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `setNumber` INTEGER NOT NULL, `broadcast` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `channelName` TEXT NOT NULL, `bookSId` TEXT NOT NULL, `wordCount` TEXT, `bookVipStatus` INTEGER NOT NULL, PRIMARY KEY(`bookUrl`))")
                db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_books_name_author_origin` ON `books` (`name`, `author`, `origin`)")
                // The composite key (url, bookUrl) lets the same url appear once per book. The
                // foreign key ties bookUrl to books with ON DELETE CASCADE, so deleting a book
                // also removes its chapters, but only while SQLite foreign keys are on, which o
                // enables for this database.
                db.k("CREATE TABLE IF NOT EXISTS `chapters` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `baseUrl` TEXT NOT NULL, `bookUrl` TEXT NOT NULL, `index` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `isPay` INTEGER NOT NULL, `isVolume` INTEGER NOT NULL, `resourceUrl` TEXT, `tag` TEXT, `start` INTEGER, `end` INTEGER, `variable` TEXT, PRIMARY KEY(`url`, `bookUrl`), FOREIGN KEY(`bookUrl`) REFERENCES `books`(`bookUrl`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // This non-unique index on bookUrl is listed separately in validateSchema, so it
                // has to stay even though the unique index below also starts with bookUrl.
                db.k("CREATE INDEX IF NOT EXISTS `index_chapters_bookUrl` ON `chapters` (`bookUrl`)")
                // Within one book each chapter index may occur only once: a second row for book A
                // with index 5 is rejected even if its url differs.
                db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_chapters_bookUrl_index` ON `chapters` (`bookUrl`, `index`)")
                // One row per word. usage and lastUseTime are NOT NULL with no default, so every
                // insert must supply them.
                db.k("CREATE TABLE IF NOT EXISTS `search_keywords` (`word` TEXT NOT NULL, `usage` INTEGER NOT NULL, `lastUseTime` INTEGER NOT NULL, PRIMARY KEY(`word`))")
                db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_keywords_word` ON `search_keywords` (`word`)")
                db.k("CREATE TABLE IF NOT EXISTS `pay_entity` (`purchaseToken` TEXT NOT NULL, `developerPayload` TEXT NOT NULL, `orderId` TEXT NOT NULL, `originalJson` TEXT NOT NULL, `packageName` TEXT NOT NULL, `purchaseState` INTEGER NOT NULL, `purchaseTime` INTEGER NOT NULL, `skus` TEXT NOT NULL, `userId` INTEGER NOT NULL, `signature` TEXT NOT NULL, `fulfillmentState` INTEGER NOT NULL, `vipEndTimeBeforePurchase` INTEGER NOT NULL, PRIMARY KEY(`purchaseToken`))")
                // Keyed by the pair (deviceId, bookName), which allows one row per book name per
                // device; bookId is not part of the key.
                db.k("CREATE TABLE IF NOT EXISTS `readRecord` (`deviceId` TEXT NOT NULL, `bookName` TEXT NOT NULL, `bookId` INTEGER NOT NULL, `url` TEXT NOT NULL, `author` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `bookVipStatus` INTEGER NOT NULL, PRIMARY KEY(`deviceId`, `bookName`))")
                // Most user columns are NOT NULL with no default. Only seven columns accept NULL:
                // introduction, lastLoginTime, nickName, oldNickName, updateTime, vipEndTime and
                // vipStartTime.
                db.k("CREATE TABLE IF NOT EXISTS `user` (`userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `email` TEXT NOT NULL, `headImageUrl` TEXT NOT NULL, `idToken` TEXT NOT NULL, `introduction` TEXT, `ip` TEXT NOT NULL, `isEmailVerified` INTEGER NOT NULL, `lastLoginTime` INTEGER, `nickName` TEXT, `oldNickName` TEXT, `os` TEXT NOT NULL, `password` TEXT NOT NULL, `phone` TEXT NOT NULL, `provider` TEXT NOT NULL, `sex` INTEGER NOT NULL, `updateTime` INTEGER, `validFlag` INTEGER NOT NULL, `vipEndTime` INTEGER, `vipStartTime` INTEGER, `vipStatus` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
                // The two single-column, non-unique indices that follow are both expected by
                // validateSchema.
                db.k("CREATE TABLE IF NOT EXISTS `book_sources` (`bookSourceUrl` TEXT NOT NULL, `bookSourceName` TEXT NOT NULL, `bookSourceGroup` TEXT, `bookSourceType` INTEGER NOT NULL, `customOrder` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `supported` INTEGER NOT NULL, `loginUrl` TEXT, `respondTime` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `rawJson` TEXT NOT NULL, PRIMARY KEY(`bookSourceUrl`))")
                db.k("CREATE INDEX IF NOT EXISTS `index_book_sources_enabled` ON `book_sources` (`enabled`)")
                db.k("CREATE INDEX IF NOT EXISTS `index_book_sources_bookSourceType` ON `book_sources` (`bookSourceType`)")
                // A result row is keyed by (keyword, sourceUrl, bookUrl), so the same book from
                // the same source is stored once for each search keyword.
                db.k("CREATE TABLE IF NOT EXISTS `source_search_books` (`keyword` TEXT NOT NULL, `sourceUrl` TEXT NOT NULL, `sourceName` TEXT NOT NULL, `name` TEXT NOT NULL, `author` TEXT NOT NULL, `bookUrl` TEXT NOT NULL, `coverUrl` TEXT, `intro` TEXT, `kind` TEXT, `lastChapter` TEXT, `wordCount` TEXT, `variable` TEXT, `responseTimeMs` INTEGER NOT NULL, `dataJson` TEXT, PRIMARY KEY(`keyword`, `sourceUrl`, `bookUrl`))")
                db.k("CREATE INDEX IF NOT EXISTS `index_source_search_books_keyword` ON `source_search_books` (`keyword`)")
                db.k("CREATE INDEX IF NOT EXISTS `index_source_search_books_sourceUrl` ON `source_search_books` (`sourceUrl`)")
                // Keyed by (sourceUrl, host): one cookie string per host for each source.
                db.k("CREATE TABLE IF NOT EXISTS `cookies` (`sourceUrl` TEXT NOT NULL, `host` TEXT NOT NULL, `cookie` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`sourceUrl`, `host`))")
                // The master table holds one row with id 42. INSERT OR REPLACE on the next line
                // overwrites that row if it exists instead of adding a second one, so repeated
                // runs leave exactly one identity string.
                db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The literal is stored as given; the task branch writes its own, different
                // literal under the same id.
                db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f4679c5440515332888547cff74eec22')")
            }
            else -> {
                // All eleven task_record columns are NOT NULL and id is the only key column,
                // matching the expected description built in r.
                db.k("CREATE TABLE IF NOT EXISTS `task_record` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `abnormalExit` INTEGER NOT NULL, `url` TEXT NOT NULL, `taskName` TEXT NOT NULL, `saveName` TEXT NOT NULL, `savePath` TEXT NOT NULL, `extraInfo` TEXT NOT NULL, `downloadSize` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `isChunked` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // r expects this unique ascending index on id, so removing it here also requires
                // editing r.
                db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_task_record_id` ON `task_record` (`id`)")
                // The same master-table steps as the app branch, with this database's own identity
                // literal.
                db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a1740849b5b13a0ce7e9a1a1c0833ca')")
            }
        }
    }

    /**
     * Drops the entity tables of the selected database using IF EXISTS, so a table that is already
     * missing is skipped rather than raising an error. room_master_table is not dropped here.
     */
    final override fun f(db: c_2) {
        when (this.databaseId) {
            0 -> {
                // books is dropped before chapters. If foreign keys are on, SQLite deletes a
                // table's rows before dropping it, and that delete cascades into chapters before
                // chapters itself is dropped.
                db.k("DROP TABLE IF EXISTS `books`")
                db.k("DROP TABLE IF EXISTS `chapters`")
                db.k("DROP TABLE IF EXISTS `search_keywords`")
                db.k("DROP TABLE IF EXISTS `pay_entity`")
                db.k("DROP TABLE IF EXISTS `readRecord`")
                db.k("DROP TABLE IF EXISTS `user`")
                db.k("DROP TABLE IF EXISTS `book_sources`")
                db.k("DROP TABLE IF EXISTS `source_search_books`")
                db.k("DROP TABLE IF EXISTS `cookies`")
                (database as AppDatabase_Impl).javaClass
            }
            else -> {
                db.k("DROP TABLE IF EXISTS `task_record`")
                (database as TaskDataBase_Impl).javaClass
            }
        }
    }

    final override fun o(db: c_2) {
        when (this.databaseId) {
            0 -> {
                val impl = database as AppDatabase_Impl
                impl.javaClass
                db.k("PRAGMA foreign_keys = ON")
                impl.r(androidx.room.driver.a_2(db))
            }
            else -> {
                val impl = database as TaskDataBase_Impl
                impl.javaClass
                impl.r(androidx.room.driver.a_2(db))
            }
        }
    }

    /**
     * Does no work on the database. The only effect of each branch is the cast, which the
     * constructor pairing keeps from failing.
     */
    final override fun l() {
        when (this.databaseId) {
            0 -> (database as AppDatabase_Impl).javaClass
            else -> (database as TaskDataBase_Impl).javaClass
        }
    }

    /**
     * Both branches make the same call on an a_2 built from db, so the result does not depend on
     * databaseId.
     */
    final override fun p(db: c_2) {
        when (this.databaseId) {
            0 -> {
                androidx.room.util.a_2.d(androidx.room.driver.a_2(db))
            }
            else -> {
                androidx.room.util.a_2.d(androidx.room.driver.a_2(db))
            }
        }
    }

    /**
     * Returns a q0_2 whose first argument is true when the schema on disk equals the expected one.
     * When they differ it is false, and the message names the table and shows both descriptions.
     * The app database is handled by validateSchema; the task branch checks its single table
     * inline.
     */
    final override fun r(db: c_2): q0_2 {
        when (this.databaseId) {
            0 -> return validateSchema(db)
            else -> {
                // The capacity of 11 equals the number of task_record columns. The first h_2
                // argument is 1 for id and 0 for every other column, matching id as the sole
                // PRIMARY KEY column in c. The last argument is true on all eleven columns,
                // matching their NOT NULL.
                val columns = HashMap<String, h_2>(11)
                columns.put("id", h_2(1, 1, "id", "INTEGER", null, true))
                columns.put("status", h_2(0, 1, "status", "INTEGER", null, true))
                columns.put("abnormalExit", h_2(0, 1, "abnormalExit", "INTEGER", null, true))
                columns.put("url", h_2(0, 1, "url", "TEXT", null, true))
                columns.put("taskName", h_2(0, 1, "taskName", "TEXT", null, true))
                columns.put("saveName", h_2(0, 1, "saveName", "TEXT", null, true))
                columns.put("savePath", h_2(0, 1, "savePath", "TEXT", null, true))
                columns.put("extraInfo", h_2(0, 1, "extraInfo", "TEXT", null, true))
                columns.put("downloadSize", h_2(0, 1, "downloadSize", "INTEGER", null, true))
                columns.put("totalSize", h_2(0, 1, "totalSize", "INTEGER", null, true))
                columns.put("isChunked", h_2(0, 1, "isChunked", "INTEGER", null, true))
                // The expected description has no foreign keys (an empty i_2 set) and one j entry:
                // index_task_record_id, unique, on id, ascending. Both must agree with the two
                // statements c issues for this table.
                val expected = k_2("task_record", columns, HashSet<i_2>(0), HashSet<j>(1).also {
                    val orders = listOf("ASC")
                    it.add(j("index_task_record_id", true, listOf("id"), orders))
                })
                // The result of k_2.a for db and the table name is compared with expected using
                // equals; any difference in columns, foreign keys or indices gives false.
                val found = k_2.a(db, "task_record")
                return if (expected == found) {
                    q0_2(true, null)
                } else {
                    // The message joins the table name, an entity class name and the string forms
                    // of both descriptions, in the form "task_record(...).\n Expected:\n...\n
                    // Found:\n...".
                    q0_2(false, "task_record(zlc.season.rxdownload4.recorder.TaskEntity).\n Expected:\n" + expected + "\n Found:\n" + found)
                }
            }
        }
    }

    // Compares each AppDatabase table with the schema it was built for, stopping at the first mismatch.
    private fun validateSchema(db: c_2): q0_2 {
        // The capacity of 40 equals the number of books columns. In each h_2 here the first
        // argument is nonzero only for bookUrl, the one PRIMARY KEY column. The last argument is
        // true exactly for the columns c declares NOT NULL. A column added in c therefore needs a
        // matching entry here with the same type and nullability.
        val columns = HashMap<String, h_2>(40)
        columns.put("bookUrl", h_2(1, 1, "bookUrl", "TEXT", null, true))
        columns.put("origin", h_2(0, 1, "origin", "TEXT", null, true))
        columns.put("originName", h_2(0, 1, "originName", "TEXT", null, true))
        columns.put("tocUrl", h_2(0, 1, "tocUrl", "TEXT", null, false))
        columns.put("originOrder", h_2(0, 1, "originOrder", "INTEGER", null, true))
        columns.put("customCoverUrl", h_2(0, 1, "customCoverUrl", "TEXT", null, false))
        columns.put("intro", h_2(0, 1, "intro", "TEXT", null, false))
        columns.put("customIntro", h_2(0, 1, "customIntro", "TEXT", null, false))
        columns.put("charset", h_2(0, 1, "charset", "TEXT", null, false))
        columns.put("type", h_2(0, 1, "type", "INTEGER", null, true))
        columns.put("group", h_2(0, 1, "group", "INTEGER", null, true))
        columns.put("latestChapterTitle", h_2(0, 1, "latestChapterTitle", "TEXT", null, false))
        columns.put("latestChapterTime", h_2(0, 1, "latestChapterTime", "INTEGER", null, true))
        columns.put("lastCheckTime", h_2(0, 1, "lastCheckTime", "INTEGER", null, true))
        columns.put("lastCheckCount", h_2(0, 1, "lastCheckCount", "INTEGER", null, true))
        columns.put("totalChapterNum", h_2(0, 1, "totalChapterNum", "INTEGER", null, true))
        columns.put("durChapterTitle", h_2(0, 1, "durChapterTitle", "TEXT", null, false))
        columns.put("durChapterIndex", h_2(0, 1, "durChapterIndex", "INTEGER", null, true))
        columns.put("durChapterPos", h_2(0, 1, "durChapterPos", "INTEGER", null, true))
        columns.put("durChapterTime", h_2(0, 1, "durChapterTime", "INTEGER", null, true))
        columns.put("canUpdate", h_2(0, 1, "canUpdate", "INTEGER", null, true))
        columns.put("order", h_2(0, 1, "order", "INTEGER", null, true))
        columns.put("variable", h_2(0, 1, "variable", "TEXT", null, false))
        columns.put("name", h_2(0, 1, "name", "TEXT", null, true))
        columns.put("author", h_2(0, 1, "author", "TEXT", null, true))
        columns.put("coverUrl", h_2(0, 1, "coverUrl", "TEXT", null, false))
        columns.put("bookTypeId", h_2(0, 1, "bookTypeId", "INTEGER", null, true))
        columns.put("bookChannelId", h_2(0, 1, "bookChannelId", "INTEGER", null, true))
        columns.put("bookStatus", h_2(0, 1, "bookStatus", "INTEGER", null, true))
        columns.put("hotStatus", h_2(0, 1, "hotStatus", "INTEGER", null, true))
        columns.put("recommendStatus", h_2(0, 1, "recommendStatus", "INTEGER", null, true))
        columns.put("endStatus", h_2(0, 1, "endStatus", "INTEGER", null, true))
        columns.put("duration", h_2(0, 1, "duration", "INTEGER", null, true))
        columns.put("setNumber", h_2(0, 1, "setNumber", "INTEGER", null, true))
        columns.put("broadcast", h_2(0, 1, "broadcast", "TEXT", null, true))
        columns.put("categoryName", h_2(0, 1, "categoryName", "TEXT", null, true))
        columns.put("channelName", h_2(0, 1, "channelName", "TEXT", null, true))
        columns.put("bookSId", h_2(0, 1, "bookSId", "TEXT", null, true))
        columns.put("wordCount", h_2(0, 1, "wordCount", "TEXT", null, false))
        columns.put("bookVipStatus", h_2(0, 1, "bookVipStatus", "INTEGER", null, true))
        // books has no foreign keys and one unique index over name, author and origin, all
        // ascending. The column list order must match the order in the CREATE INDEX statement.
        val expected = k_2("books", columns, HashSet<i_2>(0), HashSet<j>(1).also {
            it.add(j("index_books_name_author_origin", true, listOf("name", "author", "origin"), listOf("ASC", "ASC", "ASC")))
        })
        val found = k_2.a(db, "books")
        // A mismatch on books returns at once and no later table is checked. Each else branch
        // below repeats this pattern for the next table, in the same order c creates them.
        return if (expected != found) {
            q0_2(false, "books(com.valtenix.smooth.room.entities.BookInfo).\n Expected:\n" + expected + "\n Found:\n" + found)
        } else {
            val chapterColumns = HashMap<String, h_2>(13)
            chapterColumns.put("url", h_2(1, 1, "url", "TEXT", null, true))
            chapterColumns.put("title", h_2(0, 1, "title", "TEXT", null, true))
            chapterColumns.put("baseUrl", h_2(0, 1, "baseUrl", "TEXT", null, true))
            // bookUrl gets 2 and url gets 1, their positions in PRIMARY KEY(url, bookUrl);
            // swapping them in c would make this check fail.
            chapterColumns.put("bookUrl", h_2(2, 1, "bookUrl", "TEXT", null, true))
            chapterColumns.put("index", h_2(0, 1, "index", "INTEGER", null, true))
            chapterColumns.put("isVip", h_2(0, 1, "isVip", "INTEGER", null, true))
            chapterColumns.put("isPay", h_2(0, 1, "isPay", "INTEGER", null, true))
            chapterColumns.put("isVolume", h_2(0, 1, "isVolume", "INTEGER", null, true))
            chapterColumns.put("resourceUrl", h_2(0, 1, "resourceUrl", "TEXT", null, false))
            chapterColumns.put("tag", h_2(0, 1, "tag", "TEXT", null, false))
            chapterColumns.put("start", h_2(0, 1, "start", "INTEGER", null, false))
            chapterColumns.put("end", h_2(0, 1, "end", "INTEGER", null, false))
            chapterColumns.put("variable", h_2(0, 1, "variable", "TEXT", null, false))
            // The single i_2 entry carries the same target table, actions and column lists as the
            // FOREIGN KEY clause in c.
            val chapterExpected = k_2("chapters", chapterColumns, HashSet<i_2>(1).also {
                it.add(i_2("books", "CASCADE", "NO ACTION", listOf("bookUrl"), listOf("bookUrl")))
            }, HashSet<j>(2).also {
                // The first index is marked false and the second true, matching CREATE INDEX
                // versus CREATE UNIQUE INDEX for these two names in c.
                it.add(j("index_chapters_bookUrl", false, listOf("bookUrl"), listOf("ASC")))
                it.add(j("index_chapters_bookUrl_index", true, listOf("bookUrl", "index"), listOf("ASC", "ASC")))
            })
            val chapterFound = k_2.a(db, "chapters")
            // This if/else is the last expression of the enclosing else block, so its q0_2 becomes
            // the return value of validateSchema. The same holds at each nested level below.
            if (chapterExpected != chapterFound) {
                q0_2(false, "chapters(com.valtenix.smooth.room.entities.BookChapter).\n Expected:\n" + chapterExpected + "\n Found:\n" + chapterFound)
            } else {
                val keywordColumns = HashMap<String, h_2>(3)
                keywordColumns.put("word", h_2(1, 1, "word", "TEXT", null, true))
                keywordColumns.put("usage", h_2(0, 1, "usage", "INTEGER", null, true))
                keywordColumns.put("lastUseTime", h_2(0, 1, "lastUseTime", "INTEGER", null, true))
                // One unique index on word is expected in addition to word being the primary key,
                // because c creates both.
                val keywordExpected = k_2("search_keywords", keywordColumns, HashSet<i_2>(0), HashSet<j>(1).also {
                    it.add(j("index_search_keywords_word", true, listOf("word"), listOf("ASC")))
                })
                val keywordFound = k_2.a(db, "search_keywords")
                if (keywordExpected != keywordFound) {
                    q0_2(false, "search_keywords(com.valtenix.smooth.room.entities.SearchKeyword).\n Expected:\n" + keywordExpected + "\n Found:\n" + keywordFound)
                } else {
                    val payColumns = HashMap<String, h_2>(12)
                    payColumns.put("purchaseToken", h_2(1, 1, "purchaseToken", "TEXT", null, true))
                    payColumns.put("developerPayload", h_2(0, 1, "developerPayload", "TEXT", null, true))
                    payColumns.put("orderId", h_2(0, 1, "orderId", "TEXT", null, true))
                    payColumns.put("originalJson", h_2(0, 1, "originalJson", "TEXT", null, true))
                    payColumns.put("packageName", h_2(0, 1, "packageName", "TEXT", null, true))
                    payColumns.put("purchaseState", h_2(0, 1, "purchaseState", "INTEGER", null, true))
                    payColumns.put("purchaseTime", h_2(0, 1, "purchaseTime", "INTEGER", null, true))
                    payColumns.put("skus", h_2(0, 1, "skus", "TEXT", null, true))
                    payColumns.put("userId", h_2(0, 1, "userId", "INTEGER", null, true))
                    payColumns.put("signature", h_2(0, 1, "signature", "TEXT", null, true))
                    payColumns.put("fulfillmentState", h_2(0, 1, "fulfillmentState", "INTEGER", null, true))
                    payColumns.put("vipEndTimeBeforePurchase", h_2(0, 1, "vipEndTimeBeforePurchase", "INTEGER", null, true))
                    // pay_entity is expected to have no foreign keys and no indices, so adding an
                    // index in c also requires adding a j entry here.
                    val payExpected = k_2("pay_entity", payColumns, HashSet<i_2>(0), HashSet<j>(0))
                    val payFound = k_2.a(db, "pay_entity")
                    if (payExpected != payFound) {
                        q0_2(false, "pay_entity(com.valtenix.smooth.room.entities.PayEntity).\n Expected:\n" + payExpected + "\n Found:\n" + payFound)
                    } else {
                        val recordColumns = HashMap<String, h_2>(7)
                        recordColumns.put("deviceId", h_2(1, 1, "deviceId", "TEXT", null, true))
                        // bookName gets 2 and deviceId gets 1, matching PRIMARY KEY(deviceId,
                        // bookName).
                        recordColumns.put("bookName", h_2(2, 1, "bookName", "TEXT", null, true))
                        recordColumns.put("bookId", h_2(0, 1, "bookId", "INTEGER", null, true))
                        recordColumns.put("url", h_2(0, 1, "url", "TEXT", null, true))
                        recordColumns.put("author", h_2(0, 1, "author", "TEXT", null, true))
                        recordColumns.put("readTime", h_2(0, 1, "readTime", "INTEGER", null, true))
                        recordColumns.put("bookVipStatus", h_2(0, 1, "bookVipStatus", "INTEGER", null, true))
                        // readRecord is expected to have no foreign keys and no indices.
                        val recordExpected = k_2("readRecord", recordColumns, HashSet<i_2>(0), HashSet<j>(0))
                        val recordFound = k_2.a(db, "readRecord")
                        if (recordExpected != recordFound) {
                            q0_2(false, "readRecord(com.valtenix.smooth.room.entities.ReadRecord).\n Expected:\n" + recordExpected + "\n Found:\n" + recordFound)
                        } else {
                            // The capacity of 22 equals the number of user columns. The seven
                            // columns that c leaves nullable carry false as the last argument.
                            val userColumns = HashMap<String, h_2>(22)
                            userColumns.put("userId", h_2(1, 1, "userId", "INTEGER", null, true))
                            userColumns.put("userName", h_2(0, 1, "userName", "TEXT", null, true))
                            userColumns.put("createTime", h_2(0, 1, "createTime", "INTEGER", null, true))
                            userColumns.put("email", h_2(0, 1, "email", "TEXT", null, true))
                            userColumns.put("headImageUrl", h_2(0, 1, "headImageUrl", "TEXT", null, true))
                            userColumns.put("idToken", h_2(0, 1, "idToken", "TEXT", null, true))
                            userColumns.put("introduction", h_2(0, 1, "introduction", "TEXT", null, false))
                            userColumns.put("ip", h_2(0, 1, "ip", "TEXT", null, true))
                            userColumns.put("isEmailVerified", h_2(0, 1, "isEmailVerified", "INTEGER", null, true))
                            userColumns.put("lastLoginTime", h_2(0, 1, "lastLoginTime", "INTEGER", null, false))
                            userColumns.put("nickName", h_2(0, 1, "nickName", "TEXT", null, false))
                            userColumns.put("oldNickName", h_2(0, 1, "oldNickName", "TEXT", null, false))
                            userColumns.put("os", h_2(0, 1, "os", "TEXT", null, true))
                            userColumns.put("password", h_2(0, 1, "password", "TEXT", null, true))
                            userColumns.put("phone", h_2(0, 1, "phone", "TEXT", null, true))
                            userColumns.put("provider", h_2(0, 1, "provider", "TEXT", null, true))
                            userColumns.put("sex", h_2(0, 1, "sex", "INTEGER", null, true))
                            userColumns.put("updateTime", h_2(0, 1, "updateTime", "INTEGER", null, false))
                            userColumns.put("validFlag", h_2(0, 1, "validFlag", "INTEGER", null, true))
                            userColumns.put("vipEndTime", h_2(0, 1, "vipEndTime", "INTEGER", null, false))
                            userColumns.put("vipStartTime", h_2(0, 1, "vipStartTime", "INTEGER", null, false))
                            userColumns.put("vipStatus", h_2(0, 1, "vipStatus", "INTEGER", null, true))
                            val userExpected = k_2("user", userColumns, HashSet<i_2>(0), HashSet<j>(0))
                            val userFound = k_2.a(db, "user")
                            if (userExpected != userFound) {
                                q0_2(false, "user(com.valtenix.smooth.room.entities.User).\n Expected:\n" + userExpected + "\n Found:\n" + userFound)
                            } else {
                                val sourceColumns = HashMap<String, h_2>(11)
                                sourceColumns.put("bookSourceUrl", h_2(1, 1, "bookSourceUrl", "TEXT", null, true))
                                sourceColumns.put("bookSourceName", h_2(0, 1, "bookSourceName", "TEXT", null, true))
                                sourceColumns.put("bookSourceGroup", h_2(0, 1, "bookSourceGroup", "TEXT", null, false))
                                sourceColumns.put("bookSourceType", h_2(0, 1, "bookSourceType", "INTEGER", null, true))
                                sourceColumns.put("customOrder", h_2(0, 1, "customOrder", "INTEGER", null, true))
                                sourceColumns.put("enabled", h_2(0, 1, "enabled", "INTEGER", null, true))
                                sourceColumns.put("supported", h_2(0, 1, "supported", "INTEGER", null, true))
                                sourceColumns.put("loginUrl", h_2(0, 1, "loginUrl", "TEXT", null, false))
                                sourceColumns.put("respondTime", h_2(0, 1, "respondTime", "INTEGER", null, true))
                                sourceColumns.put("lastUpdateTime", h_2(0, 1, "lastUpdateTime", "INTEGER", null, true))
                                sourceColumns.put("rawJson", h_2(0, 1, "rawJson", "TEXT", null, true))
                                // Both book_sources indices are non-unique, one column each and
                                // ascending.
                                val sourceExpected = k_2("book_sources", sourceColumns, HashSet<i_2>(0), HashSet<j>(2).also {
                                    it.add(j("index_book_sources_enabled", false, listOf("enabled"), listOf("ASC")))
                                    it.add(j("index_book_sources_bookSourceType", false, listOf("bookSourceType"), listOf("ASC")))
                                })
                                val sourceFound = k_2.a(db, "book_sources")
                                if (sourceExpected != sourceFound) {
                                    q0_2(false, "book_sources(com.valtenix.smooth.room.entities.BookSourceEntity).\n Expected:\n" + sourceExpected + "\n Found:\n" + sourceFound)
                                } else {
                                    val searchColumns = HashMap<String, h_2>(14)
                                    searchColumns.put("keyword", h_2(1, 1, "keyword", "TEXT", null, true))
                                    searchColumns.put("sourceUrl", h_2(2, 1, "sourceUrl", "TEXT", null, true))
                                    searchColumns.put("sourceName", h_2(0, 1, "sourceName", "TEXT", null, true))
                                    searchColumns.put("name", h_2(0, 1, "name", "TEXT", null, true))
                                    searchColumns.put("author", h_2(0, 1, "author", "TEXT", null, true))
                                    // bookUrl gets 3, after keyword at 1 and sourceUrl at 2,
                                    // following PRIMARY KEY(keyword, sourceUrl, bookUrl).
                                    searchColumns.put("bookUrl", h_2(3, 1, "bookUrl", "TEXT", null, true))
                                    searchColumns.put("coverUrl", h_2(0, 1, "coverUrl", "TEXT", null, false))
                                    searchColumns.put("intro", h_2(0, 1, "intro", "TEXT", null, false))
                                    searchColumns.put("kind", h_2(0, 1, "kind", "TEXT", null, false))
                                    searchColumns.put("lastChapter", h_2(0, 1, "lastChapter", "TEXT", null, false))
                                    searchColumns.put("wordCount", h_2(0, 1, "wordCount", "TEXT", null, false))
                                    searchColumns.put("variable", h_2(0, 1, "variable", "TEXT", null, false))
                                    searchColumns.put("responseTimeMs", h_2(0, 1, "responseTimeMs", "INTEGER", null, true))
                                    searchColumns.put("dataJson", h_2(0, 1, "dataJson", "TEXT", null, false))
                                    // Two non-unique indices are expected, on keyword and on
                                    // sourceUrl; none exists on bookUrl.
                                    val searchExpected = k_2("source_search_books", searchColumns, HashSet<i_2>(0), HashSet<j>(2).also {
                                        it.add(j("index_source_search_books_keyword", false, listOf("keyword"), listOf("ASC")))
                                        it.add(j("index_source_search_books_sourceUrl", false, listOf("sourceUrl"), listOf("ASC")))
                                    })
                                    val searchFound = k_2.a(db, "source_search_books")
                                    if (searchExpected != searchFound) {
                                        q0_2(false, "source_search_books(com.valtenix.smooth.room.entities.SourceSearchBookEntity).\n Expected:\n" + searchExpected + "\n Found:\n" + searchFound)
                                    } else {
                                        val cookieColumns = HashMap<String, h_2>(4)
                                        cookieColumns.put("sourceUrl", h_2(1, 1, "sourceUrl", "TEXT", null, true))
                                        // host gets 2 after sourceUrl at 1, the order of PRIMARY
                                        // KEY(sourceUrl, host).
                                        cookieColumns.put("host", h_2(2, 1, "host", "TEXT", null, true))
                                        cookieColumns.put("cookie", h_2(0, 1, "cookie", "TEXT", null, true))
                                        cookieColumns.put("updatedAt", h_2(0, 1, "updatedAt", "INTEGER", null, true))
                                        // cookies is expected to have no foreign keys and no
                                        // indices.
                                        val cookieExpected = k_2("cookies", cookieColumns, HashSet<i_2>(0), HashSet<j>(0))
                                        val cookieFound = k_2.a(db, "cookies")
                                        if (cookieExpected != cookieFound) {
                                            q0_2(false, "cookies(com.valtenix.smooth.room.entities.SourceCookieEntity).\n Expected:\n" + cookieExpected + "\n Found:\n" + cookieFound)
                                        } else {
                                            // Reached only when all nine tables match; the result
                                            // is true with no message.
                                            q0_2(true, null)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
