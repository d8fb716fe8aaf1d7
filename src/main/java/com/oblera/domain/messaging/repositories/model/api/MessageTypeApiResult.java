/*
 * Marker annotation kept only in source, with no members.
 */
package com.oblera.domain.messaging.repositories.model.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageTypeApiResult {
}
