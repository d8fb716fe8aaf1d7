/*
 * Completes one Identity at a time. Each item is merged with the stored identity whose id is one
 * lower. If the merge leaves it ready, it is saved at once; otherwise it goes to a network task,
 * whose callback saves it later. Saving updates the DAO, notifies the listener and only then
 * requests the next item, so the next identity is asked for only after the current one has been
 * stored.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import androidx.annotation.NonNull;

import com.oblera.pulse.tracker.internal.components.DataProcessor;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;
import com.oblera.pulse.tracker.internal.utils.AssertionUtils;

class Processor extends DataProcessor<Identity> {
    @NonNull
    private final IdentityDao identityDao;
    @NonNull
    private final MergeHelper mergeHelper;
    /**
     * One task is created per Processor and reused for every identity that this processor starts.
     */
    @NonNull
    private final NetworkTask task;
    @NonNull
    private final IdentificationManager.Listener callback;

    Processor(
        @NonNull IdentityDao identityDao,
        @NonNull MergeHelper mergeHelper,
        @NonNull NetworkTaskFactory taskFactory,
        @NonNull IdentificationManager.Listener callback
    ) {
        this.identityDao = identityDao;
        this.mergeHelper = mergeHelper;
        this.callback = callback;
        this.task = taskFactory.create(new NetworkTask.Callback() {
            @Override
            public void onIdentityObtainedFromCis(@NonNull Identity identity) {
                saveIdentityAndFinish(identity);
            }
        });
    }

    @Override
    protected void process(@NonNull Identity identity) {
        // For id 5 the lookup is id 4. For id 0 the value is -1, so no lookup happens and null is
        // passed to the merge.
        long previousIdentityId = identity.id - 1;
        Identity previousIdentity = previousIdentityId >= 0 ? identityDao.get(previousIdentityId) : null;

        Identity readyIdentity = mergeHelper.mergeWithPreviousReadyIdentity(previousIdentity, identity);
        if (readyIdentity.isReady()) {
            saveIdentityAndFinish(readyIdentity);
            return;
        }

        task.start(readyIdentity);
    }

    void saveIdentityAndFinish(@NonNull Identity readyIdentity) {
        boolean success = readyIdentity.isReady();
        AssertionUtils.assertTrue("Identification finished but identity is still not ready.", success);

        identityDao.update(readyIdentity);
        callback.onIdentificationDone();
        requestNewItem();
    }
}
