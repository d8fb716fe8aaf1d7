/*
 * Keeps one boolean in SharedPreferences that decides whether a highlight shows: reads return true
 * until persistHighlight stores false.
 */
package com.oblera.domain.messaging.repositories.source.highlight;

import android.content.SharedPreferences;

import io.reactivex.Observable;

public abstract class SharedPreferencesHighlightDataSource implements HighlightDataSource {
    public static final String SHARED_PREFERENCES_TOOL_TIP_HAS_TO_SHOW = "SHARED_PREFERENCES_TOOL_TIP_HAS_TO_SHOW";

    abstract SharedPreferences getSharedPreferences();

    public static SharedPreferencesHighlightDataSource create(SharedPreferences sharedPreferences) {
        return new AutoValue_SharedPreferencesHighlightDataSource(sharedPreferences);
    }

    @Override
    public Observable<Boolean> hasToShowHighlight() {
        // The flag is read once, when this method is called, so the emitted value does not follow
        // later writes.
        return Observable.just(Boolean.valueOf(getSharedPreferences().getBoolean(SHARED_PREFERENCES_TOOL_TIP_HAS_TO_SHOW, true)));
    }

    @Override
    public Observable<Void> persistHighlight() {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        sharedPreferencesEditor.putBoolean(SHARED_PREFERENCES_TOOL_TIP_HAS_TO_SHOW, false);
        // apply writes in the background; the returned Observable completes without emitting
        // anything.
        sharedPreferencesEditor.apply();
        return Observable.empty();
    }
}
