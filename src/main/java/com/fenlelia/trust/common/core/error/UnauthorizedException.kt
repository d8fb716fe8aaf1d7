/*
 * Exception with no message or fields, marking an unauthorized condition.
 */
package com.fenlelia.trust.common.core.error

class UnauthorizedException : Exception()
