/*
 * Holds the Room schema migrations for the messaging database. Each one is a Migration object that
 * carries a start version, an end version and the SQL that moves the tables forward by one step.
 * Most steps add columns with ALTER TABLE. Steps 7→8 and 8→9 instead rebuild tables: they copy
 * rows into a temporary table built from the versioned CREATE TABLE helpers, recreate the real
 * table through the dropAndCreate extensions, then copy the rows back. Each step assumes the
 * schema left by the step that ends at its start version.
 */
package com.fenlelia.messaging.core.common.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@JvmField
internal val MIGRATION_1_2: Migration =
    object : Migration(1, 2) {
        // Because of the default of 1, every conversation that already exists gets isAvailable =
        // 1, and the NOT NULL constraint is met without touching rows.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE conversations ADD COLUMN " +
                    "isAvailable INTEGER NOT NULL DEFAULT 1",
            )
        }
    }

/**
 * Builds the version 8 partners schema with a table name that can be overridden, so MIGRATION_7_8
 * can create partner_tmp with the same columns as the real table.
 */
fun createPartnerSqlVersion8(tableName: String = "partners") =
    "CREATE TABLE IF NOT EXISTS " +
        "$tableName (`userServerId` TEXT NOT NULL, `name` TEXT, " +
        "`profilePictureUrl` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`isBlock` INTEGER NOT NULL, `isBlockSync` INTEGER NOT NULL, " +
        "`user_update_at` INTEGER NOT NULL)"

/**
 * Builds the version 8 user schema with only five columns. Rebuilding through it drops any other
 * user columns, such as the email, locale and timezone columns that MIGRATION_4_5 added.
 */
fun createUserSqlVersion8(tableName: String = "user") =
    "CREATE TABLE IF NOT EXISTS " +
        "$tableName (`id` INTEGER NOT NULL, `name` TEXT, `receiveEmail` INTEGER, " +
        "`profilePictureUrl` TEXT, `oldestPageHash` TEXT, PRIMARY KEY(`id`))"

/**
 * Builds the version 8 conversations schema. Header fields carry the header_ prefix here, while
 * CONVERSATION_CREATION_V3 leaves them unprefixed. The table name is wrapped in backticks, so it
 * must be a bare identifier.
 */
fun creationConversationSqlVersion8(tableName: String = "conversations") =
    "CREATE TABLE IF NOT EXISTS `$tableName` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
        "NOT NULL, `partnerId` INTEGER NOT NULL, `itemId` TEXT NOT NULL, " +
        "`itemType` TEXT NOT NULL, `itemPrice` TEXT, `itemImage` TEXT, " +
        "`itemName` TEXT, `integrationContextList` TEXT NOT NULL, `conversationId` TEXT, " +
        "`oldestMessageId` TEXT, `lastMessagePreview` TEXT, `lastMessageDate` INTEGER, " +
        "`pageHash` TEXT, `isAvailable` INTEGER NOT NULL, " +
        "`lastMessageAttachmentCount` INTEGER NOT NULL, `unreadMessages` INTEGER NOT NULL, " +
        "`shouldLoadMoreConversations` INTEGER NOT NULL, " +
        "`selectedToBulkDeletion` INTEGER NOT NULL, " +
        "`itemIntegration` TEXT NOT NULL, " +
        "`initializedStatus` INTEGER NOT NULL, " +
        "`header_title` TEXT, " +
        "`header_content` TEXT, " +
        "`header_showMoreText` TEXT, " +
        "`header_updatedAt` INTEGER, " +
        "`realTime_status` TEXT, " +
        "`realTime_jid` TEXT, " +
        "`realTime_isTyping` INTEGER, " +
        "`realTime_updateAt` INTEGER, " +
        "FOREIGN KEY(`partnerId`) REFERENCES `partners`(`id`) " +
        "ON UPDATE NO ACTION ON DELETE NO ACTION )"

/**
 * Builds the version 3 conversations schema. It is used only by MIGRATION_2_3. Header columns are
 * unprefixed (title, content, showMoreText, updatedAt), and itemId and itemType may be null.
 */
private val CONVERSATION_CREATION_V3 =
    "CREATE TABLE IF NOT EXISTS " +
        "conversations (itemIntegration TEXT NOT NULL, integrationContextList TEXT NOT NULL," +
        " id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, conversationId TEXT," +
        " partnerId INTEGER NOT NULL," +
        " oldestMessageId TEXT, itemId TEXT, itemType TEXT, itemPrice TEXT, itemImage TEXT," +
        " itemName TEXT," +
        " lastMessagePreview TEXT, lastMessageDate INTEGER, pageHash TEXT," +
        " isAvailable INTEGER NOT NULL," +
        " lastMessageAttachmentCount INTEGER NOT NULL, unreadMessages INTEGER NOT NULL," +
        " title TEXT, content TEXT, showMoreText TEXT, updatedAt INTEGER, " +
        "realTime_status TEXT, realTime_jid TEXT, realTime_isTyping INTEGER, " +
        "realTime_updateAt INTEGER, " +
        "FOREIGN KEY(partnerId) REFERENCES partners(id) ON UPDATE NO ACTION " +
        "ON DELETE NO ACTION )"

/**
 * Builds the version 9 conversations schema. It matches version 8 except that oldestMessageId is
 * gone, which is why MIGRATION_8_9 rebuilds the table instead of altering it.
 */
fun creationConversationSqlVersion9(tableName: String = "conversations") =
    "CREATE TABLE IF NOT EXISTS $tableName " +
        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `partnerId` INTEGER NOT NULL, " +
        "`itemId` TEXT NOT NULL, `itemType` TEXT NOT NULL, `itemPrice` TEXT, " +
        "`itemImage` TEXT, `itemName` TEXT, `integrationContextList` TEXT NOT NULL, " +
        "`conversationId` TEXT, `lastMessagePreview` TEXT, `lastMessageDate` INTEGER, " +
        "`pageHash` TEXT, `isAvailable` INTEGER NOT NULL, " +
        "`lastMessageAttachmentCount` INTEGER NOT NULL, `unreadMessages` INTEGER NOT NULL," +
        " `shouldLoadMoreConversations` INTEGER NOT NULL, " +
        "`selectedToBulkDeletion` INTEGER NOT NULL, `itemIntegration` TEXT NOT NULL, " +
        "`initializedStatus` INTEGER NOT NULL, " +
        "`header_title` TEXT, `header_content` TEXT, " +
        "`header_showMoreText` TEXT, `header_updatedAt` INTEGER," +
        " `realTime_status` TEXT, `realTime_jid` TEXT, " +
        "`realTime_isTyping` INTEGER, `realTime_updateAt` INTEGER, " +
        "FOREIGN KEY(`partnerId`) REFERENCES `partners`(`id`) " +
        "ON UPDATE NO ACTION ON DELETE NO ACTION )"

/**
 * Clears every table's rows and then replaces conversations with the v3 schema, so no
 * conversation, message, partner or user data survives this step.
 */
@JvmField
internal val MIGRATION_2_3: Migration =
    dropAndCreateNewConversationMigration(2, 3, CONVERSATION_CREATION_V3)

@JvmField
internal val MIGRATION_3_4: Migration =
    object : Migration(3, 4) {
        // Removes all rows from partners, messages, conversations and user but keeps their
        // schemas.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.deleteTables()
        }
    }

@JvmField
internal val MIGRATION_4_5: Migration =
    object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The two ALTERs fill existing conversations with 0 for the new flags. The user table
            // is then rebuilt under its own name.
            with(database) {
                execSQL(
                    "ALTER TABLE conversations ADD COLUMN shouldLoadMoreConversations" +
                        " INTEGER NOT NULL DEFAULT 0",
                )
                execSQL(
                    "ALTER TABLE conversations ADD COLUMN selectedToBulkDeletion " +
                        "INTEGER NOT NULL DEFAULT 0",
                )
                // The rename has to come first: the new table is also called user, and CREATE
                // TABLE IF NOT EXISTS would do nothing while the old one still had that name.
                execSQL("ALTER TABLE user RENAME TO user_extra")
                val createSql =
                    "CREATE TABLE IF NOT EXISTS user " +
                        "(`id` INTEGER NOT NULL, `name` TEXT, `email` TEXT, " +
                        "`receiveEmail` INTEGER, `profilePictureUrl` TEXT, " +
                        "`locale` TEXT, `timezone` TEXT, `oldestPageHash` TEXT, " +
                        "PRIMARY KEY(`id`))"

                // The new table adds email, locale and timezone next to the old columns, and
                // renames the old oldestConversationId to oldestPageHash.
                execSQL(createSql)
                // The copy maps old oldestConversationId into oldestPageHash by position in the
                // column lists. timezone is not listed, so it is NULL for every copied row.
                execSQL(
                    "INSERT INTO user" +
                        "(id, name, email, receiveEmail, profilePictureUrl, locale, oldestPageHash) " +
                        "SELECT id, name, email, receiveEmail, profilePictureUrl, locale, oldestConversationId " +
                        "FROM user_extra",
                )
                // Only once the data has been copied is the renamed source table dropped.
                execSQL("DROP TABLE user_extra;")
            }
        }
    }

@JvmField
internal val MIGRATION_5_6: Migration =
    object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing messages get a NULL clientId.
            database.execSQL("ALTER TABLE messages ADD COLUMN clientId TEXT DEFAULT NULL")
        }
    }

@JvmField
internal val MIGRATION_6_7: Migration =
    object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing conversations start with initializedStatus 0. MIGRATION_8_9 later moves
            // some of them to 2.
            database.execSQL(
                "ALTER TABLE conversations ADD COLUMN initializedStatus INTEGER NOT NULL DEFAULT 0",
            )
        }
    }

@JvmField
internal val MIGRATION_7_8: Migration =
    object : Migration(7, 8) {
        // Rebuilds the three tables into their version 8 schemas, one after another, each through
        // its own temporary table.
        override fun migrate(database: SupportSQLiteDatabase) {
            migrateConversation(database)
            migratePartner(database)
            migrateUser(database)
        }

        // Moves conversations from the unprefixed header columns of version 3 to the
        // header_-prefixed columns of version 8.
        private fun migrateConversation(database: SupportSQLiteDatabase) {
            val conversationTable = "conversations"
            val tmpConversationTable = "conversation_tmp"
            val columnsSeparator = ", "
            val headerColumnPrefix = "header_"
            // Produces the shared comma-separated column list, and headerPrefix picks the header
            // naming. With the default the list contains header_title, header_content and so on.
            // With "" it contains title, content, showMoreText and updatedAt, the names in the old
            // table.
            fun migrateConversationColumns(headerPrefix: String = headerColumnPrefix) =
                "id$columnsSeparator" +
                    "partnerId$columnsSeparator" +
                    "itemId$columnsSeparator" +
                    "itemType$columnsSeparator" +
                    "itemPrice$columnsSeparator" +
                    "itemImage$columnsSeparator" +
                    "itemName$columnsSeparator" +
                    "integrationContextList$columnsSeparator" +
                    "conversationId$columnsSeparator" +
                    "${headerPrefix}title$columnsSeparator" +
                    "${headerPrefix}content$columnsSeparator" +
                    "${headerPrefix}showMoreText$columnsSeparator" +
                    "${headerPrefix}updatedAt$columnsSeparator" +
                    "oldestMessageId$columnsSeparator" +
                    "lastMessagePreview$columnsSeparator" +
                    "lastMessageDate$columnsSeparator" +
                    "pageHash$columnsSeparator" +
                    "isAvailable$columnsSeparator" +
                    "lastMessageAttachmentCount$columnsSeparator" +
                    "unreadMessages$columnsSeparator" +
                    "realTime_status$columnsSeparator" +
                    "realTime_jid$columnsSeparator" +
                    "realTime_isTyping$columnsSeparator" +
                    "realTime_updateAt$columnsSeparator" +
                    "shouldLoadMoreConversations," +
                    "selectedToBulkDeletion," +
                    "itemIntegration$columnsSeparator" +
                    "initializedStatus "

            // The first INSERT selects with the "" prefix and inserts with header_, so the old
            // title value lands in header_title of conversation_tmp. Both sides of the second
            // INSERT use header_ because the tmp table and the new table share one schema.
            try {
                // create tmp table
                database.execSQL(creationConversationSqlVersion8(tmpConversationTable))
                // copy data to tmp table
                database.execSQL(
                    "INSERT INTO $tmpConversationTable (${migrateConversationColumns()}) " +
                        "SELECT ${migrateConversationColumns("")} FROM $conversationTable",
                )
                // drop old table
                database.dropAndCreateConversation(creationConversationSqlVersion8())
                // copy data to new table, and drop tmp table
                database.execSQL(
                    "INSERT INTO $conversationTable (${migrateConversationColumns()}) " +
                        "SELECT ${migrateConversationColumns()} FROM $tmpConversationTable",
                )
            } finally {
                // Runs on success and on failure alike, so conversation_tmp never outlives this
                // step, even if a copy throws.
                database.execSQL("DROP TABLE IF EXISTS $tmpConversationTable")
            }
        }

        // Rebuilds partners through partner_tmp. The column list is the same on both sides because
        // the old and new tables share these column names.
        private fun migratePartner(database: SupportSQLiteDatabase) {
            val tableName = "partners"
            val tmpPartnerTable = "partner_tmp"
            val partnerColumns =
                "`userServerId`,`name`,`profilePictureUrl`," +
                    "`id`,`isBlock`,`isBlockSync`,`user_update_at`"
            // dropAndCreatePartner creates the unique index on userServerId before the rows are
            // copied back. Restored rows must therefore have distinct userServerId values, or the
            // second INSERT fails with a constraint error.
            try {
                database.execSQL(createPartnerSqlVersion8(tmpPartnerTable))
                // copy data to tmp table
                database.execSQL(
                    "INSERT INTO $tmpPartnerTable ($partnerColumns) " +
                        "SELECT $partnerColumns FROM $tableName",
                )
                // drop old table
                database.dropAndCreatePartner(createPartnerSqlVersion8())
                // copy data to partner table from partner_tmp, and drop tmp table
                database.execSQL(
                    "INSERT INTO $tableName ($partnerColumns) " +
                        "SELECT $partnerColumns FROM $tmpPartnerTable",
                )
            } finally {
                // Drops partner_tmp whether or not the copy succeeded.
                database.execSQL("DROP TABLE IF EXISTS $tmpPartnerTable")
            }
        }

        // Keeps only id, name, receiveEmail, profilePictureUrl and oldestPageHash. Any other user
        // columns are lost once the table is recreated from createUserSqlVersion8.
        private fun migrateUser(database: SupportSQLiteDatabase) {
            val tableName = "user"
            val tmpUserTable = "user_tmp"
            val userColumns =
                "`id`,`name`,`receiveEmail`,`profilePictureUrl`,`oldestPageHash`"
            try {
                database.execSQL(createUserSqlVersion8(tmpUserTable))
                // copy data to tmp table
                database.execSQL(
                    "INSERT INTO $tmpUserTable ($userColumns) " +
                        "SELECT $userColumns FROM $tableName",
                )
                // drop old table
                database.dropAndCreateUser(createUserSqlVersion8())
                // copy data to user table from user_tmp, and drop tmp table
                database.execSQL(
                    "INSERT INTO $tableName ($userColumns) " +
                        "SELECT $userColumns FROM $tmpUserTable",
                )
            } finally {
                // Drops user_tmp whether or not the copy succeeded.
                database.execSQL("DROP TABLE IF EXISTS $tmpUserTable")
            }
        }
    }

@JvmField
internal val MIGRATION_8_9: Migration =
    object : Migration(8, 9) {
        // Removes oldestMessageId from conversations: rows are copied through a temp table built
        // from the version 9 schema, which has no such column.
        override fun migrate(database: SupportSQLiteDatabase) {
            val conversationTable = "conversations"
            val tmpConversationTable = "conversation_tmp"
            val columnsSeparator = ", "
            // The list leaves out oldestMessageId. That lets it be used both to select from the
            // version 8 table and to insert into the version 9 tables. Every name already carries
            // its final header_ or realTime_ prefix.
            val conversationColumns =
                "id$columnsSeparator" +
                    "partnerId$columnsSeparator" +
                    "itemId$columnsSeparator" +
                    "itemType$columnsSeparator" +
                    "itemPrice$columnsSeparator" +
                    "itemImage$columnsSeparator" +
                    "itemName$columnsSeparator" +
                    "integrationContextList$columnsSeparator" +
                    "conversationId$columnsSeparator" +
                    "lastMessagePreview$columnsSeparator" +
                    "lastMessageDate$columnsSeparator" +
                    "pageHash$columnsSeparator" +
                    "isAvailable$columnsSeparator" +
                    "lastMessageAttachmentCount$columnsSeparator" +
                    "unreadMessages$columnsSeparator" +
                    "shouldLoadMoreConversations$columnsSeparator" +
                    "selectedToBulkDeletion$columnsSeparator" +
                    "itemIntegration$columnsSeparator" +
                    "initializedStatus$columnsSeparator" +
                    "header_title$columnsSeparator" +
                    "header_content$columnsSeparator" +
                    "header_showMoreText$columnsSeparator" +
                    "header_updatedAt$columnsSeparator" +
                    "realTime_status$columnsSeparator" +
                    "realTime_jid$columnsSeparator" +
                    "realTime_isTyping$columnsSeparator" +
                    "realTime_updateAt"
            try {
                // create tmp table
                database.execSQL(creationConversationSqlVersion9(tmpConversationTable))

                // copy data to tmp table
                database.execSQL(
                    "INSERT INTO $tmpConversationTable ($conversationColumns) " +
                        "SELECT $conversationColumns FROM $conversationTable",
                )

                // drop old table
                database.dropAndCreateConversation(creationConversationSqlVersion9())

                // copy data to new table, and drop tmp table
                database.execSQL(
                    "INSERT INTO $conversationTable ($conversationColumns) " +
                        "SELECT $conversationColumns FROM $tmpConversationTable",
                )

                // Existing messages get loadPrevious = 0.
                database.execSQL(
                    "ALTER TABLE messages ADD COLUMN loadPrevious INTEGER NOT NULL DEFAULT 0",
                )

                // Must run after the messages change and after the rebuilt conversations table
                // holds its rows again, since it reads both tables.
                modifyInitializedStatusForEmptyConversationsWithNoMessages(database)
            } finally {
                // Drops conversation_tmp whether or not the rebuild succeeded.
                database.execSQL("DROP TABLE IF EXISTS $tmpConversationTable")
            }
        }
    }

@JvmField
internal val MIGRATION_9_10: Migration =
    object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing rows receive an empty string, which satisfies NOT NULL.
            database.execSQL(
                "ALTER TABLE conversations ADD COLUMN messageTemplateList TEXT NOT NULL DEFAULT ''",
            )
        }
    }

@JvmField
internal val MIGRATION_10_11: Migration =
    object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Only itemCategoryIds is NOT NULL. The two owner columns stay nullable, but existing
            // rows start with '' rather than NULL.
            database.execSQL(
                "ALTER TABLE conversations ADD COLUMN itemCategoryIds TEXT NOT NULL DEFAULT ''",
            )

            database.execSQL(
                "ALTER TABLE conversations ADD COLUMN itemOwnerId TEXT DEFAULT ''",
            )

            database.execSQL(
                "ALTER TABLE conversations ADD COLUMN itemOwnerType TEXT DEFAULT ''",
            )
        }
    }

@JvmField
internal val MIGRATION_12_13: Migration =
    object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing rows keep NULL in header_icon.
            database.execSQL(
                "ALTER TABLE conversations ADD COLUMN header_icon INTEGER DEFAULT NULL",
            )
        }
    }

@JvmField
internal val MIGRATION_13_14: Migration =
    object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing rows receive an empty string, which satisfies NOT NULL.
            database.execSQL(
                "ALTER TABLE conversations ADD COLUMN conversationAlertList TEXT NOT NULL DEFAULT ''",
            )
        }
    }

@JvmField
internal val MIGRATION_14_15: Migration =
    object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Every added column is nullable with a NULL default, so existing conversations carry
            // no trust signal data or custom parameters until they are written again.
            database.apply {
                execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_id TEXT DEFAULT NULL")
                execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_name TEXT DEFAULT NULL")
                execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_avatarUrl TEXT DEFAULT NULL")
                execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_status TEXT DEFAULT NULL")
                execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_ratingAverage REAL DEFAULT NULL")
                execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_amountReviews INTEGER DEFAULT NULL")
                execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_replyTime TEXT DEFAULT NULL")
                execSQL("ALTER TABLE conversations ADD COLUMN itemCustomParameters TEXT DEFAULT NULL")
            }
        }
    }

@JvmField
internal val MIGRATION_15_16: Migration =
    object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // These are text replacements inside the attachments column. The order matters: 5 and
            // 6 become 4 before 7 becomes 5, so a value that started as 7 ends at 5 and is not
            // pulled down to 4. For example, ..."status":7... becomes ..."status":5... and stays
            // that way.
            database.apply {
                execSQL("UPDATE messages SET attachments = `REPLACE`(attachments, " +
                    "'\"status\":5', '\"status\":4')")
                execSQL("UPDATE messages SET attachments = `REPLACE`(attachments, " +
                    "'\"status\":6', '\"status\":4')")
                execSQL("UPDATE messages SET attachments = `REPLACE`(attachments, " +
                    "'\"status\":7', '\"status\":5')")
            }
        }
    }

@JvmField
internal val MIGRATION_16_17: Migration =
    object : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                // All three columns are nullable and start as NULL.
                execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_isVerified INTEGER DEFAULT NULL")
                execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_memberSince TEXT DEFAULT NULL")
                execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_location TEXT DEFAULT NULL")
            }
        }
    }

internal val MIGRATION_17_18: Migration =
    object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // No WHERE clause, so the realTime fields are cleared on every conversation.
            database.execSQL(
                "UPDATE conversations " +
                    "SET realTime_status = null, " +
                    "realTime_jid = null, " +
                    "realTime_isTyping = null, " +
                    "realTime_updateAt = null",
            )
        }
    }

internal val MIGRATION_18_19: Migration =
    object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.apply {
                // Existing messages get sentWithSharingConfirmation = 0.
                execSQL("ALTER TABLE messages ADD COLUMN sentWithSharingConfirmation INTEGER NOT NULL DEFAULT 0")
            }
        }
    }

/**
 * Clears rows only. Tables, columns and indices stay in place.
 */
fun SupportSQLiteDatabase.deleteTables() {
    execSQL("DELETE FROM partners")
    execSQL("DELETE FROM messages")
    execSQL("DELETE FROM conversations")
    execSQL("DELETE FROM user")
}

/**
 * Drops and recreates partners from the given CREATE statement, then adds the unique index on
 * userServerId. The index is built on the empty table, so rows inserted afterwards must not repeat
 * a userServerId.
 */
fun SupportSQLiteDatabase.dropAndCreatePartner(sql: String) {
    val tableName = "partners"
    execSQL("DROP TABLE IF EXISTS $tableName")
    execSQL(sql)
    execSQL("CREATE UNIQUE INDEX index_partners_userServerId ON $tableName (userServerId)")
}

/**
 * Unlike the other two rebuild helpers, it recreates no index.
 */
fun SupportSQLiteDatabase.dropAndCreateUser(sql: String) {
    val tableName = "user"
    execSQL("DROP TABLE IF EXISTS $tableName")
    execSQL(sql)
}

/**
 * Drops the two conversation indices by name before dropping the table, then recreates them on the
 * new table. Callers therefore get the index named partner on partnerId and the unique index on
 * conversationId. Because SQLite treats NULLs as distinct in a unique index, any number of
 * conversations may still have a NULL conversationId.
 */
fun SupportSQLiteDatabase.dropAndCreateConversation(sql: String) {
    val tableName = "conversations"
    execSQL("DROP INDEX IF EXISTS partner")
    execSQL("DROP INDEX IF EXISTS index_conversations_conversationId")
    execSQL("DROP TABLE IF EXISTS $tableName")
    execSQL(sql)
    execSQL("CREATE INDEX partner ON $tableName (partnerId)")
    execSQL("CREATE UNIQUE INDEX index_conversations_conversationId ON $tableName (conversationId)")
}

/**
 * Sets initializedStatus to 2 only for conversations that have no conversationId, still have
 * status 0 and have no message rows pointing at them through messages.conversation. A row with
 * conversationId NULL, status 0 and zero messages changes; the same row with one message is left
 * at 0.
 */
private fun modifyInitializedStatusForEmptyConversationsWithNoMessages(
    database: SupportSQLiteDatabase,
) {
    database.execSQL(
        "UPDATE conversations " +
            "SET initializedStatus = 2 " +
            "WHERE conversations.conversationId IS NULL " +
            "AND conversations.initializedStatus = 0 " +
            "AND ((SELECT COUNT(*) FROM messages WHERE messages.conversation = conversations.id) = 0 )",
    )
}

/**
 * Builds a migration that clears all four tables and then replaces conversations with the given
 * schema. MIGRATION_2_3 uses it with CONVERSATION_CREATION_V3.
 */
private fun dropAndCreateNewConversationMigration(
    startVersion: Int,
    endVersion: Int,
    conversationCreationSql: String,
) = object : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.deleteTables()
        database.dropAndCreateConversation(conversationCreationSql)
    }
}
