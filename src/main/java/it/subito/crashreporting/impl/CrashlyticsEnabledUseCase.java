/*
 * Decides whether crash reporting is on: execute answers true only when neither isDev nor isDebug
 * is set and Crashlytics' CommonUtils does not report the device as rooted. Equality and hashing
 * use both flags.
 */
package it.subito.crashreporting.impl;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

import app.session.state.Condition;

import org.jetbrains.annotations.NotNull;

public final class CrashlyticsEnabledUseCase implements Condition {

    private final boolean isDev;
    private final boolean isDebug;

    public CrashlyticsEnabledUseCase(boolean isDev, boolean isDebug) {
        this.isDev = isDev;
        this.isDebug = isDebug;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CrashlyticsEnabledUseCase)) {
            return false;
        }
        CrashlyticsEnabledUseCase other = (CrashlyticsEnabledUseCase) o;
        if (this.isDev != other.isDev) {
            return false;
        }
        return this.isDebug == other.isDebug;
    }

    @Override
    public final boolean execute() {
        // The || chain short-circuits, so the root check runs only when both flags are false.
        return (this.isDev || this.isDebug || CommonUtils.isRooted()) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so both false yields 1237 * 31
        // + 1237 = 39584.
        int result = Boolean.hashCode(this.isDev) * 31;
        return Boolean.hashCode(this.isDebug) + result;
    }

    @Override
    @NotNull
    public final String toString() {
        return "IsCrashlyticsEnabledUseCaseImpl(isDev=" + this.isDev + ", isDebug=" + this.isDebug + ")";
    }
}
