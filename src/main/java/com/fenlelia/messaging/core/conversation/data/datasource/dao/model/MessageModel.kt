package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import com.fenlelia.messaging.core.common.ui.utils.Diff
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.fenlelia.messaging.core.conversation.data.model.MessageWithAttachment
import java.util.Date

/**
 * A row of the messages table (MessagingMessageDAO_Impl reads and writes these columns). conversation
 * is the row id of the owning ConversationModel; timestampFromMessageServerId orders the messages.
 */
@Entity(
    tableName = "messages",
    foreignKeys = [
        ForeignKey(
            childColumns = ["conversation"],
            parentColumns = ["id"],
            entity = ConversationModel::class,
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(name = "conversation", value = ["conversation"])]
)
data class MessageModel @Ignore constructor(
    @ColumnInfo(name = "messageId")
    override var messageServerId: String? = null,
    override var text: String = "",
    override var isDirectionIn: Boolean = false,
    override var type: String = "TEXT",
    override var typeAttributes: Map<String, String?>? = null,
    @ColumnInfo(name = "message_status")
    override var status: Int = 5,
    override var sendDate: Date? = null,
    var timestampFromMessageServerId: Long = 0L,
    override var conversation: Long = 0L,
    override var attachments: List<AttachmentModel>? = null,
    @ColumnInfo(name = "message_update_at")
    var updateAt: Date? = null,
    override var clientId: String? = null,
    @PrimaryKey(autoGenerate = true)
    override var id: Long = 0L,
    override var loadPrevious: Boolean = false,
    var sentWithSharingConfirmation: Boolean = false,
    /** Whether the conversation was read when this message was written here; not stored. */
    @Ignore
    var isRead: Boolean = false,
) : MessageWithAttachment, Diff<MessageModel> {

    @Ignore
    override var isSameGroup: Boolean = false
        private set

    @Ignore
    override var isSameTimeline: Boolean = false
        private set

    // Constructor used by Room
    constructor() : this(messageServerId = null)

    fun hasId(): Boolean = id != 0L

    /** The same stored row. */
    override fun areItemsTheSame(other: MessageModel): Boolean = id == other.id

    /** Nothing shown changed, grouping with the neighbours included. */
    override fun areContentsTheSame(other: MessageModel): Boolean =
        this == other && isSameGroup == other.isSameGroup && isSameTimeline == other.isSameTimeline

    fun setTimeAndGroupInfo(isSameGroup: Boolean, isSameTimeline: Boolean) {
        this.isSameGroup = isSameGroup
        this.isSameTimeline = isSameTimeline
    }

    /** Seen (3) once read, otherwise sent (2). */
    fun updateStatusReadOrComplete(isRead: Boolean) {
        status = if (isRead) 3 else 2
    }

    fun isNonSending(): Boolean = status != 1

    fun setStatusSending() {
        status = 1
    }

    fun setStatusCreated() {
        status = 5
    }
}
