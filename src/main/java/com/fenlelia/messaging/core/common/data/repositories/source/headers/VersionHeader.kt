/*
 * Supplies the value sent in the messaging version header.
 */
package com.fenlelia.messaging.core.common.data.repositories.source.headers

interface VersionHeader {
    val versionHeaderValue: String
}
