/*
 * Dispatches stored events one Identity at a time. For each identity the DataProcessor base hands
 * in, it deletes older identities. It then either purges the identity's events when tracking is
 * not allowed, or loads its batches and sends them one by one through a single NetworkTask. The
 * task's callbacks drive the loop: each completed batch is deleted and the next one started. Once
 * the list is drained, it reports onDispatchDone and calls requestNewItem for the next identity.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher;

import com.oblera.pulse.tracker.internal.components.DataProcessor;
import com.oblera.pulse.tracker.internal.repository.EventDao;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;

import java.util.LinkedList;
import java.util.List;

import static com.oblera.pulse.tracker.internal.utils.AssertionUtils.assertFalse;
import static com.oblera.pulse.tracker.internal.utils.AssertionUtils.assertNotNull;

class Processor extends DataProcessor<Identity> {

    private final IdentityDao identityDao;
    private final EventDao eventDao;
    private final EventLoader eventLoader;
    private final DispatchManager.Listener callback;
    private final NetworkTask task;

    /**
     * Batches not yet confirmed for the current identity; the head is the one in flight, and the
     * field is null between identities.
     */
    private List<Batch> batches;
    /**
     * Guards saveUpdatedEventsAfterFailure so events are written back at most once per dispatch
     * run, even if failure is reported again.
     */
    private boolean eventsSaved;

    Processor(IdentityDao identityDao, EventDao eventDao, EventLoader eventLoader,
              NetworkTaskFactory taskFactory, final DispatchManager.Listener callback) {
        this.identityDao = identityDao;
        this.eventDao = eventDao;
        this.eventLoader = eventLoader;
        this.callback = callback;
        // One task is created and reused for every batch; both callbacks act on batches, so they
        // expect a dispatch to be in progress.
        task = taskFactory.create(new NetworkTask.Callback() {
            @Override public void onDispatchFailed() {
                saveUpdatedEventsAfterFailure();
            }

            @Override public void onDispatchCompleted() {
                cleanupAfterDispatch();
            }
        });
    }

    @Override protected void process(Identity identity) {
        // Removes identities that came before this one before its events are handled.
        identityDao.deletePrevious(identity.id);

        // No events should be dispatched
        if (!identity.isTrackingAllowed()) {
            eventDao.deleteEventsForIdentity(identity.id);
            callback.onDispatchDone();
            requestNewItem();
            return;
        }

        // No batches to dispatch
        batches = new LinkedList<>(eventLoader.getBatchesForIdentity(identity));
        if (batches.isEmpty()) {
            batches = null;
            callback.onDispatchDone();
            requestNewItem();
            return;
        }

        // Dispatch batches
        eventsSaved = false;
        dispatchNextBatch();
    }

    private void dispatchNextBatch() {
        assertNotNull(batches);
        assertFalse("Wanted to dispatch a batch but list is empty.", batches.isEmpty());
        // Only peeks; the batch stays at the head until completion removes it, so on failure it is
        // saved along with the rest.
        Batch batch = batches.get(0);
        assertFalse("Wanted to dispatch a batch but it is empty.", batch.isEmpty());
        task.start(batch);
    }

    void saveUpdatedEventsAfterFailure() {
        if (eventsSaved) {
            return;
        }

        assertNotNull(batches);
        // Writes back every unconfirmed batch, including the one that failed.
        for (Batch batch : batches) {
            eventDao.update(batch.getItems());
        }
        eventsSaved = true;
    }

    void cleanupAfterDispatch() {
        assertNotNull(batches);
        assertFalse("Wanted to do cleanup after dispatch but found no batches. " +
                "This shouldn't happen.", batches.isEmpty());

        // Remove and delete dispatched batch
        Batch batch = batches.remove(0);
        eventDao.delete(batch.getItems());

        if (batches.isEmpty()) {
            // Dispatch all batches of the Identity completed
            batches = null;
            callback.onDispatchDone();
            requestNewItem();
            return;
        }

        // We're not done yet; dispatch next batch
        dispatchNextBatch();
    }

}
