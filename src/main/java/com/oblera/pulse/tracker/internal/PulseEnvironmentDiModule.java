/*
 * Holds the environment passed to the constructor and returns that same object from
 * providePulseEnvironment, for DiModuleBuilder to pass into the other modules.
 */
package com.oblera.pulse.tracker.internal;

import androidx.annotation.NonNull;

import com.oblera.pulse.tracker.environment.PulseEnvironment;

/** Hands the SDK's modules the environment the app built. */
public class PulseEnvironmentDiModule {

    @NonNull
    private final PulseEnvironment pulseEnvironment;

    public PulseEnvironmentDiModule(@NonNull PulseEnvironment pulseEnvironment) {
        this.pulseEnvironment = pulseEnvironment;
    }

    @NonNull
    public PulseEnvironment providePulseEnvironment() {
        return pulseEnvironment;
    }
}
