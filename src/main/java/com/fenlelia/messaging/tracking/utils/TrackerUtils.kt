/*
 * Supplies the shared keys, names and schema strings for messaging analytics events, the JSON
 * helpers that assemble their parts, and the setup routine that registers the event trackers.
 * createIdentifier builds "sdrn:<client>:<type>:<id>" strings from the tracker's app client id.
 * The JsonObject extensions (objectT, origin, actor, target, relatedAd, messagingMetadata) each
 * build a child object and attach it to the receiver in place. provider only decorates a receiver
 * that already holds a provider object. addSPTTrackers builds one PulseTracker whose update hook
 * stamps common fields onto each event, then hands every event tracker that same instance and
 * session supplier.
 */
package com.fenlelia.messaging.tracking.utils

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.conversation.data.model.SenderType
import com.fenlelia.messaging.tracking.provideBlockUserEventTracker
import com.fenlelia.messaging.tracking.provideBulkDeleteConversationTracker
import com.fenlelia.messaging.tracking.provideConfirmShareMessageClosedEventTracker
import com.fenlelia.messaging.tracking.provideConfirmShareMessageSentEventTracker
import com.fenlelia.messaging.tracking.provideConversationAlertClickedTracker
import com.fenlelia.messaging.tracking.provideConversationAlertDismissedTracker
import com.fenlelia.messaging.tracking.provideConversationAlertShownTracker
import com.fenlelia.messaging.tracking.provideForwardMessageEventTracker
import com.fenlelia.messaging.tracking.provideIntegrationActionShownTracker
import com.fenlelia.messaging.tracking.provideIntegrationClickedTracker
import com.fenlelia.messaging.tracking.provideIntegrationInputTriggerShownTracker
import com.fenlelia.messaging.tracking.provideIntegrationMessageClickedTracker
import com.fenlelia.messaging.tracking.provideIntegrationModalClosedTracker
import com.fenlelia.messaging.tracking.provideIntegrationModalShownTracker
import com.fenlelia.messaging.tracking.provideMessageTemplateClickedEventTracker
import com.fenlelia.messaging.tracking.provideMessageTemplateShownTracker
import com.fenlelia.messaging.tracking.provideReportUserEventTracker
import com.fenlelia.messaging.tracking.provideSendButtonClickedEventTracker
import com.fenlelia.messaging.tracking.provideSystemMessageClickedTracker
import com.fenlelia.messaging.tracking.provideSystemMessageShownTracker
import com.fenlelia.messaging.tracking.provideTrustSignalsShownTracker
import com.fenlelia.messaging.tracking.provideUnblockUserEventTracker
import com.fenlelia.messaging.tracking.provideViewPageTracker
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Helpers
import com.oblera.pulse.tracker.JsonObjectFactories
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.PulseTrackerFactory
import com.oblera.pulse.tracker.environment.PulseEnvironment
import java.util.Date

/**
 * Interpolated into SCHEMA_TRACKER at compile time, so changing this number changes the schema
 * string that events carry.
 */
internal const val TRACKER_EVENT_VERSION = 309
internal const val SCHEMA_TRACKER = "http://schema.events.example/events/tracker-event.json/$TRACKER_EVENT_VERSION.json"

/**
 * Interpolated into SCHEMA_ENGAGEMENT the same way, independently of the tracker schema version.
 */
internal const val ENGAGEMENT_EVENT_VERSION = 336
internal const val SCHEMA_ENGAGEMENT = "http://schema.events.example/events/engagement-event.json/$ENGAGEMENT_EVENT_VERSION.json"
internal const val ENGAGEMENT_TYPE = "Engagement"

internal const val ELEMENT_TYPE_KEY = "elementType"
internal const val ELEMENT_TYPE_INTEGRATION_CALL_TO_ACTION_VALUE = "Integration call to action"
internal const val ELEMENT_TYPE_INTEGRATION_INPUT_TRIGGER_VALUE = "Integration input trigger"
internal const val ELEMENT_TYPE_INTEGRATION_MODAL_VALUE = "Integration modal"
internal const val SHOW_INTEGRATION_ACTION_EVENT_NAME = "Show integration call to action"
internal const val SHOW_INTEGRATION_INPUT_TRIGGER_EVENT_NAME = "Show integration input trigger"
internal const val SHOW_INTEGRATION_MODAL_EVENT_NAME = "Show integration modal"
internal const val INTEGRATION_CLICKED_BY_INPUT_TRIGGER_NAME = "Click integration input trigger"
internal const val INTEGRATION_CLICKED_BY_CALL_TO_ACTION_NAME = "Click integration call to action"

internal const val PROVIDER_KEY = "provider"
internal const val CONVERSATION_TYPE = "Conversation"
internal const val ORIGIN = "origin"
internal const val OBJECT = "object"
internal const val ID_KEY = "@id"
internal const val TYPE_KEY = "@type"
internal const val COMPONENT = "component"
internal const val COMPONENT_VERSION = "componentVersion"
internal const val MESSAGE_TYPE_KEY = "messageType"
internal const val SENDER_TYPE_KEY = "senderType"

/**
 * These values become the middle segment of createIdentifier results. The helpers below write
 * "classified", "user" and "conversation" as literals rather than using these constants.
 */
internal const val CONVERSATION_OBJECT_TYPE_ID = "conversation"
internal const val CONVERSATION_LIST_OBJECT_TYPE_ID = "conversationlist"
internal const val CLASSIFIED_OBJECT_TYPE_ID = "classified"
internal const val ELEMENT_OBJECT_TYPE_ID = "element"
internal const val MESSAGE_OBJECT_TYPE_ID = "message"
internal const val USER_OBJECT_TYPE_ID = "user"
internal const val UPDATE_RATING_OBJECT_TYPE_ID = "updaterating"

internal const val CLASSIFIED_AD_VALUE = "ClassifiedAd"

internal const val POSITION_KEY = "position"
internal const val LABEL_KEY = "label"

internal const val IN_REPLY_TO_KEY = "inReplyTo"
internal const val ELEMENT_SUBTYPE_KEY = "elementSubtype"
internal const val SUBJECT_KEY = "subject"

internal const val VIEW_TYPE = "View"

/**
 * CLICK_TYPE and CLICK_ACTION hold the same string, so events that use either one produce
 * identical values.
 */
internal const val CLICK_TYPE = "Click"
internal const val CLICK_ACTION = "Click"
internal const val SHOW_TYPE = "Show"
internal const val CLOSE_TYPE = "Close"
internal const val DISMISS_TYPE = "Dismiss"

internal const val INBOX_VIEW_NAME = "Inbox View"
internal const val CONVERSATION_VIEW_NAME = "Conversation View"

internal const val PROVIDER_VALUE = "Provider"
internal const val CONVERSATION_LIST_TYPE = "ConversationList"
internal const val UI_ELEMENT = "UIElement"

internal const val TEMPLATE_TEXT_KEY = "templateText"
internal const val TEMPLATE_POSITION_KEY = "templatePosition"
internal const val MESSAGE_TEMPLATE_CLICKED_NAME = "User sends message by clicking template"

internal const val SEND_BUTTON_CLICKED_NAME = "User click in send button reply conversation"

internal const val NUM_ITEMS_KEY = "numItems"
internal const val ITEMS = "items"

internal const val BULK_CONVERSATION_DELETE_NAME = "Bulk conversation delete"
internal const val BULK_CONVERSATION_DELETE_ALL_SELECTED_KEY = "allSelected"
internal const val ACTION = "action"
internal const val DELETE_TYPE = "Delete"

internal const val ACTOR = "actor"
internal const val ACCOUNT_TYPE = "Account"

internal const val TEMPLATE_OBJECT = "templates"
internal const val TEMPLATE_ID_KEY = "templateId"

internal const val BLOCK_USER_TYPE = "Block"
internal const val BLOCK_USER_NAME = "Block user"

internal const val UNBLOCK_USER_TYPE = "Unblock"
internal const val UNBLOCK_USER_NAME = "Unblock user"

internal const val REPORT_USER_TYPE = "Report"
internal const val REPORT_USER_NAME = "Report user"

internal const val CONVERSATION_CLOSE_NAME = "Conversation Close"

internal const val SHOW_TRUST_SIGNALS_NAME = "Chat interlocutor profile"
internal const val TRUST_SIGNALS_TYPE = "TrustSignals"
internal const val TARGET_KEY = "target"
internal const val INTENT = "intent"
internal const val SEND_INTENT = "Send"
internal const val TRUST_SIGNALS_PROFILE_PICTURE_KEY = "profilePicture"
internal const val TRUST_SIGNALS_RATING_KEY = "rating"
internal const val TRUST_SIGNALS_NUM_RATINGS_KEY = "numRatings"
internal const val TRUST_SIGNALS_PRESENCE_KEY = "presence"
internal const val TRUST_SIGNALS_REPLY_TIME_KEY = "replyTime"

internal const val MESSAGING = "messaging"

internal const val FORWARD_MESSAGE_NAME = "Forward message"
internal const val FORWARD_MESSAGE_TYPE = "Forward"
internal const val FORWARD_MESSAGE_METADATA_TYPE = "ForwardMessageMetadata"
internal const val MESSAGE_TYPE = "Message"
internal const val FORWARD_MESSAGE_METADATA = "forwardMessageMetadata"
internal const val FORWARD_MESSAGE_METADATA_IS_USER_MESSAGE = "isUserMessage"
internal const val FORWARD_MESSAGE_METADATA_IS_MODIFIED = "isModified"
internal const val FORWARD_MESSAGE_METADATA_TARGET_CONVERSATIONS = "targetConversations"

internal const val SHOW_MESSAGE_TEMPLATE_NAME = "Show template"
internal const val MESSAGE_TEMPLATE_TYPE = "MessageTemplate"
internal const val ANALYZED_OBJECT = "analyzedObject"
internal const val INTEGRATION_PROVIDER_TYPE_VALUE = "Organization"

/**
 * These match the literal key and type that messagingMetadata writes. Changing these constants
 * alone leaves that function's output unchanged.
 */
internal const val MESSAGING_METADATA = "messagingMetadata"
internal const val MESSAGING_METADATA_TYPE_KEY = "MessagingMetadata"
internal const val CLICK_CONVERSATION_ALERT_NAME = "Click conversation alert"
internal const val SHOW_CONVERSATION_ALERT_NAME = "Show conversation alert"
internal const val DISMISS_CONVERSATION_ALERT_NAME = "Dismiss conversation alert"
/**
 * Same string as ELEMENT_TYPE_KEY, and CONVERSATION_ALERT_ELEMENT_SUBTYPE_KEY equals
 * ELEMENT_SUBTYPE_KEY, so alert payloads and other element payloads share these keys.
 */
internal const val CONVERSATION_ALERT_ELEMENT_TYPE_KEY = "elementType"
internal const val CONVERSATION_ALERT_ELEMENT_TYPE_VALUE = "conversation-alert"
internal const val CONVERSATION_ALERT_ELEMENT_SUBTYPE_KEY = "elementSubtype"
internal const val CONVERSATION_ALERT_NAME_KEY = "name"
internal const val CONVERSATION_ALERT_ELEMENT_URL_KEY = "elementUrl"
internal const val CLIENT_MESSAGE_ID_KEY = "clientMessageId"

internal const val SHOW_SYSTEM_MESSAGE_NAME = "Show system message"
internal const val CLICK_SYSTEM_MESSAGE_NAME = "Click system message link"

internal const val SYSTEM_MESSAGE_TYPE = "SystemMessage"
internal const val SYSTEM_MESSAGE_LINK_URL_KEY = "linkUrl"
internal const val SYSTEM_MESSAGE_LINK_LABEL_KEY = "linkLabel"
internal const val SYSTEM_MESSAGE_LINK_SUBTYPE_KEY = "subType"

internal const val CLOSE_MODAL_BY_USER_EVENT_NAME = "Close integration modal by user"
internal const val CLOSE_MODAL_BY_FLOW_EVENT_NAME = "Close integration modal by flow"
internal const val CLICK_INTEGRATION_MESSAGE_NAME = "Click integration message link"

internal const val SCHEMA_KEY = "schema"
internal const val RELATED_ADD_KEY = "relatedAd"
internal const val NAME_KEY = "name"

internal const val REPORT_USER_METADATA_TYPE = "ReportUserMetadata"
internal const val REPORT_USER_METADATA_REASON = "reason"
internal const val REPORT_USER_METADATA_REASON_ID = "reasonId"
internal const val REPORT_USER_METADATA_REASON_LOCALE = "reasonLocale"
internal const val REPORT_USER_METADATA_REPORT_ID = "reportId"
internal const val REPORT_USER_METADATA = "reportUserMetadata"

/**
 * Scopes an identifier to this tracker by using its app client id as the element segment. With
 * client id "app" and objectType "user", id "42" gives "sdrn:app:user:42", and the default null id
 * gives "sdrn:app:user:".
 */
internal fun PulseTracker.createIdentifier(
    objectType: String,
    id: String? = null
) =
    clientId().let { clientId -> createIdentifier(clientId, objectType, id) }

/**
 * Joins the parts with colons and adds no escaping, so a colon inside any part adds extra
 * segments. A null id becomes an empty last segment, leaving a trailing colon.
 */
internal fun createIdentifier(
    element: String,
    objectType: String,
    id: String?
): String = "sdrn:$element:$objectType:${id ?: ""}"

/**
 * Reads appClientId from the environment on every call, so identifiers follow whatever that
 * environment currently reports.
 */
internal fun PulseTracker.clientId(): String {
    return this.pulseEnvironment.appClientId
}

/**
 * Always writes a messagingMetadata object with its type. The inReplyTo link to the classified ad
 * is added only when classifiedId is non-null. Gson's add replaces any messagingMetadata already
 * on the receiver.
 */
internal fun JsonObject.messagingMetadata(
    tracker: PulseTracker,
    classifiedId: String? = null
) {
    val jsonObject = JsonObject().apply {
        addProperty("@type", "MessagingMetadata")
        classifiedId?.let { adId ->
            val jsonObjectInReplyTo = JsonObject()
            jsonObjectInReplyTo.addProperty("@id", tracker.createIdentifier("classified", adId))
            jsonObjectInReplyTo.addProperty("@type", "ClassifiedAd")
            add("inReplyTo", jsonObjectInReplyTo)
        }
    }
    add("messagingMetadata", jsonObject)
}

/**
 * Unlike messagingMetadata, this adds relatedAd even when classifiedId is null. The ad identifier
 * then ends in an empty segment, such as "sdrn:app:classified:".
 */
internal fun JsonObject.relatedAd(
    tracker: PulseTracker,
    classifiedId: String?
) {
    val jsonObjectInReplyTo = JsonObject()
    jsonObjectInReplyTo.addProperty(ID_KEY, tracker.createIdentifier("classified", classifiedId))
    jsonObjectInReplyTo.addProperty(TYPE_KEY, "ClassifiedAd")
    add("relatedAd", jsonObjectInReplyTo)
}

internal fun JsonObject.objectT(
    tracker: PulseTracker,
    objectType: String,
    id: String? = null,
    adId: String? = null,
    position: Int? = null,
    label: String? = null,
    typeName: String? = null,
    elementType: String? = null,
    subject: String? = null,
    senderType: SenderType? = null
) {
    val jsonObject = JsonObject()
    jsonObject.addProperty(ID_KEY, tracker.createIdentifier(objectType, id))
    // The identity comparison with null acts as a plain null check here, so each field is skipped
    // exactly when its argument is null.
    if (typeName !== null) jsonObject.addProperty(TYPE_KEY, typeName)
    if (elementType !== null) jsonObject.addProperty(ELEMENT_TYPE_KEY, elementType)
    if (subject !== null) jsonObject.addProperty(SUBJECT_KEY, subject)
    // The integer is stored as a name rather than a number. For example, position 2 becomes
    // "Sticky bar" and position 5 becomes "undefined".
    if (position !== null) jsonObject.addProperty(POSITION_KEY, inputAreaToString(position))
    if (label !== null) jsonObject.addProperty(LABEL_KEY, label)
    // A non-null adId links the object to the ad with a nested inReplyTo, built the same way
    // messagingMetadata builds its link.
    adId?.let {
        val jsonObjectInReplyTo = JsonObject()
        jsonObjectInReplyTo.addProperty(ID_KEY, tracker.createIdentifier("classified", adId))
        jsonObjectInReplyTo.addProperty(TYPE_KEY, "ClassifiedAd")
        jsonObject.add("inReplyTo", jsonObjectInReplyTo)
    }
    // Writes the enum's value property, not its name.
    senderType?.let { jsonObject.addProperty(SENDER_TYPE_KEY, it.value) }

    add(OBJECT, jsonObject)
}

/**
 * userId is non-null here, so an actor identifier always ends in a real id. target, below, accepts
 * null instead.
 */
internal fun JsonObject.actor(
    tracker: PulseTracker,
    userId: String
) {
    val jsonObjectActor = JsonObject()
    jsonObjectActor.addProperty(ID_KEY, tracker.createIdentifier("user", userId))
    jsonObjectActor.addProperty(TYPE_KEY, "Account")
    add("actor", jsonObjectActor)
}

/**
 * A null userId still produces a target, with an identifier ending in an empty segment.
 */
internal fun JsonObject.target(
    tracker: PulseTracker,
    userId: String?
) {
    val target = JsonObject().apply {
        addProperty(ID_KEY, tracker.createIdentifier("user", userId))
        addProperty(TYPE_KEY, ACCOUNT_TYPE)
    }
    add(TARGET_KEY, target)
}

/**
 * The type defaults to CONVERSATION_TYPE. An explicit null type is written by Gson as a JSON null
 * rather than being left out.
 */
internal fun JsonObject.origin(
    tracker: PulseTracker,
    conversationId: String?,
    type: String? = CONVERSATION_TYPE,
    block: JsonObject.() -> Unit = {}
) {
    val jsonObjectOrigin = JsonObject()
    jsonObjectOrigin.addProperty(TYPE_KEY, type)
    jsonObjectOrigin.addProperty("@id", tracker.createIdentifier("conversation", conversationId))

    // The block runs after @type and @id are set and before the object is attached. Callers can
    // therefore add fields or overwrite those two on the origin.
    block.invoke(jsonObjectOrigin)
    add("origin", jsonObjectOrigin)
}

internal fun JsonObject.provider(type: String = INTEGRATION_PROVIDER_TYPE_VALUE) {
    val provider = this.get(PROVIDER_KEY)
    if (provider?.isJsonObject == true) {
        this.get(PROVIDER_KEY).asJsonObject.apply {
            addProperty(COMPONENT, MESSAGING)
            // The component version is a fixed literal, not read from the environment.
            addProperty(COMPONENT_VERSION, "14.2.2")
            addProperty(TYPE_KEY, type)
        }
    }
}

/**
 * Thin wrapper over Gson's add. A null element is stored as JSON null, and an existing property
 * with the same name is replaced.
 */
internal fun JsonObject.set(
    name: String,
    element: JsonElement?
) = add(name, element)

/**
 * Writes the schema string under "schema", replacing any previous value.
 */
internal fun JsonObject.schema(schema: String) = addProperty(SCHEMA_KEY, schema)

/**
 * Only the codes 1 and 2 have names, and every other integer, including 0 and negatives, maps to
 * "undefined".
 */
internal fun inputAreaToString(position: Int): String {
    return when (position) {
        1 -> "Reply bar"
        2 -> "Sticky bar"
        else -> "undefined"
    }
}

/**
 * Builds a single PulseTracker for the environment and registers the messaging event trackers with
 * the shared tracker manager. Each call creates a new tracker and passes a fresh list to
 * addTrackers.
 */
internal fun addSPTTrackers(
    environment: PulseEnvironment,
    sessionProvider: suspend () -> SessionMessaging
) {
    // The function passed to update adds shared fields to the JsonObject it receives, ignores its
    // second argument, and returns that same object.
    val tracker =
        PulseTrackerFactory.create(environment).update { jsonObject, _ ->
            jsonObject.run {
                // Every event decorated here gets the same literal @id, overwriting any @id
                // already set on it.
                addProperty("@id", "0")
                // The deploy stage is added only when it is non-null and not "pro". For example,
                // "dev" is written, while "pro" or null leaves the field out.
                environment.deployStage?.let { deployStage ->
                    if (deployStage != "pro") {
                        addProperty("deployStage", deployStage)
                    }
                }
                // The deploy tag has no such filter and is written whenever it is non-null.
                environment.deployTag?.let { deployTag -> addProperty("deployTag", deployTag) }
                add("provider", JsonObjectFactories.createProvider(environment))
                // The timestamp comes from a new Date() each time the hook runs, so it reflects
                // decoration time.
                addProperty("creationDate", Helpers.formatDate(Date()))
                add("device", JsonObjectFactories.createDevice(environment))
                add("tracker", JsonObjectFactories.createTracker(environment))
                // A location is added only when the factory returns coordinates; otherwise the
                // event has no location field.
                JsonObjectFactories.createGeoCoordinates(environment)?.let { add("location", it) }
            }
            jsonObject
        }

    val trackerManager = MessagingUI
        .objectLocator
        .provideTrackerManager()

    // Every tracker gets the same PulseTracker, so all of them share the update hook's common
    // fields. The session is passed as a suspend supplier, so no session is read during
    // registration.
    trackerManager.addTrackers(
        listOf(
            provideViewPageTracker(tracker, sessionProvider),
            provideIntegrationInputTriggerShownTracker(tracker, sessionProvider),
            provideIntegrationActionShownTracker(tracker, sessionProvider),
            provideIntegrationModalShownTracker(tracker, sessionProvider),
            provideIntegrationModalClosedTracker(tracker, sessionProvider),
            provideIntegrationClickedTracker(tracker, sessionProvider),
            provideIntegrationMessageClickedTracker(tracker, sessionProvider),
            provideMessageTemplateShownTracker(tracker, sessionProvider),
            provideMessageTemplateClickedEventTracker(tracker, sessionProvider),
            provideSendButtonClickedEventTracker(tracker, sessionProvider),
            provideSystemMessageClickedTracker(tracker, sessionProvider),
            provideSystemMessageShownTracker(tracker, sessionProvider),
            provideBulkDeleteConversationTracker(tracker, sessionProvider),
            provideBlockUserEventTracker(tracker, sessionProvider),
            provideUnblockUserEventTracker(tracker, sessionProvider),
            provideReportUserEventTracker(tracker, sessionProvider),
            provideConversationAlertShownTracker(tracker, sessionProvider),
            provideConversationAlertDismissedTracker(tracker, sessionProvider),
            provideConversationAlertClickedTracker(tracker, sessionProvider),
            provideTrustSignalsShownTracker(tracker, sessionProvider),
            provideForwardMessageEventTracker(tracker, sessionProvider),
            provideConfirmShareMessageClosedEventTracker(tracker, sessionProvider),
            provideConfirmShareMessageSentEventTracker(tracker, sessionProvider)
        )
    )
}
