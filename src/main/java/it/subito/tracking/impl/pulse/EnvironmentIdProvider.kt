/*
 * Exposes the Pulse environment id as a label, read from the LiveData's current value, so it is
 * null until a value has been posted.
 */
package it.subito.tracking.impl.pulse

import app.search2.Labeled
import com.oblera.pulse.tracker.environment.PulseEnvironment

class EnvironmentIdProvider(
    private val pulseEnvironment: PulseEnvironment,
) :Labeled {

    override fun getLabel(): String? {
        return pulseEnvironment.environmentIdLiveData.value
    }
}
