/*
 * Holds string keys shared by the messaging UI for Intent and Bundle extras and for notification
 * actions. Senders and receivers must use the same constant so a value put under one key can be
 * read back. Notification keys and action names carry a package prefix; conversation, partner and
 * integration keys are bare names.
 */
package com.oblera.domain.messaging.ui.utils;

public final class BundleExtrasKt {

    /**
     * Prefix that namespaces notification keys and action names so they stay apart from extras and
     * actions defined elsewhere.
     */
    private static final String PACKAGE = "com.oblera.domain.messaging.getUi.utils";

    public static final String KEY_NOTIFICATION = PACKAGE + ".key_notification";
    public static final String REPLY_ACTION = PACKAGE + ".ReplyAction";
    public static final String DISMISS_ACTION = PACKAGE + ".DismissAction";

    public static final String KEY_NOTIFICATION_LIST = PACKAGE + ".key_notification";
    public static final String DIRECT_REPLY_PRESENTER_LIST = PACKAGE + ".direct_reply_presenter_list";

    /**
     * These keys are used verbatim without the prefix, so each must stay unique among the extras
     * of the Intent or Bundle it travels in.
     */
    public static final String INTEGRATION_NAME = "INTEGRATION_NAME";
    public static final String INTEGRATION_DISPLAY_NAME = "INTEGRATION_DISPLAY_NAME";
    public static final String INTEGRATION_CALLBACK_URL = "INTEGRATION_CALLBACK_URL";
    public static final String INTEGRATION_FLOW_URL = "INTEGRATION_FLOW_URL";
    public static final String CONVERSATION_ID = "CONVERSATION_ID";
    public static final String CONVERSATION_EXTRA_TRACKING_DATA = "CONVERSATION_EXTRA_TRACKING_DATA";
    public static final String ENTER_TO_CONVERSATION = "ENTER_TO_CONVERSATION";
    /**
     * Subject of conversation
     */
    public static final String SUBJECT = "CONVERSATION_SUBJECT";
    /**
     * Id of the partner that is chatting with the user.
     */
    public static final String PARTNER_ID = "PARTNER_ID";
    public static final String PARTNER_NAME = "PARTNER_USERNAME";
    public static final String PARTNER_PROFILE_PICTURE_URL = "PARTNER_PROFILE_PICTURE_URL";
    public static final String CREATE_CONVERSATION_DATA = "CREATE_CONVERSATION_DATA";
    public static final String LOCATION_DATA = "LOCATION_DATA";

}
