/*
 * Open base exception holding an HTTP code; its message reads like "Http error: 404 -> Not found".
 */
package com.fenlelia.trust.common.core.http

open class HttpException(val code: Int, private val errorMessage: String?) : Exception("Http error: $code -> $errorMessage")
