package com.fenlelia.trust.common.core.http

/**
 * The failure a request reports when it was cancelled by its request id.
 */
class CanceledException : Exception("Canceled")
