package com.fenlelia.messaging.core.common.data.exceptions

import com.fenlelia.messaging.core.common.data.MessagingException

/** The user cannot be blocked while an integration (e.g. a transaction) is under way with them. */
object IntegrationOnGoingException : MessagingException("Integration on going")
