/*
 * Marks int fields and methods that carry an attachment kind code; source retention means it is
 * dropped at compile time.
 */
package com.oblera.domain.messaging.ui.attachmentprovider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AttachmentType {
}
