/*
 * Exposes one RtmAgent instance for callers to look up.
 */
package com.fenlelia.messaging.core.common.data

interface RtmObjectLocator {

    val rtmAgent: RtmAgent
}
