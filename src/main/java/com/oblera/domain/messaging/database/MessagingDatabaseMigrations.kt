/*
 * Defines the Room migrations that carry the messaging database from schema version 1 to 10; when
 * registered with Room they run one step at a time in version order. Small steps add columns with
 * defaults, while the 2→3 and 3→4 steps wipe stored rows. The 7→8 and 8→9 steps rebuild tables by
 * copying rows into a temporary table, dropping and recreating the real table through the
 * dropAndCreate helpers (which also restore its indexes), and copying the rows back. The CREATE
 * builders take a table name so the same column layout serves both the temporary and the final
 * table.
 */
package com.oblera.domain.messaging.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 3 conversation layout, with header fields stored as plain title, content, showMoreText
 * and updatedAt; the 7→8 step moves these into header_-prefixed columns.
 */
private const val CONVERSATION_CREATION_V3 =
    "CREATE TABLE IF NOT EXISTS conversations (itemIntegration TEXT NOT NULL, integrationContextList TEXT NOT NULL, id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, conversationId TEXT, partnerId INTEGER NOT NULL, oldestMessageId TEXT, itemId TEXT, itemType TEXT, itemPrice TEXT, itemImage TEXT, itemName TEXT, lastMessagePreview TEXT, lastMessageDate INTEGER, pageHash TEXT, isAvailable INTEGER NOT NULL, lastMessageAttachmentCount INTEGER NOT NULL, unreadMessages INTEGER NOT NULL, title TEXT, content TEXT, showMoreText TEXT, updatedAt INTEGER, realTime_status TEXT, realTime_jid TEXT, realTime_isTyping INTEGER, realTime_updateAt INTEGER, FOREIGN KEY(partnerId) REFERENCES partners(id) ON UPDATE NO ACTION ON DELETE NO ACTION )"

@JvmField
val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite rejects adding a NOT NULL column without a default, so every existing
        // conversation is filled with 1.
        database.execSQL("ALTER TABLE conversations ADD COLUMN isAvailable INTEGER NOT NULL DEFAULT 1")
    }
}

/**
 * Keeps no data: all four tables are emptied and conversations is rebuilt with the version 3
 * layout.
 */
@JvmField
val MIGRATION_2_3: Migration = dropAndCreateNewConversationMigration(
    2,
    3,
    CONVERSATION_CREATION_V3
)

@JvmField
val MIGRATION_3_4: Migration = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Empties every table but leaves all schemas as they are, the same statements deleteTables
        // runs.
        database.execSQL("DELETE FROM partners")
        database.execSQL("DELETE FROM messages")
        database.execSQL("DELETE FROM conversations")
        database.execSQL("DELETE FROM user")
    }
}

@JvmField
val MIGRATION_4_5: Migration = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both new flags start at 0 for every existing conversation.
        database.execSQL("ALTER TABLE conversations ADD COLUMN shouldLoadMoreConversations INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE conversations ADD COLUMN selectedToBulkDeletion INTEGER NOT NULL DEFAULT 0")
        // Migrate User table
        database.execSQL("ALTER TABLE user RENAME TO user_extra")
        // The old table was renamed first so that this new user table can take the name; the copy
        // below leaves timezone NULL and moves oldestConversationId into oldestPageHash.
        database.execSQL("CREATE TABLE IF NOT EXISTS user (`id` INTEGER NOT NULL, `name` TEXT, `email` TEXT, `receiveEmail` INTEGER, `profilePictureUrl` TEXT, `locale` TEXT, `timezone` TEXT, `oldestPageHash` TEXT, PRIMARY KEY(`id`))")
        database.execSQL("INSERT INTO user(id, name, email, receiveEmail, profilePictureUrl, locale, oldestPageHash) SELECT id, name, email, receiveEmail, profilePictureUrl, locale, oldestConversationId FROM user_extra")
        database.execSQL("DROP TABLE user_extra;") // Clean up temporal user table
    }
}

@JvmField
val MIGRATION_5_6: Migration = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing messages get NULL clientId.
        database.execSQL("ALTER TABLE messages ADD COLUMN clientId TEXT DEFAULT NULL")
    }
}

@JvmField
val MIGRATION_6_7: Migration = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows start at 0; the 8→9 step later sets some of them to 2.
        database.execSQL("ALTER TABLE conversations ADD COLUMN initializedStatus INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * Version 8 user layout, which has no email, locale or timezone; passing "user_tmp" gives the
 * temporary copy the same shape.
 */
internal fun createUserSqlVersion8(tableName: String = "user") =
    "CREATE TABLE IF NOT EXISTS $tableName (`id` INTEGER NOT NULL, `name` TEXT, `receiveEmail` INTEGER, `profilePictureUrl` TEXT, `oldestPageHash` TEXT, PRIMARY KEY(`id`))"

/**
 * Version 8 partner layout; dropAndCreatePartner adds the unique userServerId index only on the
 * real partners table.
 */
internal fun createPartnerSqlVersion8(tableName: String = "partners") =
    "CREATE TABLE IF NOT EXISTS $tableName (`userServerId` TEXT NOT NULL, `name` TEXT, `profilePictureUrl` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isBlock` INTEGER NOT NULL, `isBlockSync` INTEGER NOT NULL, `user_update_at` INTEGER NOT NULL)"

/**
 * Version 8 conversation layout, where header fields carry the header_ prefix; the table name is
 * backquoted here but not in the version 9 builder.
 */
internal fun creationConversationSqlVersion8(tableName: String = "conversations") =
    "CREATE TABLE IF NOT EXISTS `$tableName` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `partnerId` INTEGER NOT NULL, `itemId` TEXT NOT NULL, `itemType` TEXT NOT NULL, `itemPrice` TEXT, `itemImage` TEXT, `itemName` TEXT, `integrationContextList` TEXT NOT NULL, `conversationId` TEXT, `oldestMessageId` TEXT, `lastMessagePreview` TEXT, `lastMessageDate` INTEGER, `pageHash` TEXT, `isAvailable` INTEGER NOT NULL, `lastMessageAttachmentCount` INTEGER NOT NULL, `unreadMessages` INTEGER NOT NULL, `shouldLoadMoreConversations` INTEGER NOT NULL, `selectedToBulkDeletion` INTEGER NOT NULL, `itemIntegration` TEXT NOT NULL, `initializedStatus` INTEGER NOT NULL, `header_title` TEXT, `header_content` TEXT, `header_showMoreText` TEXT, `header_updatedAt` INTEGER, `realTime_status` TEXT, `realTime_jid` TEXT, `realTime_isTyping` INTEGER, `realTime_updateAt` INTEGER, FOREIGN KEY(`partnerId`) REFERENCES `partners`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )"

@JvmField
val MIGRATION_7_8: Migration = object : Migration(7, 8) {
    // Each table is rebuilt on its own through its own temporary table, so no step reads another
    // step's temporary data.
    override fun migrate(database: SupportSQLiteDatabase) {
        migrateConversation(database)
        migratePartner(database)
        migrateUser(database)
    }

    private fun migratePartner(database: SupportSQLiteDatabase) {
        val tmpPartnerTable = "partner_tmp"
        val oldPartnerTable = "partners"
        val partnerTableFields =
            "`userServerId`,`name`,`profilePictureUrl`,`id`,`isBlock`,`isBlockSync`,`user_update_at`"
        // The finally block drops the temporary table even when a copy fails, but the exception
        // still propagates and fails the migration.
        try {
            // Create tmp table
            database.execSQL(createPartnerSqlVersion8(tmpPartnerTable))
            // Copy content
            database.execSQL("INSERT INTO $tmpPartnerTable ($partnerTableFields) SELECT $partnerTableFields FROM $oldPartnerTable")
            // Drop and recreate the partner table
            database.dropAndCreatePartner(createPartnerSqlVersion8())
            // Copy content
            database.execSQL("INSERT INTO $oldPartnerTable ($partnerTableFields) SELECT $partnerTableFields FROM $tmpPartnerTable")

        } finally {
            database.execSQL("DROP TABLE IF EXISTS $tmpPartnerTable")
        }
    }

    // Copies only the five version 8 columns, so email, locale and timezone are dropped for every
    // user.
    private fun migrateUser(database: SupportSQLiteDatabase) {
        val tmpUserTable = "user_tmp"
        val oldUserTable = "user"
        val userTableFields =
            "`id`,`name`,`receiveEmail`,`profilePictureUrl`,`oldestPageHash`"
        try {
            // Create tmp table
            database.execSQL(createUserSqlVersion8(tmpUserTable))
            // Copy content
            database.execSQL("INSERT INTO $tmpUserTable ($userTableFields) SELECT $userTableFields FROM $oldUserTable")
            // Drop and recreate the user table
            database.dropAndCreateUser(createUserSqlVersion8())
            // Copy content
            database.execSQL("INSERT INTO $oldUserTable ($userTableFields) SELECT $userTableFields FROM $tmpUserTable")

        } finally {
            database.execSQL("DROP TABLE IF EXISTS $tmpUserTable")
        }
    }

    // Unlike the partner and user steps, the copy into the temporary table renames columns, so old
    // unprefixed header fields land in the prefixed ones.
    private fun migrateConversation(database: SupportSQLiteDatabase) {
        val tmpTable = "conversation_tmp"
        val oldTable = "conversations"
        // With the default prefix this yields header_title, header_content and so on; columns("")
        // yields title, content, showMoreText and updatedAt, matching the version 7 names, and
        // INSERT … SELECT pairs the two lists by position.
        fun columns(headerPrefix: String = "header_"): String =
            "id, partnerId, itemId, itemType, itemPrice, itemImage, itemName, integrationContextList, conversationId, $headerPrefix" + "title, $headerPrefix" + "content, $headerPrefix" + "showMoreText, $headerPrefix" + "updatedAt, oldestMessageId, lastMessagePreview, lastMessageDate, pageHash, isAvailable, lastMessageAttachmentCount, unreadMessages, realTime_status, realTime_jid, realTime_isTyping, realTime_updateAt, shouldLoadMoreConversations,selectedToBulkDeletion,itemIntegration, initializedStatus "
        try {
            // Create tmp table
            database.execSQL(creationConversationSqlVersion8(tmpTable))
            // Copy content
            database.execSQL(
                "INSERT INTO $tmpTable (${columns()}) SELECT ${columns("")} FROM $oldTable"
            )
            // Drop the main table
            database.dropAndCreateConversation(creationConversationSqlVersion8())
            // Copy content
            database.execSQL("INSERT INTO $oldTable (${columns()}) SELECT ${columns()} FROM $tmpTable")

        } finally {
            // IF EXISTS lets cleanup run even if the temporary table was never created.
            database.execSQL("DROP TABLE IF EXISTS $tmpTable")
        }
    }
}

@JvmField
val MIGRATION_8_9: Migration = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val tmpTable = "conversation_tmp"
        val oldTable = "conversations"
        // This list leaves out oldestMessageId, which the version 9 layout no longer has, so that
        // column's data is discarded.
        val columns =
            "id, partnerId, itemId, itemType, itemPrice, itemImage, itemName, integrationContextList, conversationId, lastMessagePreview, lastMessageDate, pageHash, isAvailable, lastMessageAttachmentCount, unreadMessages, shouldLoadMoreConversations, selectedToBulkDeletion, itemIntegration, initializedStatus, header_title, header_content, header_showMoreText, header_updatedAt, realTime_status, realTime_jid, realTime_isTyping, realTime_updateAt"
        try {
            // Create tmp table
            database.execSQL(creationConversationSqlVersion9(tmpTable))
            // Copy content
            database.execSQL("INSERT INTO $tmpTable ($columns) SELECT $columns FROM $oldTable")
            // Drop the main table
            database.dropAndCreateConversation(creationConversationSqlVersion9())
            // Copy content
            database.execSQL("INSERT INTO $oldTable ($columns) SELECT $columns FROM $tmpTable")

            // Alter Message table
            database.execSQL("ALTER TABLE messages ADD COLUMN loadPrevious INTEGER NOT NULL DEFAULT 0")

            // Runs after the conversation rows are copied back, so it updates the rebuilt table.
            database.modifyInitializedStatusForEmptyConversationsWithNoMessages()

        } finally {
            database.execSQL("DROP TABLE IF EXISTS $tmpTable")
        }
    }
}

@JvmField
val MIGRATION_9_10: Migration = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // A NOT NULL column needs a default here so SQLite can fill every existing conversation.
        database.execSQL("ALTER TABLE conversations ADD COLUMN messageTemplateList TEXT NOT NULL DEFAULT ''")
    }
}

/**
 * Same as the version 8 conversation layout without oldestMessageId.
 */
internal fun creationConversationSqlVersion9(tableName: String = "conversations") =
    "CREATE TABLE IF NOT EXISTS $tableName (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `partnerId` INTEGER NOT NULL, `itemId` TEXT NOT NULL, `itemType` TEXT NOT NULL, `itemPrice` TEXT, `itemImage` TEXT, `itemName` TEXT, `integrationContextList` TEXT NOT NULL, `conversationId` TEXT, `lastMessagePreview` TEXT, `lastMessageDate` INTEGER, `pageHash` TEXT, `isAvailable` INTEGER NOT NULL, `lastMessageAttachmentCount` INTEGER NOT NULL, `unreadMessages` INTEGER NOT NULL, `shouldLoadMoreConversations` INTEGER NOT NULL, `selectedToBulkDeletion` INTEGER NOT NULL, `itemIntegration` TEXT NOT NULL, `initializedStatus` INTEGER NOT NULL, `header_title` TEXT, `header_content` TEXT, `header_showMoreText` TEXT, `header_updatedAt` INTEGER, `realTime_status` TEXT, `realTime_jid` TEXT, `realTime_isTyping` INTEGER, `realTime_updateAt` INTEGER, FOREIGN KEY(`partnerId`) REFERENCES `partners`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )"


// Marks never-started conversations (no server id, no messages) with status 2 instead of 0
private fun SupportSQLiteDatabase.modifyInitializedStatusForEmptyConversationsWithNoMessages() {
    // The COUNT subquery is evaluated per conversation row by matching messages.conversation to
    // conversations.id; for example a row with NULL conversationId, status 0 and three messages
    // stays at 0, while one with no messages becomes 2.
    val sqlCommand =
        "UPDATE conversations SET initializedStatus = 2 " +
                "WHERE conversations.conversationId IS NULL " +
                "AND conversations.initializedStatus = 0 " +
                "AND ((SELECT COUNT(*) FROM messages WHERE messages.conversation = conversations.id) = 0 )"

    execSQL(sqlCommand)
}

// This migration is special because it drops and creates the entities as we move forward
// So it won't contain any alter table
private fun dropAndCreateNewConversationMigration(
    startVersion: Int,
    endVersion: Int,
    conversationCreationSql: String
): Migration {
    // The returned migration is bound to the given versions, so the same wipe-and-rebuild can
    // serve any step.
    return object : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rows are deleted from all four tables before the conversations table is dropped and
            // recreated.
            database.deleteTables()
            database.dropAndCreateConversation(conversationCreationSql)
        }
    }
}

/**
 * Removes every row but keeps all table definitions, partners first and user last.
 */
internal fun SupportSQLiteDatabase.deleteTables() {
    execSQL("DELETE FROM partners")
    execSQL("DELETE FROM messages")
    execSQL("DELETE FROM conversations")
    execSQL("DELETE FROM user")
}

internal fun SupportSQLiteDatabase.dropAndCreateConversation(sql: String) {
    // The indexes are recreated below without IF NOT EXISTS, so any old index must be gone first
    // or CREATE INDEX would fail.
    execSQL("DROP INDEX IF EXISTS partner")
    execSQL("DROP INDEX IF EXISTS index_conversations_conversationId")
    execSQL("DROP TABLE IF EXISTS conversations")
    execSQL(sql)
    execSQL("CREATE INDEX partner ON conversations (partnerId)")
    // SQLite lets several rows hold NULL under a unique index, so conversations without a server
    // id do not clash, but a duplicate non-null conversationId makes the copy-back insert fail.
    execSQL("CREATE UNIQUE INDEX index_conversations_conversationId ON conversations (conversationId)")
}

internal fun SupportSQLiteDatabase.dropAndCreateUser(sql: String) {
    // The user table gets no index, so only the table itself is dropped and recreated.
    execSQL("DROP TABLE IF EXISTS user")
    execSQL(sql)
}

internal fun SupportSQLiteDatabase.dropAndCreatePartner(sql: String) {
    execSQL("DROP TABLE IF EXISTS partners")
    execSQL(sql)
    // Created after the table is recreated and before the rows are copied back, so duplicate
    // userServerId values in the old partners data make that copy fail.
    execSQL("CREATE UNIQUE INDEX index_partners_userServerId ON partners (userServerId)")
}
