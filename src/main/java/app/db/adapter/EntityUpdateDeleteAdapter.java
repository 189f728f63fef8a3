/*
 * Maps a kind number, fixed in the constructor, to one SQL statement and to the matching way of
 * binding an entity's fields into it. c() returns the statement text, and f() fills its
 * placeholders from a BookChapter, BookInfo, PayEntity or ReadRecord. Both must run under the same
 * kind for the bind positions to line up with the placeholders. Kinds 1, 3 and 5 delete one row by
 * its key, kinds 0, 2 and 4 rewrite a whole row matched by its key, and every other kind falls to
 * the readRecord update.
 */
package app.db.adapter;

import androidx.room.e_2;
import androidx.room.l0_2;

import com.valtenix.smooth.room.entities.BookChapter;
import com.valtenix.smooth.room.entities.BookInfo;
import com.valtenix.smooth.room.entities.PayEntity;
import com.valtenix.smooth.room.entities.ReadRecord;

import sqlite.SqlStatement;

/**
 * 多数据表更新删除适配器
 */
public final class EntityUpdateDeleteAdapter
        extends e_2 {
    /**
     * Chooses both the SQL text in c() and the entity layout bound in f(); it is read on every
     * call and never changed after construction.
     */
    public final int kind2;

    public EntityUpdateDeleteAdapter(l0_2 __db, int kind) {
        super(__db);
        this.kind2 = kind;
    }

    /**
     * The default label sits before case 0, but Java matches case 0 explicitly, so default catches
     * only 6, values above 6 and negative values.
     */
    @Override
    public final String c() {
        switch (this.kind2) {
            case 1:
                return "DELETE FROM `books` WHERE `bookUrl` = ?";
            case 2:
                // The statement has 41 placeholders: the 40 SET columns, then the WHERE key.
                // UPDATE OR ABORT tells SQLite to stop this statement and undo its changes if a
                // constraint fails.
                return "UPDATE OR ABORT `books` SET `bookUrl` = ?,`origin` = ?,`originName` = ?,`tocUrl` = ?,`originOrder` = ?,`customCoverUrl` = ?,`intro` = ?,`customIntro` = ?,`charset` = ?,`type` = ?,`group` = ?,`latestChapterTitle` = ?,`latestChapterTime` = ?,`lastCheckTime` = ?,`lastCheckCount` = ?,`totalChapterNum` = ?,`durChapterTitle` = ?,`durChapterIndex` = ?,`durChapterPos` = ?,`durChapterTime` = ?,`canUpdate` = ?,`order` = ?,`variable` = ?,`name` = ?,`author` = ?,`coverUrl` = ?,`bookTypeId` = ?,`bookChannelId` = ?,`bookStatus` = ?,`hotStatus` = ?,`recommendStatus` = ?,`endStatus` = ?,`duration` = ?,`setNumber` = ?,`broadcast` = ?,`categoryName` = ?,`channelName` = ?,`bookSId` = ?,`wordCount` = ?,`bookVipStatus` = ? WHERE `bookUrl` = ?";
            case 3:
                return "DELETE FROM `pay_entity` WHERE `purchaseToken` = ?";
            case 4:
                // Twelve SET columns take positions 1 to 12, and the WHERE purchaseToken takes
                // position 13.
                return "UPDATE OR ABORT `pay_entity` SET `purchaseToken` = ?,`developerPayload` = ?,`orderId` = ?,`originalJson` = ?,`packageName` = ?,`purchaseState` = ?,`purchaseTime` = ?,`skus` = ?,`userId` = ?,`signature` = ?,`fulfillmentState` = ?,`vipEndTimeBeforePurchase` = ? WHERE `purchaseToken` = ?";
            case 5:
                return "DELETE FROM `readRecord` WHERE `deviceId` = ? AND `bookName` = ?";
            default:
                // Seven SET columns take positions 1 to 7, then deviceId and bookName as a
                // two-part key take positions 8 and 9.
                return "UPDATE OR ABORT `readRecord` SET `deviceId` = ?,`bookName` = ?,`bookId` = ?,`url` = ?,`author` = ?,`readTime` = ?,`bookVipStatus` = ? WHERE `deviceId` = ? AND `bookName` = ?";
            case 0:
                // Thirteen SET columns take positions 1 to 13, then the url and bookUrl key take
                // positions 14 and 15.
                return "UPDATE OR ABORT `chapters` SET `url` = ?,`title` = ?,`baseUrl` = ?,`bookUrl` = ?,`index` = ?,`isVip` = ?,`isPay` = ?,`isVolume` = ?,`resourceUrl` = ?,`tag` = ?,`start` = ?,`end` = ?,`variable` = ? WHERE `url` = ? AND `bookUrl` = ?";
        }

    }

    /**
     * Binds the given entity into the statement from c(), casting it to the entity type for this
     * kind. Passing a different type throws ClassCastException before anything is bound. A null
     * text field becomes SQL NULL rather than an empty string, and numbers are bound as longs.
     */
    @Override
    public final void f(SqlStatement statement, Object object) {
        switch (this.kind2) {
            case 1:
                // Only the key is bound here, since the delete text has a single placeholder.
                BookInfo deletedBook = (BookInfo) object;
                if (deletedBook.getBookUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, deletedBook.getBookUrl());
                }

                return;
            case 2:
                // Positions follow the SET order in the kind-2 text exactly. Adding or moving a
                // column there means renumbering every bind after it.
                BookInfo book = (BookInfo) object;
                if (book.getBookUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, book.getBookUrl());
                }

                if (book.getOrigin() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, book.getOrigin());
                }

                if (book.getOriginName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, book.getOriginName());
                }

                if (book.getTocUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, book.getTocUrl());
                }

                // Numeric getters are bound directly without a null check, unlike the string
                // fields above.
                statement.bindLong(5, book.getOriginOrder());
                if (book.getCustomCoverUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, book.getCustomCoverUrl());
                }

                if (book.getIntro() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, book.getIntro());
                }

                if (book.getCustomIntro() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, book.getCustomIntro());
                }

                if (book.getCharset() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, book.getCharset());
                }

                statement.bindLong(10, book.getType());
                statement.bindLong(11, book.getGroup());
                if (book.getLatestChapterTitle() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, book.getLatestChapterTitle());
                }

                statement.bindLong(13, book.getLatestChapterTime());
                statement.bindLong(14, book.getLastCheckTime());
                statement.bindLong(15, book.getLastCheckCount());
                statement.bindLong(16, book.getTotalChapterNum());
                if (book.getDurChapterTitle() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, book.getDurChapterTitle());
                }

                statement.bindLong(18, book.getDurChapterIndex());
                statement.bindLong(19, book.getDurChapterPos());
                statement.bindLong(20, book.getDurChapterTime());
                // Booleans are stored as integers, so canUpdate true binds 1 and false binds 0.
                statement.bindLong(21, (long) (book.getCanUpdate() ? 1 : 0));
                statement.bindLong(22, book.getOrder());
                if (book.getVariable() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, book.getVariable());
                }

                if (book.getName() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, book.getName());
                }

                if (book.getAuthor() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, book.getAuthor());
                }

                if (book.getCoverUrl() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, book.getCoverUrl());
                }

                statement.bindLong(27, book.getBookTypeId());
                statement.bindLong(28, book.getBookChannelId());
                statement.bindLong(29, book.getBookStatus());
                statement.bindLong(30, book.getHotStatus());
                statement.bindLong(31, book.getRecommendStatus());
                statement.bindLong(32, book.getEndStatus());
                statement.bindLong(33, book.getDuration());
                statement.bindLong(34, book.getSetNumber());
                if (book.getBroadcast() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, book.getBroadcast());
                }

                if (book.getCategoryName() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, book.getCategoryName());
                }

                if (book.getChannelName() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, book.getChannelName());
                }

                if (book.getBookSId() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, book.getBookSId());
                }

                if (book.getWordCount() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, book.getWordCount());
                }

                statement.bindLong(40, book.getBookVipStatus());
                // The WHERE key is read from the same object as the SET value at position 1, so
                // the row is found by its current bookUrl and that column is rewritten with the
                // same value.
                if (book.getBookUrl() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, book.getBookUrl());
                }

                return;
            case 3:
                // The single placeholder is the purchaseToken that identifies the row to delete.
                PayEntity deletedPay = (PayEntity) object;
                if (deletedPay.getPurchaseToken() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, deletedPay.getPurchaseToken());
                }

                return;
            case 4:
                // Binds positions 1 to 12 in the same order as the kind-4 SET list, then the key
                // again at position 13.
                PayEntity pay = (PayEntity) object;
                if (pay.getPurchaseToken() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, pay.getPurchaseToken());
                }

                if (pay.getDeveloperPayload() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, pay.getDeveloperPayload());
                }

                if (pay.getOrderId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, pay.getOrderId());
                }

                if (pay.getOriginalJson() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, pay.getOriginalJson());
                }

                if (pay.getPackageName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, pay.getPackageName());
                }

                statement.bindLong(6, pay.getPurchaseState());
                statement.bindLong(7, pay.getPurchaseTime());
                if (pay.getSkus() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, pay.getSkus());
                }

                statement.bindLong(9, pay.getUserId());
                if (pay.getSignature() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, pay.getSignature());
                }

                statement.bindLong(11, pay.getFulfillmentState());
                statement.bindLong(12, pay.getVipEndTimeBeforePurchase());
                // The key is bound a second time for the WHERE clause, so the matched row keeps
                // its purchaseToken.
                if (pay.getPurchaseToken() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, pay.getPurchaseToken());
                }

                return;
            case 5:
                // The delete needs both parts of the composite key, deviceId at 1 and bookName at
                // 2. If only one were bound, the other placeholder would stay unset.
                ReadRecord deletedRecord = (ReadRecord) object;
                if (deletedRecord.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, deletedRecord.getDeviceId());
                }

                if (deletedRecord.getBookName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deletedRecord.getBookName());
                }

                return;
            default:
                // Reached for kind 6 and for every unlisted kind, all of which use the readRecord
                // update text from c().
                ReadRecord record = (ReadRecord) object;
                if (record.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, record.getDeviceId());
                }

                if (record.getBookName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, record.getBookName());
                }

                statement.bindLong(3, record.getBookId());
                if (record.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, record.getUrl());
                }

                if (record.getAuthor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, record.getAuthor());
                }

                statement.bindLong(6, record.getReadTime());
                statement.bindLong(7, record.getBookVipStatus());
                // Positions 8 and 9 repeat the key from positions 1 and 2 for the WHERE clause. So
                // the row is matched by its current deviceId and bookName.
                if (record.getDeviceId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, record.getDeviceId());
                }

                if (record.getBookName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, record.getBookName());
                }

                return;
            case 0:
                // Case 0 has no return, but it is the last label, so control leaves the switch
                // after binding position 15.
                BookChapter chapter = (BookChapter) object;
                if (chapter.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, chapter.getUrl());
                }

                if (chapter.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, chapter.getTitle());
                }

                if (chapter.getBaseUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, chapter.getBaseUrl());
                }

                if (chapter.getBookUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, chapter.getBookUrl());
                }

                statement.bindLong(5, chapter.getIndex());
                // isVip, isPay and isVolume become 1 or 0 in that order at positions 6 to 8, for
                // example a paid non-VIP chapter that is not a volume binds 0, 1, 0.
                statement.bindLong(6, (long) (chapter.isVip() ? 1 : 0));
                statement.bindLong(7, (long) (chapter.isPay() ? 1 : 0));
                statement.bindLong(8, (long) (chapter.isVolume() ? 1 : 0));
                if (chapter.getResourceUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, chapter.getResourceUrl());
                }

                if (chapter.getTag() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, chapter.getTag());
                }

                // start and end are checked for null before bindLong. A null becomes SQL NULL
                // here, where unboxing a null inside bindLong would throw NullPointerException.
                if (chapter.getStart() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, chapter.getStart());
                }

                if (chapter.getEnd() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, chapter.getEnd());
                }

                if (chapter.getVariable() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, chapter.getVariable());
                }

                // url and bookUrl are bound again at 14 and 15 to form the WHERE key. A chapter is
                // therefore matched by both, not by url alone.
                if (chapter.getUrl() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, chapter.getUrl());
                }

                if (chapter.getBookUrl() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, chapter.getBookUrl());
                }

        }
    }
}
