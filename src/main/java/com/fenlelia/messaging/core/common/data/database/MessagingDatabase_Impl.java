/*
 * Creates and checks the SQLite schema of the messaging store and hands out its four DAOs.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, opens and validates the
 * conversations, messages and partners tables and the user table, and Room calls these hooks at
 * open time. onOpen runs on every open: it turns on foreign keys and starts change tracking for
 * the four tables listed in createInvalidationTracker. Each DAO getter builds its DAO lazily, once
 * per database instance. clearAllTables empties every table in one transaction and then compacts
 * the file.
 */
package com.fenlelia.messaging.core.common.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fenlelia.messaging.core.common.data.database.dao.user.MessagingUserDAO;
import com.fenlelia.messaging.core.common.data.database.dao.user.MessagingUserDAO_Impl;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.MessagingConversationDAO;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.MessagingConversationDAO_Impl;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.MessagingMessageDAO;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.MessagingMessageDAO_Impl;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.MessagingPartnerDAO;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.MessagingPartnerDAO_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of MessagingDatabase (schema version 19), in the form Room's processor
 * generates; the tables match the entities and the DDL of MessagingDatabaseMigrations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessagingDatabase_Impl extends MessagingDatabase {
  // Volatile so that the unlocked null check in getMessageDAO sees a DAO fully built by another
  // thread; the field is written only while holding the lock on this database.
  private volatile MessagingMessageDAO _messagingMessageDAO;

  // Cached conversation DAO, set once by getConversationDAO under the same lock.
  private volatile MessagingConversationDAO _messagingConversationDAO;

  // Cached partner DAO, set once by getPartnerDAO under the same lock.
  private volatile MessagingPartnerDAO _messagingPartnerDAO;

  // Cached user DAO, set once by getUserDAO under the same lock.
  private volatile MessagingUserDAO _messagingUserDAO;

  // Builds the helper Room opens every connection through. The delegate below holds the schema,
  // and the two hash arguments at the end are compared with the row in room_master_table on open,
  // so a file whose stored hash differs is rejected instead of being read with the wrong columns.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(
      @NonNull final DatabaseConfiguration configuration) {
    // 19 is the schema version. When the file's version is lower, Room applies migrations up to 19
    // before onValidateSchema checks the result.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      // Runs once, on a new empty file. conversations names partners in its foreign key before
      // partners exists, which SQLite accepts because foreign keys are resolved only when rows are
      // written.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // This column list must match _columnsConversationModel in onValidateSchema in name, type
        // and nullability; a column added here but not there, or the other way round, fails
        // validation on the next open. Prefixed groups such as header_, realTime_ and
        // trustSignals_ must keep their exact names too.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `partnerId` INTEGER NOT NULL, `itemId` TEXT NOT NULL, `itemType` TEXT NOT NULL, `itemPrice` TEXT, `itemImage` TEXT, `itemName` TEXT, `itemOwnerId` TEXT, `itemOwnerType` TEXT, `itemIntegration` TEXT NOT NULL, `itemCategoryIds` TEXT NOT NULL, `itemCustomParameters` TEXT, `integrationContextList` TEXT NOT NULL, `conversationAlertList` TEXT NOT NULL, `conversationId` TEXT, `header_title` TEXT, `header_content` TEXT, `header_showMoreText` TEXT, `header_icon` INTEGER, `header_updatedAt` INTEGER, `lastMessagePreview` TEXT, `lastMessageDate` INTEGER, `pageHash` TEXT, `isAvailable` INTEGER NOT NULL, `lastMessageAttachmentCount` INTEGER NOT NULL, `unreadMessages` INTEGER NOT NULL, `realTime_status` TEXT, `realTime_jid` TEXT, `realTime_isTyping` INTEGER, `realTime_updateAt` INTEGER, `shouldLoadMoreConversations` INTEGER NOT NULL, `selectedToBulkDeletion` INTEGER NOT NULL, `initializedStatus` INTEGER NOT NULL, `messageTemplateList` TEXT NOT NULL, `trustSignals_id` TEXT, `trustSignals_name` TEXT, `trustSignals_avatarUrl` TEXT, `trustSignals_status` TEXT, `trustSignals_ratingAverage` REAL, `trustSignals_amountReviews` INTEGER, `trustSignals_replyTime` TEXT, `trustSignals_isVerified` INTEGER, `trustSignals_memberSince` TEXT, `trustSignals_location` TEXT, FOREIGN KEY(`partnerId`) REFERENCES `partners`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Non-unique index named partner on partnerId, so rows can be found by partner without a
        // table scan; its name must equal the one in _indicesConversationModel.
        db.execSQL("CREATE INDEX IF NOT EXISTS `partner` ON `conversations` (`partnerId`)");
        // conversationId is nullable, and SQLite treats NULLs as distinct in a unique index. Two
        // rows with a NULL conversationId can coexist, but a second row with the same non-null id,
        // say c1, violates the index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_conversations_conversationId` ON `conversations` (`conversationId`)");
        // Each message belongs to a conversation through the conversation column. ON DELETE
        // CASCADE removes a conversation's messages along with it, but SQLite applies this only
        // while foreign keys are on, which onOpen arranges.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`messageId` TEXT, `text` TEXT NOT NULL, `isDirectionIn` INTEGER NOT NULL, `type` TEXT NOT NULL, `typeAttributes` TEXT, `message_status` INTEGER NOT NULL, `sendDate` INTEGER, `timestampFromMessageServerId` INTEGER NOT NULL, `conversation` INTEGER NOT NULL, `attachments` TEXT, `message_update_at` INTEGER, `clientId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadPrevious` INTEGER NOT NULL, `sentWithSharingConfirmation` INTEGER NOT NULL, FOREIGN KEY(`conversation`) REFERENCES `conversations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on messages.conversation, so fetching one conversation's messages and the
        // cascading delete do not scan the whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `conversation` ON `messages` (`conversation`)");
        // Partners have a local autoincrement id, which conversations.partnerId refers to, and a
        // server id that must be present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `partners` (`userServerId` TEXT NOT NULL, `name` TEXT, `profilePictureUrl` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isBlock` INTEGER NOT NULL, `isBlockSync` INTEGER NOT NULL, `user_update_at` INTEGER NOT NULL)");
        // userServerId is NOT NULL and unique, so each server user has at most one partner row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_partners_userServerId` ON `partners` (`userServerId`)");
        // Unlike the other three tables, user has a plain id primary key without AUTOINCREMENT,
        // and no index or foreign key touches it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`name` TEXT, `receiveEmail` INTEGER, `profilePictureUrl` TEXT, `oldestPageHash` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's own bookkeeping table, holding one row with the schema identity hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the fixed key Room reads back. The hash written here must equal the two hashes
        // passed to RoomOpenHelper at the end of this statement, or the next open rejects the
        // file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e68a7d4f46c2c96c3f50186213c182fe')");
      }

      // Removes the four tables so createAllTables can rebuild them. Room takes this path on a
      // destructive migration, which loses every stored conversation, message, partner and user
      // row.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `conversations`");
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        db.execSQL("DROP TABLE IF EXISTS `partners`");
        db.execSQL("DROP TABLE IF EXISTS `user`");
        // mCallbacks holds the callbacks added on the database builder. It may be null, hence the
        // check.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Each callback hears of the wipe after the tables are gone, so it can reset any state
            // kept outside the database.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file, letting builder callbacks seed rows; later
      // opens go through onOpen instead.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stored before the tracker setup and the callbacks, so code they trigger through this
        // database finds the open connection.
        mDatabase = db;
        // conversations and messages declare foreign keys, which SQLite checks only when enabled
        // on each connection.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up Room's change tracking on this connection, so observers of the tables named in
        // createInvalidationTracker are notified after writes.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Builder callbacks run last, once foreign keys and tracking are active.
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Before migrations run, drops the triggers Room keeps in sync with FTS tables; none of
        // the four tables here is an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing happens after migrating; onValidateSchema is what checks the migrated file.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each table as the file holds it with its expected shape, in the order
      // conversations, messages, partners, user, and stops at the first difference. The failure
      // message names the table and its model class and prints both shapes, which shows which
      // column or index a migration got wrong.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The capacity of 44 is the column count. Each Column gives name, SQL type, NOT NULL,
        // position in the primary key (0 for none) and default. For example, id is (INTEGER, true,
        // 1): non-null and the first and only key column; partnerId is (INTEGER, true, 0):
        // required but not part of the key.
        final HashMap<String, TableInfo.Column> _columnsConversationModel = new HashMap<String, TableInfo.Column>(44);
        _columnsConversationModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("partnerId", new TableInfo.Column("partnerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("itemType", new TableInfo.Column("itemType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("itemPrice", new TableInfo.Column("itemPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("itemImage", new TableInfo.Column("itemImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("itemOwnerId", new TableInfo.Column("itemOwnerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("itemOwnerType", new TableInfo.Column("itemOwnerType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("itemIntegration", new TableInfo.Column("itemIntegration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("itemCategoryIds", new TableInfo.Column("itemCategoryIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("itemCustomParameters", new TableInfo.Column("itemCustomParameters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("integrationContextList", new TableInfo.Column("integrationContextList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("conversationAlertList", new TableInfo.Column("conversationAlertList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("conversationId", new TableInfo.Column("conversationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("header_title", new TableInfo.Column("header_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("header_content", new TableInfo.Column("header_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("header_showMoreText", new TableInfo.Column("header_showMoreText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("header_icon", new TableInfo.Column("header_icon", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("header_updatedAt", new TableInfo.Column("header_updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("lastMessagePreview", new TableInfo.Column("lastMessagePreview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("lastMessageDate", new TableInfo.Column("lastMessageDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("pageHash", new TableInfo.Column("pageHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("lastMessageAttachmentCount", new TableInfo.Column("lastMessageAttachmentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("unreadMessages", new TableInfo.Column("unreadMessages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("realTime_status", new TableInfo.Column("realTime_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("realTime_jid", new TableInfo.Column("realTime_jid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("realTime_isTyping", new TableInfo.Column("realTime_isTyping", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("realTime_updateAt", new TableInfo.Column("realTime_updateAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("shouldLoadMoreConversations", new TableInfo.Column("shouldLoadMoreConversations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("selectedToBulkDeletion", new TableInfo.Column("selectedToBulkDeletion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("initializedStatus", new TableInfo.Column("initializedStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("messageTemplateList", new TableInfo.Column("messageTemplateList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("trustSignals_id", new TableInfo.Column("trustSignals_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("trustSignals_name", new TableInfo.Column("trustSignals_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("trustSignals_avatarUrl", new TableInfo.Column("trustSignals_avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("trustSignals_status", new TableInfo.Column("trustSignals_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("trustSignals_ratingAverage", new TableInfo.Column("trustSignals_ratingAverage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("trustSignals_amountReviews", new TableInfo.Column("trustSignals_amountReviews", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("trustSignals_replyTime", new TableInfo.Column("trustSignals_replyTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("trustSignals_isVerified", new TableInfo.Column("trustSignals_isVerified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("trustSignals_memberSince", new TableInfo.Column("trustSignals_memberSince", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationModel.put("trustSignals_location", new TableInfo.Column("trustSignals_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationModel = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are referenced table, on-delete action, on-update action, then local and
        // referenced columns. Both actions here are NO ACTION, as in the DDL.
        _foreignKeysConversationModel.add(new TableInfo.ForeignKey("partners", "NO ACTION", "NO ACTION", Arrays.asList("partnerId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesConversationModel = new HashSet<TableInfo.Index>(2);
        _indicesConversationModel.add(new TableInfo.Index("partner", false, Arrays.asList("partnerId"), Arrays.asList("ASC")));
        // The second argument, true, marks the index unique. Index names must match the CREATE
        // INDEX statements in createAllTables.
        _indicesConversationModel.add(new TableInfo.Index("index_conversations_conversationId", true, Arrays.asList("conversationId"), Arrays.asList("ASC")));
        final TableInfo _infoConversationModel = new TableInfo("conversations", _columnsConversationModel, _foreignKeysConversationModel, _indicesConversationModel);
        // TableInfo.read reads the table as it exists in the file. equals compares columns,
        // foreign keys and indices, so a difference in nullability or in an index name alone fails
        // validation.
        final TableInfo _existingConversationModel = TableInfo.read(db, "conversations");
        if (!_infoConversationModel.equals(_existingConversationModel)) {
          // A failed result stops Room from using the database, and the remaining tables are not
          // checked.
          return new RoomOpenHelper.ValidationResult(false, "conversations(com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel).\n"
                  + " Expected:\n" + _infoConversationModel + "\n"
                  + " Found:\n" + _existingConversationModel);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageModel = new HashMap<String, TableInfo.Column>(15);
        _columnsMessageModel.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("isDirectionIn", new TableInfo.Column("isDirectionIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("typeAttributes", new TableInfo.Column("typeAttributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("message_status", new TableInfo.Column("message_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("sendDate", new TableInfo.Column("sendDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("timestampFromMessageServerId", new TableInfo.Column("timestampFromMessageServerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("conversation", new TableInfo.Column("conversation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("message_update_at", new TableInfo.Column("message_update_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("loadPrevious", new TableInfo.Column("loadPrevious", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("sentWithSharingConfirmation", new TableInfo.Column("sentWithSharingConfirmation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageModel = new HashSet<TableInfo.ForeignKey>(1);
        // CASCADE is the on-delete action and NO ACTION the on-update action, matching ON DELETE
        // CASCADE in the messages DDL; swapping the two arguments would fail validation.
        _foreignKeysMessageModel.add(new TableInfo.ForeignKey("conversations", "CASCADE", "NO ACTION", Arrays.asList("conversation"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMessageModel = new HashSet<TableInfo.Index>(1);
        _indicesMessageModel.add(new TableInfo.Index("conversation", false, Arrays.asList("conversation"), Arrays.asList("ASC")));
        final TableInfo _infoMessageModel = new TableInfo("messages", _columnsMessageModel, _foreignKeysMessageModel, _indicesMessageModel);
        final TableInfo _existingMessageModel = TableInfo.read(db, "messages");
        if (!_infoMessageModel.equals(_existingMessageModel)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel).\n"
                  + " Expected:\n" + _infoMessageModel + "\n"
                  + " Found:\n" + _existingMessageModel);
        }
        final HashMap<String, TableInfo.Column> _columnsPartnerModel = new HashMap<String, TableInfo.Column>(7);
        _columnsPartnerModel.put("userServerId", new TableInfo.Column("userServerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerModel.put("profilePictureUrl", new TableInfo.Column("profilePictureUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerModel.put("isBlock", new TableInfo.Column("isBlock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerModel.put("isBlockSync", new TableInfo.Column("isBlockSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerModel.put("user_update_at", new TableInfo.Column("user_update_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Partners reference no other table, so the set is empty; it must still equal what
        // TableInfo.read finds.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPartnerModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPartnerModel = new HashSet<TableInfo.Index>(1);
        _indicesPartnerModel.add(new TableInfo.Index("index_partners_userServerId", true, Arrays.asList("userServerId"), Arrays.asList("ASC")));
        final TableInfo _infoPartnerModel = new TableInfo("partners", _columnsPartnerModel, _foreignKeysPartnerModel, _indicesPartnerModel);
        final TableInfo _existingPartnerModel = TableInfo.read(db, "partners");
        if (!_infoPartnerModel.equals(_existingPartnerModel)) {
          return new RoomOpenHelper.ValidationResult(false, "partners(com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel).\n"
                  + " Expected:\n" + _infoPartnerModel + "\n"
                  + " Found:\n" + _existingPartnerModel);
        }
        // The user table has no foreign keys and no indices, so only its five columns are
        // compared.
        final HashMap<String, TableInfo.Column> _columnsUserModel = new HashMap<String, TableInfo.Column>(5);
        _columnsUserModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("receiveEmail", new TableInfo.Column("receiveEmail", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("profilePictureUrl", new TableInfo.Column("profilePictureUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("oldestPageHash", new TableInfo.Column("oldestPageHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserModel = new TableInfo("user", _columnsUserModel, _foreignKeysUserModel, _indicesUserModel);
        final TableInfo _existingUserModel = TableInfo.read(db, "user");
        if (!_infoUserModel.equals(_existingUserModel)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.fenlelia.messaging.core.common.data.database.model.UserModel).\n"
                  + " Expected:\n" + _infoUserModel + "\n"
                  + " Found:\n" + _existingUserModel);
        }
        // All four tables matched, so Room may go on using the file.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e68a7d4f46c2c96c3f50186213c182fe", "e68a7d4f46c2c96c3f50186213c182fe");
    // Takes the file name from the builder's configuration; a null name gives an in-memory
    // database that is lost when closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory set on the builder creates the helper. The file is opened later, when a
    // connection is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to these four tables notify observers; there are no FTS shadow tables and no
    // views. A table missing from this list would never notify its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "conversations", "messages", "partners", "user");
  }

  @Override
  public void clearAllTables() {
    // Clearing must not run on the main thread; this throws there unless main-thread queries were
    // allowed on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign keys are checked at commit rather than after each statement, so the deletes may
      // run in any order. Deleting conversations first also cascades to their messages, so the
      // messages DELETE then finds nothing left.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `conversations`");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `partners`");
      _db.execSQL("DELETE FROM `user`");
      // Success is marked only after all four DELETEs; an exception before this rolls back every
      // table.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction on both paths, so the steps below run even when clearing failed.
      super.endTransaction();
      // Copies the write-ahead log into the main file so that freed pages can be reclaimed. The
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open. Otherwise it rebuilds the file without the deleted rows.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes its implementation needs; Room checks that instances
    // of these were given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MessagingMessageDAO.class, MessagingMessageDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessagingConversationDAO.class, MessagingConversationDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessagingPartnerDAO.class, MessagingPartnerDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessagingUserDAO.class, MessagingUserDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs here and no auto-migrations below, so bringing an older file to
    // version 19 depends on migrations given to the builder or on destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MessagingMessageDAO getMessageDAO() {
    // Double-checked locking: this first check skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads that both saw null from building two DAOs, so each
    // database has one message DAO.
    if (_messagingMessageDAO != null) {
      return _messagingMessageDAO;
    } else {
      synchronized(this) {
        if(_messagingMessageDAO == null) {
          _messagingMessageDAO = new MessagingMessageDAO_Impl(this);
        }
        return _messagingMessageDAO;
      }
    }
  }

  // Same lazy single-instance pattern as getMessageDAO, for the conversation DAO.
  @Override
  public MessagingConversationDAO getConversationDAO() {
    if (_messagingConversationDAO != null) {
      return _messagingConversationDAO;
    } else {
      synchronized(this) {
        if(_messagingConversationDAO == null) {
          _messagingConversationDAO = new MessagingConversationDAO_Impl(this);
        }
        return _messagingConversationDAO;
      }
    }
  }

  // Same lazy single-instance pattern as getMessageDAO, for the partner DAO.
  @Override
  public MessagingPartnerDAO getPartnerDAO() {
    if (_messagingPartnerDAO != null) {
      return _messagingPartnerDAO;
    } else {
      synchronized(this) {
        if(_messagingPartnerDAO == null) {
          _messagingPartnerDAO = new MessagingPartnerDAO_Impl(this);
        }
        return _messagingPartnerDAO;
      }
    }
  }

  // Same lazy single-instance pattern as getMessageDAO, for the user DAO.
  @Override
  public MessagingUserDAO getUserDAO() {
    if (_messagingUserDAO != null) {
      return _messagingUserDAO;
    } else {
      synchronized(this) {
        if(_messagingUserDAO == null) {
          _messagingUserDAO = new MessagingUserDAO_Impl(this);
        }
        return _messagingUserDAO;
      }
    }
  }
}

