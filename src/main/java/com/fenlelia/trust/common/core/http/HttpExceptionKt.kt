/*
 * Treats only 401 and 403 as auth errors, so an ApiException built with a null status (code -1)
 * never counts.
 */
package com.fenlelia.trust.common.core.http

fun HttpException.isAuthError() = code == 401 || code == 403
