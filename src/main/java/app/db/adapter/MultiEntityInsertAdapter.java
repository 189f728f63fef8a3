/*
 * Maps eight entity classes to Room insert-or-replace statements, with one adapter instance per
 * table chosen by the variant number. c() returns the SQL text for the variant. f() casts the
 * given item to that variant's entity class and binds its fields into a statement by 1-based
 * position. The two methods must stay in step: the column order in each string of c() is the order
 * of the bind indexes in the matching case of f(). The variant is fixed at construction, so one
 * instance only ever handles one table.
 */
package app.db.adapter;

import androidx.room.l0_2;

import com.valtenix.smooth.room.entities.BookChapter;
import com.valtenix.smooth.room.entities.BookInfo;
import com.valtenix.smooth.room.entities.BookSourceEntity;
import com.valtenix.smooth.room.entities.PayEntity;
import com.valtenix.smooth.room.entities.ReadRecord;
import com.valtenix.smooth.room.entities.SourceCookieEntity;
import com.valtenix.smooth.room.entities.SourceSearchBookEntity;
import com.valtenix.smooth.room.entities.User;

import sqlite.SqlStatement;

/**
 * Both methods use the same variant numbering: 0 is chapters with BookChapter, 1 books with
 * BookInfo, 2 book_sources with BookSourceEntity, 3 pay_entity with PayEntity, 4 readRecord with
 * ReadRecord, 5 cookies with SourceCookieEntity, and 6 source_search_books with
 * SourceSearchBookEntity. Any other value, including negatives and values above 6, selects the
 * user table with User.
 */
public final class MultiEntityInsertAdapter extends androidx.room.e_2 {
    /**
     * Picks the table and entity class. Being final, it cannot change after construction. No range
     * check is made, so out-of-range values go to the user default in both methods.
     */
    public final int variant;

    /**
     * The database argument is passed unchanged to the superclass constructor; the variant is
     * stored without validation.
     */
    public MultiEntityInsertAdapter(l0_2 database, int variant) {
        super(database);
        this.variant = variant;
    }

    /**
     * Every string uses INSERT OR REPLACE, so when an insert conflicts with an existing row's key,
     * SQLite deletes that row and writes the new one instead of failing. Column names are wrapped
     * in backticks, which SQLite accepts as identifier quotes. That quoting lets keyword names
     * such as index, group and order be used as columns.
     */
    @Override
    public final String c() {
        switch (variant) {
            // Has 13 columns, bound as indexes 1 to 13 in case 0 of f().
            case 0: return "INSERT OR REPLACE INTO `chapters` (`url`,`title`,`baseUrl`,`bookUrl`,`index`,`isVip`,`isPay`,`isVolume`,`resourceUrl`,`tag`,`start`,`end`,`variable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Has 40 columns, and the bind indexes in case 1 of f() run from 1 to 40 in exactly
            // this order. Adding or moving a column here means renumbering every bind after it.
            case 1: return "INSERT OR REPLACE INTO `books` (`bookUrl`,`origin`,`originName`,`tocUrl`,`originOrder`,`customCoverUrl`,`intro`,`customIntro`,`charset`,`type`,`group`,`latestChapterTitle`,`latestChapterTime`,`lastCheckTime`,`lastCheckCount`,`totalChapterNum`,`durChapterTitle`,`durChapterIndex`,`durChapterPos`,`durChapterTime`,`canUpdate`,`order`,`variable`,`name`,`author`,`coverUrl`,`bookTypeId`,`bookChannelId`,`bookStatus`,`hotStatus`,`recommendStatus`,`endStatus`,`duration`,`setNumber`,`broadcast`,`categoryName`,`channelName`,`bookSId`,`wordCount`,`bookVipStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Has 11 columns, matched by case 2 of f().
            case 2: return "INSERT OR REPLACE INTO `book_sources` (`bookSourceUrl`,`bookSourceName`,`bookSourceGroup`,`bookSourceType`,`customOrder`,`enabled`,`supported`,`loginUrl`,`respondTime`,`lastUpdateTime`,`rawJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            // Has 12 columns, matched by case 3 of f().
            case 3: return "INSERT OR REPLACE INTO `pay_entity` (`purchaseToken`,`developerPayload`,`orderId`,`originalJson`,`packageName`,`purchaseState`,`purchaseTime`,`skus`,`userId`,`signature`,`fulfillmentState`,`vipEndTimeBeforePurchase`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            // Has 7 columns, matched by case 4 of f().
            case 4: return "INSERT OR REPLACE INTO `readRecord` (`deviceId`,`bookName`,`bookId`,`url`,`author`,`readTime`,`bookVipStatus`) VALUES (?,?,?,?,?,?,?)";
            // Has 4 columns, matched by case 5 of f().
            case 5: return "INSERT OR REPLACE INTO `cookies` (`sourceUrl`,`host`,`cookie`,`updatedAt`) VALUES (?,?,?,?)";
            // Has 14 columns, matched by case 6 of f().
            case 6: return "INSERT OR REPLACE INTO `source_search_books` (`keyword`,`sourceUrl`,`sourceName`,`name`,`author`,`bookUrl`,`coverUrl`,`intro`,`kind`,`lastChapter`,`wordCount`,`variable`,`responseTimeMs`,`dataJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Reached for every variant outside 0 to 6; its 22 columns are matched by the default
            // branch of f().
            default: return "INSERT OR REPLACE INTO `user` (`userId`,`userName`,`createTime`,`email`,`headImageUrl`,`idToken`,`introduction`,`ip`,`isEmailVerified`,`lastLoginTime`,`nickName`,`oldNickName`,`os`,`password`,`phone`,`provider`,`sex`,`updateTime`,`validFlag`,`vipEndTime`,`vipStartTime`,`vipStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * The cast at the top of each case throws ClassCastException before anything is bound if item
     * is not the class the variant expects. Three binding rules repeat in every case. A nullable
     * reference field is tested first and bound with bindNull, otherwise with bindString or
     * bindLong. A boolean becomes 1 for true and 0 for false. A numeric getter with no null test
     * goes straight to bindLong. Each getter behind a null test is called twice, once for the test
     * and once for the bind.
     */
    @Override
    public final void f(SqlStatement statement, Object item) {
        // There is one local per entity class; only the one for the current variant gets assigned.
        BookChapter bookChapter;
        BookInfo bookInfo;
        BookSourceEntity bookSourceEntity;
        PayEntity payEntity;
        ReadRecord readRecord;
        SourceCookieEntity sourceCookieEntity;
        SourceSearchBookEntity sourceSearchBookEntity;
        User user;
        // The switch has no break statements, so each case leaves through a return after its last
        // bind. Without that return, control would fall into the next case and cast the same item
        // to a different class, which would throw.
        switch (this.variant) {
            case 0:
                bookChapter = (BookChapter) item;
                // Positions are 1-based, so index 1 pairs with url, the first column in the
                // chapters string of c().
                if (bookChapter.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, bookChapter.getUrl());
                }
                if (bookChapter.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, bookChapter.getTitle());
                }
                if (bookChapter.getBaseUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, bookChapter.getBaseUrl());
                }
                if (bookChapter.getBookUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, bookChapter.getBookUrl());
                }
                // The index is bound without a null test, unlike start and end further down.
                statement.bindLong(5, bookChapter.getIndex());
                // Booleans become integers: isVip true binds 1 at index 6, and false binds 0. The
                // same applies to isPay and isVolume at 7 and 8.
                statement.bindLong(6, bookChapter.isVip() ? 1 : 0);
                statement.bindLong(7, bookChapter.isPay() ? 1 : 0);
                statement.bindLong(8, bookChapter.isVolume() ? 1 : 0);
                if (bookChapter.getResourceUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, bookChapter.getResourceUrl());
                }
                if (bookChapter.getTag() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, bookChapter.getTag());
                }
                // start and end are null-tested before bindLong, so a missing value is stored as
                // NULL rather than 0. For example, start null and end 500 binds NULL at 11 and 500
                // at 12.
                if (bookChapter.getStart() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, bookChapter.getStart());
                }
                if (bookChapter.getEnd() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, bookChapter.getEnd());
                }
                // variable is the last chapter column, so both branches return here to end the
                // case.
                if (bookChapter.getVariable() == null) {
                    statement.bindNull(13);
                    return;
                } else {
                    statement.bindString(13, bookChapter.getVariable());
                    return;
                }
            case 1:
                // Case 1 binds 40 values: string fields are null-tested, while numeric and boolean
                // fields are bound directly.
                bookInfo = (BookInfo) item;
                if (bookInfo.getBookUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, bookInfo.getBookUrl());
                }
                if (bookInfo.getOrigin() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, bookInfo.getOrigin());
                }
                if (bookInfo.getOriginName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, bookInfo.getOriginName());
                }
                if (bookInfo.getTocUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, bookInfo.getTocUrl());
                }
                statement.bindLong(5, bookInfo.getOriginOrder());
                if (bookInfo.getCustomCoverUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, bookInfo.getCustomCoverUrl());
                }
                if (bookInfo.getIntro() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, bookInfo.getIntro());
                }
                if (bookInfo.getCustomIntro() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, bookInfo.getCustomIntro());
                }
                if (bookInfo.getCharset() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, bookInfo.getCharset());
                }
                statement.bindLong(10, bookInfo.getType());
                statement.bindLong(11, bookInfo.getGroup());
                if (bookInfo.getLatestChapterTitle() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, bookInfo.getLatestChapterTitle());
                }
                statement.bindLong(13, bookInfo.getLatestChapterTime());
                statement.bindLong(14, bookInfo.getLastCheckTime());
                statement.bindLong(15, bookInfo.getLastCheckCount());
                statement.bindLong(16, bookInfo.getTotalChapterNum());
                if (bookInfo.getDurChapterTitle() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, bookInfo.getDurChapterTitle());
                }
                statement.bindLong(18, bookInfo.getDurChapterIndex());
                statement.bindLong(19, bookInfo.getDurChapterPos());
                statement.bindLong(20, bookInfo.getDurChapterTime());
                // canUpdate becomes 1 or 0 at index 21; it is the only boolean in the books row.
                statement.bindLong(21, bookInfo.getCanUpdate() ? 1 : 0);
                statement.bindLong(22, bookInfo.getOrder());
                if (bookInfo.getVariable() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, bookInfo.getVariable());
                }
                if (bookInfo.getName() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, bookInfo.getName());
                }
                if (bookInfo.getAuthor() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, bookInfo.getAuthor());
                }
                if (bookInfo.getCoverUrl() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, bookInfo.getCoverUrl());
                }
                statement.bindLong(27, bookInfo.getBookTypeId());
                statement.bindLong(28, bookInfo.getBookChannelId());
                statement.bindLong(29, bookInfo.getBookStatus());
                statement.bindLong(30, bookInfo.getHotStatus());
                statement.bindLong(31, bookInfo.getRecommendStatus());
                statement.bindLong(32, bookInfo.getEndStatus());
                statement.bindLong(33, bookInfo.getDuration());
                statement.bindLong(34, bookInfo.getSetNumber());
                if (bookInfo.getBroadcast() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, bookInfo.getBroadcast());
                }
                if (bookInfo.getCategoryName() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, bookInfo.getCategoryName());
                }
                if (bookInfo.getChannelName() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, bookInfo.getChannelName());
                }
                if (bookInfo.getBookSId() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, bookInfo.getBookSId());
                }
                if (bookInfo.getWordCount() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, bookInfo.getWordCount());
                }
                // bookVipStatus is the last books column, at 40, and the return after it ends the
                // case.
                statement.bindLong(40, bookInfo.getBookVipStatus());
                return;
            case 2:
                bookSourceEntity = (BookSourceEntity) item;
                if (bookSourceEntity.getBookSourceUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, bookSourceEntity.getBookSourceUrl());
                }
                if (bookSourceEntity.getBookSourceName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, bookSourceEntity.getBookSourceName());
                }
                if (bookSourceEntity.getBookSourceGroup() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, bookSourceEntity.getBookSourceGroup());
                }
                // bookSourceType and customOrder are bound directly, while enabled and supported
                // at 6 and 7 are stored as 1 or 0.
                statement.bindLong(4, bookSourceEntity.getBookSourceType());
                statement.bindLong(5, bookSourceEntity.getCustomOrder());
                statement.bindLong(6, bookSourceEntity.getEnabled() ? 1 : 0);
                statement.bindLong(7, bookSourceEntity.getSupported() ? 1 : 0);
                if (bookSourceEntity.getLoginUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, bookSourceEntity.getLoginUrl());
                }
                statement.bindLong(9, bookSourceEntity.getRespondTime());
                statement.bindLong(10, bookSourceEntity.getLastUpdateTime());
                // rawJson at 11 is the last source column, so each branch returns.
                if (bookSourceEntity.getRawJson() == null) {
                    statement.bindNull(11);
                    return;
                } else {
                    statement.bindString(11, bookSourceEntity.getRawJson());
                    return;
                }
            case 3:
                // In the pay row, purchaseState, purchaseTime, userId, fulfillmentState and
                // vipEndTimeBeforePurchase are bound directly. The other seven fields may be
                // stored as NULL.
                payEntity = (PayEntity) item;
                if (payEntity.getPurchaseToken() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, payEntity.getPurchaseToken());
                }
                if (payEntity.getDeveloperPayload() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, payEntity.getDeveloperPayload());
                }
                if (payEntity.getOrderId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, payEntity.getOrderId());
                }
                if (payEntity.getOriginalJson() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, payEntity.getOriginalJson());
                }
                if (payEntity.getPackageName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, payEntity.getPackageName());
                }
                statement.bindLong(6, payEntity.getPurchaseState());
                statement.bindLong(7, payEntity.getPurchaseTime());
                // skus goes to bindString, so the entity holds it as one string, not a list.
                if (payEntity.getSkus() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, payEntity.getSkus());
                }
                statement.bindLong(9, payEntity.getUserId());
                if (payEntity.getSignature() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, payEntity.getSignature());
                }
                statement.bindLong(11, payEntity.getFulfillmentState());
                statement.bindLong(12, payEntity.getVipEndTimeBeforePurchase());
                return;
            case 4:
                // bookId at 3, readTime at 6 and bookVipStatus at 7 are bound directly; deviceId,
                // bookName, url and author may be NULL.
                readRecord = (ReadRecord) item;
                if (readRecord.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, readRecord.getDeviceId());
                }
                if (readRecord.getBookName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, readRecord.getBookName());
                }
                statement.bindLong(3, readRecord.getBookId());
                if (readRecord.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, readRecord.getUrl());
                }
                if (readRecord.getAuthor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, readRecord.getAuthor());
                }
                statement.bindLong(6, readRecord.getReadTime());
                statement.bindLong(7, readRecord.getBookVipStatus());
                return;
            case 5:
                sourceCookieEntity = (SourceCookieEntity) item;
                if (sourceCookieEntity.getSourceUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, sourceCookieEntity.getSourceUrl());
                }
                if (sourceCookieEntity.getHost() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, sourceCookieEntity.getHost());
                }
                if (sourceCookieEntity.getCookie() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, sourceCookieEntity.getCookie());
                }
                // updatedAt is the only cookie field bound without a null test.
                statement.bindLong(4, sourceCookieEntity.getUpdatedAt());
                return;
            case 6:
                sourceSearchBookEntity = (SourceSearchBookEntity) item;
                if (sourceSearchBookEntity.getKeyword() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, sourceSearchBookEntity.getKeyword());
                }
                if (sourceSearchBookEntity.getSourceUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, sourceSearchBookEntity.getSourceUrl());
                }
                if (sourceSearchBookEntity.getSourceName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, sourceSearchBookEntity.getSourceName());
                }
                if (sourceSearchBookEntity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, sourceSearchBookEntity.getName());
                }
                if (sourceSearchBookEntity.getAuthor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, sourceSearchBookEntity.getAuthor());
                }
                if (sourceSearchBookEntity.getBookUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, sourceSearchBookEntity.getBookUrl());
                }
                if (sourceSearchBookEntity.getCoverUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, sourceSearchBookEntity.getCoverUrl());
                }
                if (sourceSearchBookEntity.getIntro() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, sourceSearchBookEntity.getIntro());
                }
                if (sourceSearchBookEntity.getKind() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, sourceSearchBookEntity.getKind());
                }
                if (sourceSearchBookEntity.getLastChapter() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, sourceSearchBookEntity.getLastChapter());
                }
                if (sourceSearchBookEntity.getWordCount() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, sourceSearchBookEntity.getWordCount());
                }
                if (sourceSearchBookEntity.getVariable() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, sourceSearchBookEntity.getVariable());
                }
                // responseTimeMs at 13 is the only search-result field bound without a null test;
                // the other 13 may be NULL.
                statement.bindLong(13, sourceSearchBookEntity.getResponseTimeMs());
                if (sourceSearchBookEntity.getDataJson() == null) {
                    statement.bindNull(14);
                    return;
                } else {
                    statement.bindString(14, sourceSearchBookEntity.getDataJson());
                    return;
                }
            default:
                // This branch runs for every variant other than 0 to 6, so a wrong variant shows
                // up as a ClassCastException when the item is not a User.
                user = (User) item;
                // userId leads the user row and is bound directly, so it is never stored as NULL
                // here.
                statement.bindLong(1, user.getUserId());
                if (user.getUserName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, user.getUserName());
                }
                statement.bindLong(3, user.getCreateTime());
                if (user.getEmail() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, user.getEmail());
                }
                if (user.getHeadImageUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, user.getHeadImageUrl());
                }
                if (user.getIdToken() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, user.getIdToken());
                }
                if (user.getIntroduction() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, user.getIntroduction());
                }
                if (user.getIp() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, user.getIp());
                }
                // isEmailVerified goes straight to bindLong with no 1/0 conversion. It is
                // therefore a number here, unlike the boolean getters in the other cases.
                statement.bindLong(9, user.isEmailVerified());
                // lastLoginTime, updateTime, vipEndTime and vipStartTime are null-tested before
                // bindLong, so a missing time is stored as NULL rather than 0. createTime at 3, by
                // contrast, is bound directly.
                if (user.getLastLoginTime() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, user.getLastLoginTime());
                }
                if (user.getNickName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, user.getNickName());
                }
                if (user.getOldNickName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, user.getOldNickName());
                }
                if (user.getOs() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, user.getOs());
                }
                if (user.getPassword() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, user.getPassword());
                }
                if (user.getPhone() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, user.getPhone());
                }
                if (user.getProvider() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, user.getProvider());
                }
                // sex, validFlag and vipStatus, at 17, 19 and 22, are bound with no null test.
                statement.bindLong(17, user.getSex());
                if (user.getUpdateTime() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, user.getUpdateTime());
                }
                statement.bindLong(19, user.getValidFlag());
                if (user.getVipEndTime() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, user.getVipEndTime());
                }
                if (user.getVipStartTime() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, user.getVipStartTime());
                }
                statement.bindLong(22, user.getVipStatus());
                return;
        }
    }
}
