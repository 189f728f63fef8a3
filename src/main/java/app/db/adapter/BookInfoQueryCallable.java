/*
 * Turns the rows of a Room query into a list of BookInfo objects for a DAO. The branch taken
 * depends on the kind value given at construction. call() casts the DAO's database to
 * AppDatabase_Impl and passes it with the stored query to a_2.n to get a Cursor. It then walks the
 * cursor row by row, builds one BookInfo per row, collects them in an ArrayList and closes the
 * cursor before returning. Kind 0 takes each column position from a column name through a_2.g;
 * every other kind reads fixed positions 0 to 39, and kind 2 goes through a private helper. The
 * query is shared by every call on the instance and is released only from finalize, never from
 * call.
 */
package app.db.adapter;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.a_2;

import com.valtenix.smooth.room.AppDatabase_Impl;
import com.valtenix.smooth.room.entities.BookInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * 按 kind 执行对应的 BookInfo 列表查询, 对象回收时释放查询.
 */
public final class BookInfoQueryCallable implements Callable {
    /**
     * Picks the branch in call(): 0 maps columns through names, 2 hands off to readBookInfos, and
     * 1 and every other value read fixed positions inline; finalize treats every value the same.
     */
    public final int kind;
    /**
     * Room query shared by every call on this instance; call never releases it, so it stays held
     * until finalize runs.
     */
    public final RoomSQLiteQuery query;
    /**
     * Provides the database through its database field, which call casts to AppDatabase_Impl; a
     * database of any other runtime type makes that cast throw ClassCastException before any
     * cursor is opened.
     */
    public final BookInfoDao dao;

    /**
     * Stores the arguments without checks: author becomes the DAO, captor the query and ordinal
     * the kind, so a null DAO or query fails only later, in call or finalize.
     */
    public BookInfoQueryCallable(final BookInfoDao author, final RoomSQLiteQuery captor, final int ordinal) {
        this.kind = ordinal;
        this.dao = author;
        this.query = captor;
    }

    /**
     * Returns a raw ArrayList holding one BookInfo per cursor row, in cursor order; a result with
     * zero rows gives an empty list, never null.
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                // The cursor is obtained before the try block, so if a_2.n throws there is no
                // cursor to close and the exception leaves call directly.
                final Cursor cursor = a_2.n((AppDatabase_Impl) dao.database, this.query);
                try {
                    // All forty positions are resolved once, before the first row, and reused for
                    // every row; each comes from a column name passed to a_2.g rather than from a
                    // fixed position, which is what separates kind 0 from the other kinds.
                    final int bookUrlIndex = a_2.g(cursor, "bookUrl");
                    final int originIndex = a_2.g(cursor, "origin");
                    final int originNameIndex = a_2.g(cursor, "originName");
                    final int tocUrlIndex = a_2.g(cursor, "tocUrl");
                    final int originOrderIndex = a_2.g(cursor, "originOrder");
                    final int customCoverUrlIndex = a_2.g(cursor, "customCoverUrl");
                    final int introIndex = a_2.g(cursor, "intro");
                    final int customIntroIndex = a_2.g(cursor, "customIntro");
                    final int charsetIndex = a_2.g(cursor, "charset");
                    final int typeIndex = a_2.g(cursor, "type");
                    final int groupIndex = a_2.g(cursor, "group");
                    final int latestChapterTitleIndex = a_2.g(cursor, "latestChapterTitle");
                    final int latestChapterTimeIndex = a_2.g(cursor, "latestChapterTime");
                    final int lastCheckTimeIndex = a_2.g(cursor, "lastCheckTime");
                    final int lastCheckCountIndex = a_2.g(cursor, "lastCheckCount");
                    final int totalChapterNumIndex = a_2.g(cursor, "totalChapterNum");
                    final int durChapterTitleIndex = a_2.g(cursor, "durChapterTitle");
                    final int durChapterIndexIndex = a_2.g(cursor, "durChapterIndex");
                    final int durChapterPosIndex = a_2.g(cursor, "durChapterPos");
                    final int durChapterTimeIndex = a_2.g(cursor, "durChapterTime");
                    final int canUpdateIndex = a_2.g(cursor, "canUpdate");
                    final int orderIndex = a_2.g(cursor, "order");
                    final int variableIndex = a_2.g(cursor, "variable");
                    final int nameIndex = a_2.g(cursor, "name");
                    final int authorIndex = a_2.g(cursor, "author");
                    final int coverUrlIndex = a_2.g(cursor, "coverUrl");
                    final int bookTypeIdIndex = a_2.g(cursor, "bookTypeId");
                    final int bookChannelIdIndex = a_2.g(cursor, "bookChannelId");
                    final int bookStatusIndex = a_2.g(cursor, "bookStatus");
                    final int hotStatusIndex = a_2.g(cursor, "hotStatus");
                    final int recommendStatusIndex = a_2.g(cursor, "recommendStatus");
                    final int endStatusIndex = a_2.g(cursor, "endStatus");
                    final int durationIndex = a_2.g(cursor, "duration");
                    final int setNumberIndex = a_2.g(cursor, "setNumber");
                    final int broadcastIndex = a_2.g(cursor, "broadcast");
                    final int categoryNameIndex = a_2.g(cursor, "categoryName");
                    final int channelNameIndex = a_2.g(cursor, "channelName");
                    final int bookSIdIndex = a_2.g(cursor, "bookSId");
                    final int wordCountIndex = a_2.g(cursor, "wordCount");
                    final int bookVipStatusIndex = a_2.g(cursor, "bookVipStatus");
                    // The capacity is presized to getCount() so the list need not grow while rows
                    // are added; a count of 0 still yields a valid empty list.
                    final ArrayList list = new ArrayList(cursor.getCount());
                    // moveToNext starts before the first row and returns false once past the last,
                    // so each row is visited once and an empty cursor skips the loop entirely.
                    while (cursor.moveToNext()) {
                        final BookInfo book = new BookInfo();
                        // Text columns check isNull first and store null for SQL NULL instead of
                        // calling getString.
                        book.setBookUrl(cursor.isNull(bookUrlIndex) ? null : cursor.getString(bookUrlIndex));
                        book.setOrigin(cursor.isNull(originIndex) ? null : cursor.getString(originIndex));
                        book.setOriginName(cursor.isNull(originNameIndex) ? null : cursor.getString(originNameIndex));
                        book.setTocUrl(cursor.isNull(tocUrlIndex) ? null : cursor.getString(tocUrlIndex));
                        // Numeric columns have no null check and go straight into int or long
                        // setters, so a SQL NULL here becomes whatever the cursor returns for it,
                        // not a null field.
                        book.setOriginOrder(cursor.getInt(originOrderIndex));
                        book.setCustomCoverUrl(cursor.isNull(customCoverUrlIndex) ? null : cursor.getString(customCoverUrlIndex));
                        book.setIntro(cursor.isNull(introIndex) ? null : cursor.getString(introIndex));
                        book.setCustomIntro(cursor.isNull(customIntroIndex) ? null : cursor.getString(customIntroIndex));
                        book.setCharset(cursor.isNull(charsetIndex) ? null : cursor.getString(charsetIndex));
                        book.setType(cursor.getInt(typeIndex));
                        // group, the chapter and check times, and the type and channel ids are
                        // read as long; the other numeric columns are read as int, so a value
                        // beyond the int range in those columns does not fit.
                        book.setGroup(cursor.getLong(groupIndex));
                        book.setLatestChapterTitle(cursor.isNull(latestChapterTitleIndex) ? null : cursor.getString(latestChapterTitleIndex));
                        book.setLatestChapterTime(cursor.getLong(latestChapterTimeIndex));
                        book.setLastCheckTime(cursor.getLong(lastCheckTimeIndex));
                        book.setLastCheckCount(cursor.getInt(lastCheckCountIndex));
                        book.setTotalChapterNum(cursor.getInt(totalChapterNumIndex));
                        book.setDurChapterTitle(cursor.isNull(durChapterTitleIndex) ? null : cursor.getString(durChapterTitleIndex));
                        book.setDurChapterIndex(cursor.getInt(durChapterIndexIndex));
                        book.setDurChapterPos(cursor.getInt(durChapterPosIndex));
                        book.setDurChapterTime(cursor.getLong(durChapterTimeIndex));
                        // canUpdate is stored as an integer: only 0 maps to false and any other
                        // value maps to true, e.g. 0 gives false while 1 or 5 give true.
                        boolean canUpdate = true;
                        if (cursor.getInt(canUpdateIndex) == 0) {
                            canUpdate = false;
                        }
                        book.setCanUpdate(canUpdate);
                        book.setOrder(cursor.getInt(orderIndex));
                        book.setVariable(cursor.isNull(variableIndex) ? null : cursor.getString(variableIndex));
                        book.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                        book.setAuthor(cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex));
                        book.setCoverUrl(cursor.isNull(coverUrlIndex) ? null : cursor.getString(coverUrlIndex));
                        book.setBookTypeId(cursor.getLong(bookTypeIdIndex));
                        book.setBookChannelId(cursor.getLong(bookChannelIdIndex));
                        book.setBookStatus(cursor.getInt(bookStatusIndex));
                        book.setHotStatus(cursor.getInt(hotStatusIndex));
                        book.setRecommendStatus(cursor.getInt(recommendStatusIndex));
                        book.setEndStatus(cursor.getInt(endStatusIndex));
                        book.setDuration(cursor.getInt(durationIndex));
                        book.setSetNumber(cursor.getInt(setNumberIndex));
                        book.setBroadcast(cursor.isNull(broadcastIndex) ? null : cursor.getString(broadcastIndex));
                        book.setCategoryName(cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex));
                        book.setChannelName(cursor.isNull(channelNameIndex) ? null : cursor.getString(channelNameIndex));
                        book.setBookSId(cursor.isNull(bookSIdIndex) ? null : cursor.getString(bookSIdIndex));
                        book.setWordCount(cursor.isNull(wordCountIndex) ? null : cursor.getString(wordCountIndex));
                        book.setBookVipStatus(cursor.getInt(bookVipStatusIndex));
                        list.add(book);
                    }
                    // The list is fully built while the cursor is still open; the finally block
                    // closes the cursor only after this return value is computed.
                    return list;
                } finally {
                    // Closing in finally frees the cursor on every exit, including when a getter
                    // or setter throws partway through a row, and in that case no partial list is
                    // returned.
                    cursor.close();
                }
            }
            // Kind 1 resolves no names, so the query has to return exactly the layout read below,
            // index 0 bookUrl through index 39 bookVipStatus, forty columns in all.
            case 1: {
                // 列按查询中的固定顺序读取
                final Cursor cursor = a_2.n((AppDatabase_Impl) dao.database, this.query);
                try {
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final BookInfo book = new BookInfo();
                        // Example of the positional contract: if a query put name at index 0, the
                        // name text would be stored in bookUrl and the fields after it would
                        // shift; nothing in this mapping checks column names.
                        book.setBookUrl(cursor.isNull(0) ? null : cursor.getString(0));
                        book.setOrigin(cursor.isNull(1) ? null : cursor.getString(1));
                        book.setOriginName(cursor.isNull(2) ? null : cursor.getString(2));
                        book.setTocUrl(cursor.isNull(3) ? null : cursor.getString(3));
                        book.setOriginOrder(cursor.getInt(4));
                        book.setCustomCoverUrl(cursor.isNull(5) ? null : cursor.getString(5));
                        book.setIntro(cursor.isNull(6) ? null : cursor.getString(6));
                        book.setCustomIntro(cursor.isNull(7) ? null : cursor.getString(7));
                        book.setCharset(cursor.isNull(8) ? null : cursor.getString(8));
                        book.setType(cursor.getInt(9));
                        book.setGroup(cursor.getLong(10));
                        book.setLatestChapterTitle(cursor.isNull(11) ? null : cursor.getString(11));
                        book.setLatestChapterTime(cursor.getLong(12));
                        book.setLastCheckTime(cursor.getLong(13));
                        book.setLastCheckCount(cursor.getInt(14));
                        book.setTotalChapterNum(cursor.getInt(15));
                        book.setDurChapterTitle(cursor.isNull(16) ? null : cursor.getString(16));
                        book.setDurChapterIndex(cursor.getInt(17));
                        book.setDurChapterPos(cursor.getInt(18));
                        book.setDurChapterTime(cursor.getLong(19));
                        // Same canUpdate rule as kind 0, written as a comparison: 0 gives false
                        // and any other integer gives true.
                        book.setCanUpdate(cursor.getInt(20) != 0);
                        book.setOrder(cursor.getInt(21));
                        book.setVariable(cursor.isNull(22) ? null : cursor.getString(22));
                        book.setName(cursor.isNull(23) ? null : cursor.getString(23));
                        book.setAuthor(cursor.isNull(24) ? null : cursor.getString(24));
                        book.setCoverUrl(cursor.isNull(25) ? null : cursor.getString(25));
                        book.setBookTypeId(cursor.getLong(26));
                        book.setBookChannelId(cursor.getLong(27));
                        book.setBookStatus(cursor.getInt(28));
                        book.setHotStatus(cursor.getInt(29));
                        book.setRecommendStatus(cursor.getInt(30));
                        book.setEndStatus(cursor.getInt(31));
                        book.setDuration(cursor.getInt(32));
                        book.setSetNumber(cursor.getInt(33));
                        book.setBroadcast(cursor.isNull(34) ? null : cursor.getString(34));
                        book.setCategoryName(cursor.isNull(35) ? null : cursor.getString(35));
                        book.setChannelName(cursor.isNull(36) ? null : cursor.getString(36));
                        book.setBookSId(cursor.isNull(37) ? null : cursor.getString(37));
                        book.setWordCount(cursor.isNull(38) ? null : cursor.getString(38));
                        book.setBookVipStatus(cursor.getInt(39));
                        // Each BookInfo is added only after all forty setters have run, so the
                        // list never holds a half-filled object.
                        list.add(book);
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
            // Kind 2 gives the same result as kind 1 by way of readBookInfos, which reads the same
            // fixed positions.
            case 2:
                return readBookInfos();
            // Any kind other than 0, 1 and 2, including negative values, lands here and uses the
            // positional layout, so an unexpected kind still returns a list rather than failing.
            default: {
                final Cursor cursor = a_2.n((AppDatabase_Impl) dao.database, this.query);
                try {
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final BookInfo book = new BookInfo();
                        book.setBookUrl(cursor.isNull(0) ? null : cursor.getString(0));
                        book.setOrigin(cursor.isNull(1) ? null : cursor.getString(1));
                        book.setOriginName(cursor.isNull(2) ? null : cursor.getString(2));
                        book.setTocUrl(cursor.isNull(3) ? null : cursor.getString(3));
                        book.setOriginOrder(cursor.getInt(4));
                        book.setCustomCoverUrl(cursor.isNull(5) ? null : cursor.getString(5));
                        book.setIntro(cursor.isNull(6) ? null : cursor.getString(6));
                        book.setCustomIntro(cursor.isNull(7) ? null : cursor.getString(7));
                        book.setCharset(cursor.isNull(8) ? null : cursor.getString(8));
                        book.setType(cursor.getInt(9));
                        book.setGroup(cursor.getLong(10));
                        book.setLatestChapterTitle(cursor.isNull(11) ? null : cursor.getString(11));
                        book.setLatestChapterTime(cursor.getLong(12));
                        book.setLastCheckTime(cursor.getLong(13));
                        book.setLastCheckCount(cursor.getInt(14));
                        book.setTotalChapterNum(cursor.getInt(15));
                        book.setDurChapterTitle(cursor.isNull(16) ? null : cursor.getString(16));
                        book.setDurChapterIndex(cursor.getInt(17));
                        book.setDurChapterPos(cursor.getInt(18));
                        book.setDurChapterTime(cursor.getLong(19));
                        // Same integer-to-boolean rule for canUpdate: zero is false, anything else
                        // is true.
                        book.setCanUpdate(cursor.getInt(20) != 0);
                        book.setOrder(cursor.getInt(21));
                        book.setVariable(cursor.isNull(22) ? null : cursor.getString(22));
                        book.setName(cursor.isNull(23) ? null : cursor.getString(23));
                        book.setAuthor(cursor.isNull(24) ? null : cursor.getString(24));
                        book.setCoverUrl(cursor.isNull(25) ? null : cursor.getString(25));
                        book.setBookTypeId(cursor.getLong(26));
                        book.setBookChannelId(cursor.getLong(27));
                        book.setBookStatus(cursor.getInt(28));
                        book.setHotStatus(cursor.getInt(29));
                        book.setRecommendStatus(cursor.getInt(30));
                        book.setEndStatus(cursor.getInt(31));
                        book.setDuration(cursor.getInt(32));
                        book.setSetNumber(cursor.getInt(33));
                        book.setBroadcast(cursor.isNull(34) ? null : cursor.getString(34));
                        book.setCategoryName(cursor.isNull(35) ? null : cursor.getString(35));
                        book.setChannelName(cursor.isNull(36) ? null : cursor.getString(36));
                        book.setBookSId(cursor.isNull(37) ? null : cursor.getString(37));
                        book.setWordCount(cursor.isNull(38) ? null : cursor.getString(38));
                        book.setBookVipStatus(cursor.getInt(39));
                        list.add(book);
                    }
                    return list;
                } finally {
                    // The cursor is closed here on both the normal return and the exception path;
                    // the query stays open for later calls.
                    cursor.close();
                }
            }
        }
    }

    /**
     * Runs when the garbage collector reclaims this object, which comes with no timing guarantee,
     * so the query stays held for an unknown span after the last call.
     */
    @Override
    public final void finalize() {
        // Every label falls through to the same statement, so each kind, known or not, ends in the
        // same release.
        switch (kind) {
            case 0:
            case 1:
            case 2:
            default:
                // This is the only release of the query in the class; no path through call
                // releases it.
                this.query.release();
        }
    }

    /**
     * Serves kind 2 with the same positional mapping as kind 1 and the default branch, so a change
     * to the column layout has to be made in all three places, with the name lookups in kind 0
     * updated to match.
     */
    private final Object readBookInfos() {
        // Obtained outside the try block, as in call, so a failure here leaves nothing to close.
        final Cursor cursor = a_2.n((AppDatabase_Impl) dao.database, this.query);
        try {
            // Presized to the row count; an empty cursor returns an empty list.
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final BookInfo book = new BookInfo();
                book.setBookUrl(cursor.isNull(0) ? null : cursor.getString(0));
                book.setOrigin(cursor.isNull(1) ? null : cursor.getString(1));
                book.setOriginName(cursor.isNull(2) ? null : cursor.getString(2));
                book.setTocUrl(cursor.isNull(3) ? null : cursor.getString(3));
                book.setOriginOrder(cursor.getInt(4));
                book.setCustomCoverUrl(cursor.isNull(5) ? null : cursor.getString(5));
                book.setIntro(cursor.isNull(6) ? null : cursor.getString(6));
                book.setCustomIntro(cursor.isNull(7) ? null : cursor.getString(7));
                book.setCharset(cursor.isNull(8) ? null : cursor.getString(8));
                book.setType(cursor.getInt(9));
                book.setGroup(cursor.getLong(10));
                book.setLatestChapterTitle(cursor.isNull(11) ? null : cursor.getString(11));
                book.setLatestChapterTime(cursor.getLong(12));
                book.setLastCheckTime(cursor.getLong(13));
                book.setLastCheckCount(cursor.getInt(14));
                book.setTotalChapterNum(cursor.getInt(15));
                book.setDurChapterTitle(cursor.isNull(16) ? null : cursor.getString(16));
                book.setDurChapterIndex(cursor.getInt(17));
                book.setDurChapterPos(cursor.getInt(18));
                book.setDurChapterTime(cursor.getLong(19));
                // Integer 0 becomes false and any other value becomes true.
                book.setCanUpdate(cursor.getInt(20) != 0);
                book.setOrder(cursor.getInt(21));
                book.setVariable(cursor.isNull(22) ? null : cursor.getString(22));
                book.setName(cursor.isNull(23) ? null : cursor.getString(23));
                book.setAuthor(cursor.isNull(24) ? null : cursor.getString(24));
                book.setCoverUrl(cursor.isNull(25) ? null : cursor.getString(25));
                book.setBookTypeId(cursor.getLong(26));
                book.setBookChannelId(cursor.getLong(27));
                book.setBookStatus(cursor.getInt(28));
                book.setHotStatus(cursor.getInt(29));
                book.setRecommendStatus(cursor.getInt(30));
                book.setEndStatus(cursor.getInt(31));
                book.setDuration(cursor.getInt(32));
                book.setSetNumber(cursor.getInt(33));
                book.setBroadcast(cursor.isNull(34) ? null : cursor.getString(34));
                book.setCategoryName(cursor.isNull(35) ? null : cursor.getString(35));
                book.setChannelName(cursor.isNull(36) ? null : cursor.getString(36));
                book.setBookSId(cursor.isNull(37) ? null : cursor.getString(37));
                book.setWordCount(cursor.isNull(38) ? null : cursor.getString(38));
                // The last column read is index 39, so the query must return at least forty
                // columns in this order.
                book.setBookVipStatus(cursor.getInt(39));
                list.add(book);
            }
            return list;
        } finally {
            // Closed in finally after the list is complete, and also when a read throws partway
            // through a row.
            cursor.close();
        }
    }
}
