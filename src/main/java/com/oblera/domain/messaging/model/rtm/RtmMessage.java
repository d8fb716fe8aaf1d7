package com.oblera.domain.messaging.model.rtm;

/**
 * Super type of all possible Real Time Messaging input messages
 */
public interface RtmMessage {
}
