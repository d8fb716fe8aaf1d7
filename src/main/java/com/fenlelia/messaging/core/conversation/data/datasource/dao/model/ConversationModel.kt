/*
 * Room entity for one conversation row, tied to a partner row by a foreign key, and also the type
 * the UI diffs when a conversation list changes. Room builds rows through the unannotated
 * no-argument constructor and then fills the mutable properties, because the other two
 * constructors are marked @Ignore. For list diffing, areItemsTheSame matches rows by local id, and
 * areContentsTheSame then decides whether a matched row must be redrawn.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.fenlelia.messaging.core.common.data.database.model.RealTimeEmbeddedModel
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.ui.utils.Diff
import com.fenlelia.messaging.core.conversation.data.model.Conversation
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.integration.data.model.IntegrationContext
import java.util.Date

/**
 * The unique index is on the conversationId column, which backs conversationServerId, so two rows
 * cannot share a server id. SQLite still allows several rows whose value is NULL there. The
 * "partner" index covers the foreign-key column partnerId, which references PartnerModel.id.
 */
@Entity(
    tableName = "conversations",
    foreignKeys = [
        ForeignKey(
            childColumns = ["partnerId"],
            parentColumns = ["id"],
            entity = PartnerModel::class
        )
    ],
    indices = [Index(name = "partner", value = ["partnerId"]), Index(unique = true, value = ["conversationId"]) ]
)
/**
 * The embedded prefixes keep the nested fields of header, realTime and trustSignals in separate
 * columns, such as header_ and realTime_ names, so fields with the same name do not collide.
 * itemIntegrationList is stored under the column name itemIntegration.
 */
data class ConversationModel @Ignore constructor(
    @PrimaryKey(autoGenerate = true)
    override var id: Long = 0L,
    override var partnerId: Long = 0L,
    override var itemId: String,
    override var itemType: String,
    override var itemPrice: String? = null,
    override var itemImage: String? = null,
    override var itemName: String? = null,
    override var itemOwnerId: String? = null,
    override var itemOwnerType: String? = null,
    @ColumnInfo(name = "itemIntegration")
    override var itemIntegrationList: List<String> = listOf(),
    override var itemCategoryIds: List<String> = listOf(),
    override var itemCustomParameters: Map<String, String>? = emptyMap(),
    override var integrationContextList: List<IntegrationContext> = listOf(),
    override var conversationAlertList: List<ConversationAlert> = listOf(),
    @ColumnInfo(name = "conversationId")
    override var conversationServerId: String? = null,
    @Embedded(prefix = "header_")
    override var header: HeaderEmbeddedModel? = null,
    override var lastMessagePreview: String? = null,
    override var lastMessageDate: Date? = null,
    var pageHash: String? = null,
    override var isAvailable: Boolean = true,
    var lastMessageAttachmentCount: Int = 0,
    override var unreadMessages: Int = 0,
    @Embedded(prefix = "realTime_")
    override var realTime: RealTimeEmbeddedModel? = null,
    var shouldLoadMoreConversations: Boolean = false,
    var selectedToBulkDeletion: Boolean = false,
    var initializedStatus: Int = 2,
    var messageTemplateList: List<MessageTemplate> = listOf(),
    @Embedded(prefix = "trustSignals_")
    var trustSignals: TrustSignals? = null
) : Conversation, Diff<ConversationModel> {

    // Any count of 1 or more gives true. Zero, and any negative count, gives false.
    val hasUnreadMessages: Boolean
        get() = unreadMessages >= 1

    // Compares the data fields one by one, plus the result of isTyping().
    // shouldLoadMoreConversations and selectedToBulkDeletion are left out, so two models that
    // differ only in selectedToBulkDeletion still count as having the same contents.
    override fun areContentsTheSame(newItem: ConversationModel): Boolean = newItem.isNotNull() &&
            this.id == newItem.id &&
            this.conversationServerId == newItem.conversationServerId &&
            this.header == newItem.header &&
            this.partnerId == newItem.partnerId &&
            this.itemId == newItem.itemId &&
            this.itemType == newItem.itemType &&
            this.itemPrice == newItem.itemPrice &&
            this.itemImage == newItem.itemImage &&
            this.itemName == newItem.itemName &&
            this.itemOwnerId == newItem.itemOwnerId &&
            this.itemOwnerType == newItem.itemOwnerType &&
            this.lastMessagePreview == newItem.lastMessagePreview &&
            this.lastMessageDate == newItem.lastMessageDate &&
            this.lastMessageAttachmentCount == newItem.lastMessageAttachmentCount &&
            this.pageHash == newItem.pageHash &&
            this.isAvailable == newItem.isAvailable &&
            this.isTyping() == newItem.isTyping() &&
            this.unreadMessages == newItem.unreadMessages &&
            this.realTime == newItem.realTime &&
            this.integrationContextList == newItem.integrationContextList &&
            this.itemIntegrationList == newItem.itemIntegrationList &&
            this.itemCategoryIds == newItem.itemCategoryIds &&
            this.itemCustomParameters == newItem.itemCustomParameters &&
            this.initializedStatus == newItem.initializedStatus &&
            this.messageTemplateList == newItem.messageTemplateList &&
            this.conversationAlertList == newItem.conversationAlertList &&
            this.trustSignals == newItem.trustSignals

    override fun areItemsTheSame(newItem: ConversationModel): Boolean = (this.id == newItem.id)

    // Leaves every other field at its default. The id of 0 lets Room's autoGenerate assign a real
    // id on insert. The no-argument constructor below passes empty strings through this one, and
    // Room then overwrites the properties with the stored values.
    @Ignore
    constructor(itemId: String, itemType: String) : this(id = 0L, itemId = itemId, itemType = itemType)

    // Constructor used by Room
    constructor() : this("", "")
}
