package com.fenlelia.messaging.core.attachment.ui

/*
 * Defines the type of attachment option
 */
@Retention(
    AnnotationRetention.SOURCE
)
/**
 * Marks Ints holding an ATTACHMENT_TYPE_* constant; kept in source only.
 */
annotation class AttachmentType
