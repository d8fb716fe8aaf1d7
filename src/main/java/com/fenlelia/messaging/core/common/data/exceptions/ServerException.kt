package com.fenlelia.messaging.core.common.data.exceptions

import com.fenlelia.messaging.core.common.data.MessagingException

/** The messaging server answered with an error status. */
class ServerException(val errorCode: Int? = null) : MessagingException("Server error $errorCode")
