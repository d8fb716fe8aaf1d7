/*
 * Holds a device environment id, which create normalizes into an sdrn identifier.
 */
package com.fenlelia.houston.event.data.shared

data class Device(val environmentId: String) {
    companion object {
        /**
         * An id already starting with "sdrn:" is kept as is, while "abc" becomes
         * "sdrn:examplemedia:environment:abc".
         */
        fun create(envId: String): Device =
            Device(if (envId.startsWith("sdrn:").not()) "sdrn:examplemedia:environment:$envId" else envId)
    }
}
