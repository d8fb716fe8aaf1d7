/*
 * Wraps a parsed ApiError, taking its status as the code, or -1 when status is null.
 */
package com.fenlelia.trust.common.core.http

class ApiException(val apiError: ApiError) : HttpException(apiError.status ?: -1, apiError.message)
