/*
 * Supplies one of two objects from a pair of generic providers whose real types depend on kind.
 * With kind 0 it builds a fresh Pulse tracker from the Application, wraps it in a fixed list of
 * tracking objects and passes them with a config value to j_2. With any other kind it builds a
 * MedalliaFormListenerImpl from a survey eligibility use case and a dispatcher provider. Every get
 * call rebuilds its result rather than caching it.
 */
package providers8

import android.app.Application
import app.address.FragmentProvider as InstanceProvider
import app.address.Provider2
import it.subito.common.ui.widget.ComponentProvider
import app.home.advbottom.AdvBottomProvider
import auth.TrustAuthCallbackProvider
import com.fenlelia.trust.common.core.config.j_2
import com.fenlelia.trust.spt.tracking.trackers.D_2
import com.fenlelia.trust.spt.tracking.trackers.G_2
import com.fenlelia.trust.spt.tracking.trackers.K_2
import com.fenlelia.trust.spt.tracking.trackers.N_2
import com.fenlelia.trust.spt.tracking.trackers.S_2
import com.fenlelia.trust.spt.tracking.trackers.W_2
import com.fenlelia.trust.spt.tracking.trackers.Z_2
import com.fenlelia.trust.spt.tracking.trackers.d
import com.fenlelia.trust.spt.tracking.trackers.d0_2
import com.fenlelia.trust.spt.tracking.trackers.g0_2
import com.fenlelia.trust.spt.tracking.trackers.h
import com.fenlelia.trust.spt.tracking.trackers.k0_2
import com.fenlelia.trust.spt.tracking.trackers.l_2
import com.fenlelia.trust.spt.tracking.trackers.o0_2
import com.fenlelia.trust.spt.tracking.trackers.o_2
import com.fenlelia.trust.spt.tracking.trackers.s0_2
import com.fenlelia.trust.spt.tracking.trackers.s_2
import com.fenlelia.trust.spt.tracking.trackers.v0_2
import com.fenlelia.trust.spt.tracking.trackers.w
import com.fenlelia.trust.spt.tracking.trackers.z
import com.oblera.pulse.tracker.PulseTrackerFactory
import com.oblera.pulse.tracker.environment.PulseEnvironment
import it.subito.survey.api.SurveyEligibilityUseCase
import it.subito.survey.impl.medallia.MedalliaFormListenerImpl
import it.subito.thread.api.DispatcherProvider
import pulse.event.ReputationTransform

/**
 * Provides the value selected by [kind] from its two dependency providers.
 */
public class ClientProvider(
    private val firstProvider: Provider2<*>,
    private val secondProvider: Provider2<*>,
    public val kind: Int
) : Provider2<Any?> {

    /**
     * Kind 0 selects the Pulse branch. Every other value, not only 1, selects the survey listener
     * branch, whose providers must then be a ComponentProvider and an AdvBottomProvider.
     */
    public override fun get(): Any? = when (kind) {
        0 -> {
            // Kind 0 requires firstProvider to be an InstanceProvider yielding an Application and
            // secondProvider to be a TrustAuthCallbackProvider. Other types throw
            // ClassCastException here.
            val context = (firstProvider as InstanceProvider).get() as Application
            val configIdentifier = (secondProvider as TrustAuthCallbackProvider).get()
                as com.fenlelia.trust.common.core.config.c
            val environment = PulseEnvironment
                .Builder(context, "YOUR_PULSE_CLIENT_ID")
                .build()
            // One tracker instance, after update with a ReputationTransform, is shared by all
            // twenty entries in the list below.
            val pulseTracker = PulseTrackerFactory.create(environment)
                .update(ReputationTransform())
            // Each entry comes from the a function of a different imported class, all called with
            // the same tracker. The list keeps this written order when it is handed to j_2.
            val tracker = listOf(
                Z_2.a(pulseTracker),
                v0_2.a(pulseTracker),
                d0_2.a(pulseTracker),
                s0_2.a(pulseTracker),
                W_2.a(pulseTracker),
                o0_2.a(pulseTracker),
                g0_2.a(pulseTracker),
                D_2.a(pulseTracker),
                k0_2.a(pulseTracker),
                d.a(pulseTracker),
                S_2.a(pulseTracker),
                K_2.a(pulseTracker),
                N_2.a(pulseTracker),
                G_2.a(pulseTracker),
                z.a(pulseTracker),
                o_2.a(pulseTracker),
                s_2.a(pulseTracker),
                h.a(pulseTracker),
                w.a(pulseTracker),
                l_2.a(pulseTracker),
            )
            j_2(context, configIdentifier, tracker)
        }
        else -> MedalliaFormListenerImpl(
            (firstProvider as ComponentProvider).get() as SurveyEligibilityUseCase,
            (secondProvider as AdvBottomProvider).get() as DispatcherProvider,
        )
    }
}
