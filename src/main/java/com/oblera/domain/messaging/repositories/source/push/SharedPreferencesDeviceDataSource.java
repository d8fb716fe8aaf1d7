/*
 * Caches the last device registration in SharedPreferences so that a repeated registration can be
 * answered locally for up to two days. populateRegistration stores a key built from user id,
 * device type and token, plus the current time. registerDevice rebuilds that key from the new
 * request and takes the r.just branch only if the key matches and the stored time is younger than
 * the TTL. populateUnregistration deletes both entries, so the next registerDevice check fails
 * until a registration is stored again.
 */
package com.oblera.domain.messaging.repositories.source.push;

import android.content.SharedPreferences;

import com.oblera.domain.messaging.base.time.SystemTimeProvider;
import com.oblera.domain.messaging.base.time.TimeProvider;

import io.reactivex.Observable;

public class SharedPreferencesDeviceDataSource implements RegisterDeviceDataSource,
        UnregisterDeviceDataSource {

    private static final String SHARED_PREFERENCES_PUSH_DATA_SOURCE = "SharedPreferencesPushDataSource";
    private static final String SHARED_PREFERENCES_PUSH_TIMESTAMP = "SharedPreferencesPushTimestamp";
    private static final String EMPTY_STRING = "";
    /**
     * 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms. It is computed in int arithmetic and fits, because
     * it stays below Integer.MAX_VALUE.
     */
    private static final long REGISTRATION_TTL = 2 * 24 * 60 * 60 * 1000; //Two days

    private final SharedPreferences sharedPreferences;
    private final TimeProvider timeProvider;

    public SharedPreferencesDeviceDataSource(SharedPreferences sharedPreferences) {
        this(sharedPreferences, new SystemTimeProvider());
    }

    public SharedPreferencesDeviceDataSource(SharedPreferences sharedPreferences,
            TimeProvider timeProvider) {
        this.sharedPreferences = sharedPreferences;
        this.timeProvider = timeProvider;
    }

    @Override
    public Observable<RegisterDeviceDTO> registerDevice(RegisterDeviceRequest registerDeviceRequest) {
        // Both checks must pass. A difference in any of the three fields, or an expired timestamp,
        // takes the r.empty() branch.
        if (!isRegistered(registerDeviceRequest.getUserId(), registerDeviceRequest.getDeviceType(),
                registerDeviceRequest.getDeviceToken())) {
            return r.empty();
        }

        return r.just(RegisterDeviceDTO.create(true));
    }

    private boolean isRegistered(String userId, String deviceType, String deviceToken) {
        return containsPushKey(userId, deviceType, deviceToken) && isValid();
    }

    private boolean isValid() {

        final long now = timeProvider.getTime();
        // A missing timestamp reads as 0, so the difference is the whole current time and exceeds
        // the TTL. For example, a value stored at 1,000 has expired at 172,801,000, since the
        // difference of 172,800,000 is not less than the TTL.
        final long then = sharedPreferences.getLong(SHARED_PREFERENCES_PUSH_TIMESTAMP, 0);

        return (now - then) < REGISTRATION_TTL;
    }

    private boolean containsPushKey(String userId, String deviceType, String deviceToken) {
        // The match is exact, so the user-type-token order and the hyphens here must stay
        // identical to what populateRegistration writes.
        return sharedPreferences.contains(SHARED_PREFERENCES_PUSH_DATA_SOURCE)
                && sharedPreferences.getString(SHARED_PREFERENCES_PUSH_DATA_SOURCE, EMPTY_STRING)
                .equals(generateCode(userId, deviceType, deviceToken));
    }

    private String generateCode(String userId, String deviceType, String deviceToken) {
        // For example, "u1", "android" and "tok" give "u1-android-tok". A null part is
        // concatenated as the text "null".
        return userId + "-" + deviceType + "-" + deviceToken;
    }

    @Override
    public void populateRegistration(RegisterDeviceRequest registerDeviceRequest,
            RegisterDeviceDTO registerDeviceDTO) {

        final SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(SHARED_PREFERENCES_PUSH_DATA_SOURCE,
                generateCode(registerDeviceRequest.getUserId(),
                        registerDeviceRequest.getDeviceType(),
                        registerDeviceRequest.getDeviceToken()));
        edit.putLong(SHARED_PREFERENCES_PUSH_TIMESTAMP, timeProvider.getTime());
        // apply updates the in-memory map at once and writes to disk in the background, so a later
        // registerDevice in this process sees the new values.
        edit.apply();
    }

    @Override
    public Observable<UnregisterDeviceDTO> unregisterDevice(
            UnregisterDeviceRequest unregisterDeviceRequest) {
        return r.empty();
    }

    @Override
    public void populateUnregistration(UnregisterDeviceRequest unregisterDeviceRequest,
            UnregisterDeviceDTO unregisterDeviceDTO) {

        final SharedPreferences.Editor edit = sharedPreferences.edit();
        // Removing the key makes containsPushKey false, and removing the timestamp makes isValid
        // fail too.
        edit.remove(SHARED_PREFERENCES_PUSH_DATA_SOURCE);
        edit.remove(SHARED_PREFERENCES_PUSH_TIMESTAMP);
        edit.apply();
    }

}
