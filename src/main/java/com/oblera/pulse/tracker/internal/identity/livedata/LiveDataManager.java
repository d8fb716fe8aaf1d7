package com.oblera.pulse.tracker.internal.identity.livedata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationManager;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;

/**
 * Mirrors the latest ready identity from the database into the LiveData fields of the Pulse
 * environment.
 */
public class LiveDataManager {

    /**
     * The pulse environment.
     *
     * @see PulseEnvironment
     */
    @NonNull
    private final PulseEnvironment pulseEnvironment;
    /**
     * Identity DAO to get the latest ready identity.
     *
     * @see IdentityDao
     */
    @NonNull
    private final IdentityDao identityDao;

    LiveDataManager(@NonNull PulseEnvironment pulseEnvironment,
                    @NonNull IdentityDao identityDao,
                    @NonNull IdentificationManager manager) {
        this.pulseEnvironment = pulseEnvironment;
        this.identityDao = identityDao;

        // The first read happens before the listener is added, so the LiveData reflect stored
        // state even if no identification ever completes.
        fetchIdentityAndUpdateLiveData();

        manager.addListener(new IdentificationManager.Listener() {
            @Override
            public void onIdentificationDone() {
                // Each identification re-reads the database instead of using event data, so the
                // LiveData always show the latest ready row.
                fetchIdentityAndUpdateLiveData();
            }
        });
    }

    /**
     * Returns the tracking LiveData.
     *
     * @return the tracking LiveData
     */
    @NonNull
    private MutableLiveData<Boolean> getDoTrackingLiveData() {
        // The cast requires the environment to hand out MutableLiveData. Any other LiveData type
        // fails here with a ClassCastException.
        return (MutableLiveData<Boolean>) pulseEnvironment.getDoTrackingLiveData();
    }

    /**
     * Returns the environment id LiveData.
     *
     * @return the environment id LiveData.
     */
    @NonNull
    private MutableLiveData<String> getEnvironmentIdLiveData() {
        return (MutableLiveData<String>) pulseEnvironment.getEnvironmentIdLiveData();
    }

    /**
     * Returns the JWE token LiveData.
     *
     * @return the JWE token LiveData.
     */
    @NonNull
    private MutableLiveData<String> getJweTokenLiveData() {
        return (MutableLiveData<String>) pulseEnvironment.getJweTokenLiveData();
    }

    /**
     * Returns the user id LiveData.
     *
     * @return the user id LiveData.
     */
    @NonNull
    private MutableLiveData<String> getUserIdLiveData() {
        return (MutableLiveData<String>) pulseEnvironment.getUserIdLiveData();
    }

    /**
     * Retrieves the latest ready identity from database.
     *
     * @return the latest ready identity or null if none exists.
     */
    @Nullable
    private Identity retrieveFromDatabase() {
        return identityDao.getLastReady();
    }

    /**
     * Updates all the identity fields using the identity given in parameter.
     *
     * @param identity the identity object to use for updating the live datas, or null if none
     *                 exists.
     */
    private void updateLiveData(@Nullable Identity identity) {
        if (identity == null) {
            // postValue lets this run off the main thread. The value is applied later on the main
            // thread, and only the last of several quick posts is kept.
            getEnvironmentIdLiveData().postValue(null);
            getJweTokenLiveData().postValue(null);
            getUserIdLiveData().postValue(null);
            // With no identity, tracking is reported as false, never null.
            getDoTrackingLiveData().postValue(false);
        } else {
            getEnvironmentIdLiveData().postValue(identity.environmentId);
            getJweTokenLiveData().postValue(identity.jweToken);
            getUserIdLiveData().postValue(identity.userId);
            getDoTrackingLiveData().postValue(identity.isTrackingAllowed());
        }
    }

    /**
     * Updates all identity fields, using an identity taken from database or null if none exists.
     *
     * @see #updateLiveData(Identity)
     */
    void fetchIdentityAndUpdateLiveData() {
        // The DAO read runs on whichever thread calls this, both at construction and from the
        // identification listener.
        final Identity identity = retrieveFromDatabase();
        updateLiveData(identity);
    }
}
