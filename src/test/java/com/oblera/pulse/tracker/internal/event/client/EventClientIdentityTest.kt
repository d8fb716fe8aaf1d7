/*
 * Uses a real EventClient over an in-memory Room database to check that tracked events are held
 * back until their identity exists. An event put before any identity is stored only after identity
 * 0 is saved and onIdentificationDone is called. The same happens for an event put after the
 * holder moves to the next identity id.
 */
package com.oblera.pulse.tracker.internal.event.client

import androidx.room.Room
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.pulse.tracker.internal.event.dispatcher.ActorUpdater
import com.oblera.pulse.tracker.internal.event.dispatcher.DeviceUpdater
import com.oblera.pulse.tracker.internal.event.dispatcher.EventIdUpdater
import com.oblera.pulse.tracker.internal.event.dispatcher.EventUpdater
import com.oblera.pulse.tracker.internal.identity.reference.IdentityHolder
import com.oblera.pulse.tracker.internal.repository.Identity
import com.oblera.pulse.tracker.internal.repository.PulseDatabase
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventClientIdentityTest {

    /** Events tracked before the first identity, or while a new one is still queued for the store, wait for it. */
    @Test
    fun eventsWaitForTheirIdentityToBeStoredAndIdentified() {
        val context = RuntimeEnvironment.getApplication()
        // Main-thread queries are allowed because the test reads the DAOs directly on its own
        // thread.
        val database = Room.inMemoryDatabaseBuilder(context, PulseDatabase::class.java).allowMainThreadQueries().build()
        val identities = database.identityDao()
        val holder = IdentityHolder(identities)
        val updater = EventUpdater(EventIdUpdater(), DeviceUpdater(PulseEnvironment.Builder(context, "test").build()), ActorUpdater())
        val synchronous = HandlerWrapper.create(null)
        val client = EventClient(synchronous, synchronous, EventFactory(updater), database.eventDao(), holder)

        client.put("{}", null)
        // With no identity stored yet, the event is held rather than written.
        assertEquals(0, database.eventDao().eventsCount)
        identities.update(Identity(0, Identity.CHANGED_ALL, "environment-1", null, "token", Identity.ALLOW, Identity.ALLOW, true))
        // Once identity 0 is stored, this call releases the waiting event.
        client.onIdentificationDone()
        assertEquals(1, database.eventDao().eventsCount)

        // The holder now points at the next identity id, which is not yet in the store.
        val next = holder.incrementAndGet()
        client.put("{}", null)
        identities.add(Identity(next, Identity.CHANGED_USER_ID, "environment-1", "user-1", "token", Identity.ALLOW, Identity.ALLOW, true))
        client.onIdentificationDone()
        // The second event is written only after the identity with that new id is added.
        assertEquals(2, database.eventDao().eventsCount)
    }
}
