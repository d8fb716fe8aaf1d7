/*
 * Runtime exception carrying an isShowErrorOffline flag; every constructor sets it to true except
 * the one taking a cause and an explicit flag.
 */
package com.fenlelia.messaging.core.common.data

open class MessagingException : RuntimeException {

    val isShowErrorOffline: Boolean

    constructor() : super() {
      this.isShowErrorOffline = true
    }

    constructor(throwable: Throwable) : super(throwable) {
      isShowErrorOffline = true
    }

    constructor(cause: Throwable, isShowErrorOffline: Boolean) : super(cause) {
      this.isShowErrorOffline = isShowErrorOffline
    }

    constructor(string: String) : super(string) {
      this.isShowErrorOffline = true
    }
  }
