/*
 * Declares and builds the Room database holding conversations, messages, partners and the stored
 * user. The @Database annotation names the four entity tables and ties the schema version to
 * DATABASE_VERSION. The @TypeConverters list lets Room store dates, maps and lists in columns.
 * Callers get an instance from build and then reach each table through its abstract DAO property,
 * whose implementation Room generates.
 */
package com.fenlelia.messaging.core.common.data.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.fenlelia.messaging.core.common.data.database.dao.user.MessagingUserDAO
import com.fenlelia.messaging.core.common.data.database.model.UserModel
import com.fenlelia.messaging.core.common.data.database.typeconverter.AttachmentsListConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.ConversationAlertListConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.DateTypeConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.IntegrationActionListConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.IntegrationContextListConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.ListOfStringTypeConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.MapTypeConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.MessageTemplateListConverter
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.MessagingConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.MessagingMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.MessagingPartnerDAO

/** !!!!!!!!!!!!!!!!! IMPORTANT NOTICE !!!!!!!!!!!!!!!!!
 *
 * Whenever this version is changed, a migration must be added in the build method
 */

@Suppress("ktlint:standard:max-line-length")
@Database(
    entities = [
        ConversationModel::class,
        MessageModel::class,
        PartnerModel::class,
        UserModel::class,
    ],
    version = DATABASE_VERSION,
)
/**
 * Room applies these converters across the whole database, so a column type an entity uses without
 * a matching converter fails at compile time.
 */
@TypeConverters(
    DateTypeConverter::class,
    MapTypeConverter::class,
    IntegrationActionListConverter::class,
    ListOfStringTypeConverter::class,
    IntegrationContextListConverter::class,
    ConversationAlertListConverter::class,
    AttachmentsListConverter::class,
    MessageTemplateListConverter::class,
)
/**
 * Abstract because Room generates the concrete subclass and the DAO getters.
 */
abstract class MessagingDatabase : RoomDatabase() {
    abstract val messageDAO: MessagingMessageDAO
    abstract val conversationDAO: MessagingConversationDAO
    abstract val partnerDAO: MessagingPartnerDAO
    abstract val userDAO: MessagingUserDAO

    companion object {
        /**
         * Opens the file named DATABASE_NAME and chains registered steps from the stored version
         * up to DATABASE_VERSION; a device at version 17 runs MIGRATION_17_18 and then
         * MIGRATION_18_19. If no chain of registered steps reaches the target,
         * fallbackToDestructiveMigration makes Room drop and recreate every table instead of
         * throwing, which loses all stored data. Each call builds a new instance over the same
         * file.
         */
        fun build(context: Context): MessagingDatabase =
            Room.databaseBuilder(
                context,
                MessagingDatabase::class.java,
                DATABASE_NAME,
            ).addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9,
                MIGRATION_9_10,
                MIGRATION_10_11,
                MIGRATION_12_13,
                MIGRATION_13_14,
                MIGRATION_14_15,
                MIGRATION_15_16,
                MIGRATION_16_17,
                MIGRATION_17_18,
                MIGRATION_18_19,
            ).fallbackToDestructiveMigration().build()
    }
}
