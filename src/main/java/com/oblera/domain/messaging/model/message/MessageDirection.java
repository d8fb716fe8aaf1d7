/*
 * Empty annotation kept only in source and dropped by the compiler.
 */
package com.oblera.domain.messaging.model.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageDirection {
}
