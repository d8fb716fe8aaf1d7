/*
 * Checks that deserialize reads the "@id" key into id and keeps the "published" string unchanged.
 */
package com.oblera.shared.events.schema.events

import org.junit.Assert.assertEquals
import org.junit.Test

class BaseRoutableEventTest {

    @Test
    fun deserializeReadsTheEventFields() {
        val event = BaseRoutableEvent.deserialize("""{"@id":"event-1","published":"2024-01-02T03:04:05Z"}""")
        assertEquals("event-1", event.id)
        assertEquals("2024-01-02T03:04:05Z", event.published)
    }
}
