/*
 * Builds one of two objects, chosen by caseIndex. Case 0 assembles an EditAdInitialUseCaseImpl
 * from the four providers. Any other index casts the same four slots to different types and builds
 * an OnboardingStateStore backed by private shared preferences. The provider order passed in must
 * therefore match the branch that will run.
 */
package it.subito.adin.impl.renbeto.stepone.usecase

import android.content.Context
import app.address.Provider2
import app.address.Provider3
import app.flags.OnboardingStateStore
import app.util2.Supplier
import sessionid.SessionIdProvider
import it.subito.adin.impl.networking.adcreateedit.AdCreateEditRepository
import session.credentials.SessionStatusProvider
import shipping.configuration.ShippingConfigurationUseCase
import transactions.toggles.OnboardingsMaxAmountConfigToggle

class EditAdInitialUseCaseFactory(
    val caseIndex: Int,
    private val p1: Provider2<Any>,
    private val p3: Provider2<Any>,
    private val p4: Provider3<Any>,
    private val p2: Supplier<Any>
) : Provider2<Any> {

    /**
     * Each branch casts the slots to its own types, so a mismatched provider throws
     * ClassCastException here on get(), not when the factory is constructed.
     */
    override fun get(): Any = when (caseIndex) {
        0 -> EditAdInitialUseCaseImpl(
            shippingUseCase = p1.get() as ShippingConfigurationUseCase,
            configUseCase = p2.get() as FetchConfigUseCase,
            loadedAdRepository = p3.get() as AdCreateEditRepository,
            sessionStatusProvider = p4.get() as SessionStatusProvider
        )

        else -> {
            // In this branch p1 must yield a Context and p2 a SessionStatusProvider, which is the
            // reverse of how case 0 reads p1 and p2.
            val context = p1.get() as Context
            val sessionStatusProvider = p2.get() as SessionStatusProvider
            val onboardingsMaxAmountConfigToggle = p3.get() as OnboardingsMaxAmountConfigToggle
            val sessionIdProvider = p4.get() as SessionIdProvider
            // The preferences file is opened with MODE_PRIVATE on every get() call and handed to
            // the store as its backing storage.
            val sharedPreferences = context.getSharedPreferences(
                "it.subito.transactions.buyer.prefs",
                Context.MODE_PRIVATE
            )
            OnboardingStateStore(
                sharedPreferences,
                onboardingsMaxAmountConfigToggle,
                sessionIdProvider,
                sessionStatusProvider
            )
        }
    }
}
