package com.oblera.domain.messaging.model.message;

/**
 * Status codes are plain ints: 0 means undefined, 1 to 6 are states, and failure alone is negative
 * (-1), so a sign check separates it.
 */
public final class MessageStatusKt {

    /**
     * The message status has not been defined.
     */
    public final static int MESSAGE_STATUS_UNDEFINED = 0;

    /**
     * Mark that the message is in the process of being sent.
     */
    public final static int MESSAGE_STATUS_SENDING = 1;

    /**
     * Mark the message has been sent correctly.
     */
    public final static int MESSAGE_STATUS_COMPLETED = 2;

    /**
     * Mark the conversation has been fully read.
     */
    public final static int MESSAGE_STATUS_READ = 3;

    /**
     * The conversation is being marked as read but hasn't been yet completed.
     */
    public final static int MESSAGE_STATUS_SENDING_MARK_READ = 4;

    /**
     * The message has been created.
     */
    public final static int MESSAGE_STATUS_CREATED = 5;

    /**
     * Previous messages are being loaded.
     */
    public final static int MESSAGE_STATUS_LOAD_PREVIOUS = 6;

    /**
     * The message has failed to send.
     */
    public final static int MESSAGE_STATUS_FAILED = -1;
}
