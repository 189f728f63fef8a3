/*
 * Picks one fixed SQL text from a kind number that the constructor stores, covering bulk deletes
 * and updates over chapters, books, book_sources, pay_entity, readRecord, cookies,
 * source_search_books and user. c() reads that stored number on each call, so one class serves
 * seventeen statements.
 */
package app.db.adapter;

import androidx.room.l0_2;
import androidx.room.v0_2;

/**
 * 多数据删除与更新操作
 */
public final class CleanupStatement
        extends v0_2 {
    /**
     * Kinds 0 to 15 each have their own statement in c(); any other value, negative ones included,
     * gets the user-table delete.
     */
    public final int kind3;

    public CleanupStatement(l0_2 db, int kind) {
        super(db);
        this.kind3 = kind;
    }

    @Override
    public final String c() {
        // Placeholders are positional, so for kind 3 the caller binds durChapterPos at position 1
        // and bookUrl at position 2.
        switch (this.kind3) {
            case 0:
                return "delete from chapters where bookUrl = ?";
            case 1:
                return "delete from chapters";
            case 2:
                return "delete from books";
            case 3:
                return "update books set durChapterPos = ? where bookUrl = ?";
            case 4:
                return "update books set `group` = ? where `group` = ?";
            case 5:
                return "UPDATE book_sources SET enabled = ? WHERE bookSourceUrl = ?";
            case 6:
                return "DELETE FROM book_sources WHERE bookSourceUrl = ?";
            case 7:
                return "DELETE FROM book_sources";
            case 8:
                return "DELETE FROM pay_entity WHERE purchaseToken = ?";
            case 9:
                return "DELETE FROM pay_entity";
            case 10:
                return "delete from readRecord";
            case 11:
                return "delete from readRecord where bookName = ?";
            case 12:
                return "DELETE FROM cookies WHERE sourceUrl = ?";
            case 13:
                return "DELETE FROM source_search_books WHERE keyword = ?";
            case 14:
                return "DELETE FROM source_search_books WHERE sourceUrl = ?";
            case 15:
                return "DELETE FROM source_search_books";
            default:
                return "delete from user";
        }

    }
}
