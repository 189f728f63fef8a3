/*
 * Holds the Room migrations that carry the database schema from version 4 to 8, one Migration
 * object per step, each running raw SQL. getMigrations hands them over as one array built on first
 * use and reused after that, and Room chains the steps it needs, so a version 5 database runs 5→6,
 * 6→7 and 7→8 in that order.
 */
package com.valtenix.smooth.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room 数据库迁移脚本管理器
 */
object DatabaseMigrations {

    /**
     * Stays lazy because this property is declared before the migration fields; evaluating
     * createMigrations eagerly here would read them while they are still null.
     */
    private val migrationsDelegate = lazy { createMigrations() }

    /**
     * Migration 4 到 5
     * 添加 User 表
     */
    private val migration_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS leaves an existing user table as it is; columns without NOT NULL are
            // the nullable ones, and the types must match what Room expects or its post-migration
            // schema check fails.
            database.execSQL("CREATE TABLE IF NOT EXISTS `user` (`userId` INTEGER NOT NULL, \n                    `userName` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `email` TEXT NOT NULL, \n                    `headImageUrl` TEXT NOT NULL, `idToken` TEXT NOT NULL,`introduction` TEXT,\n                    `ip` TEXT NOT NULL, `isEmailVerified` INTEGER NOT NULL,`lastLoginTime` INTEGER,\n                    `nickName` TEXT, `oldNickName` TEXT,`os` TEXT NOT NULL,\n                    `password` TEXT NOT NULL, `phone` TEXT NOT NULL,`provider` TEXT NOT NULL,\n                    `sex` INTEGER NOT NULL, `updateTime` INTEGER,`validFlag` INTEGER NOT NULL,\n                    `vipEndTime` INTEGER, `vipStartTime` INTEGER,`vipStatus` INTEGER NOT NULL,\n                    PRIMARY KEY (`userId`))")
        }
    }

    /**
     * Migration 5 到 6
     * 添加 PayEntity 表
     */
    private val migration_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `pay_entity` (`developerPayload` TEXT NOT NULL, \n                    `orderId` TEXT NOT NULL, `originalJson` TEXT NOT NULL, `packageName` TEXT NOT NULL, \n                    `purchaseState` INTEGER NOT NULL, `purchaseTime` INTEGER NOT NULL,`purchaseToken` TEXT NOT NULL,\n                    `skus` TEXT NOT NULL, `userId` INTEGER NOT NULL,`signature` TEXT NOT NULL,\n                    `isAcknowledged` INTEGER NOT NULL DEFAULT 0,\n                    PRIMARY KEY (`orderId`))")
        }
    }

    /**
     * Migration 6 到 7
     * 添加 Book 表的 bookVipStatus 字段
     */
    private val migration_6_7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite requires a default when adding a NOT NULL column, so existing books rows get
            // bookVipStatus 0.
            database.execSQL("""
                ALTER TABLE books ADD bookVipStatus INTEGER NOT NULL DEFAULT 0
            """.trimIndent())
        }
    }

    /**
     * Migration 7 到 8
     * 添加 ReadRecord 表的 bookVipStatus 字段
     */
    private val migration_7_8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Same pattern for readRecord; existing rows read as 0.
            database.execSQL("""
                ALTER TABLE readRecord ADD bookVipStatus INTEGER NOT NULL DEFAULT 0
            """.trimIndent())
        }
    }

    private fun createMigrations(): Array<Migration> {
        return arrayOf(
            migration_4_5, migration_5_6, migration_6_7, migration_7_8
        )
    }
    /**
     * 获取所有迁移脚本
     */
    fun getMigrations(): Array<Migration> {
        return migrationsDelegate.value
    }
}
