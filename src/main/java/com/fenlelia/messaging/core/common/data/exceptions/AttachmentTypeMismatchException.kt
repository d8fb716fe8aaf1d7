package com.fenlelia.messaging.core.common.data.exceptions

import com.fenlelia.messaging.core.common.data.MessagingException

/** The uploaded file's type is not one the server accepts. */
class AttachmentTypeMismatchException : MessagingException("Attachment type not accepted")
