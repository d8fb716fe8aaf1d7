package com.fenlelia.messaging.core.common.data.exceptions

import com.fenlelia.messaging.core.common.data.MessagingException

/** There is no usable session (no user id, or the server answered 401/403). */
object LoginRequiredException : MessagingException("Login required")
