package it.subito.promote.impl.talvitec

import com.oblera.shared.events.schema.EventType
import it.subito.promote.impl.talvitec.promo.PromoBannerFormatterUseCase
import it.subito.promote.impl.talvitec.promo.PromoTrackerEvent

// Loads the promo banner and, when there is one, tracks that it was shown.
internal suspend fun PromoteModelImpl.checkPromoBanner() = promoBannerFormatter
    .execute(
        PromoBannerFormatterUseCase.PromoBannerInput(
            entryPoint,
            adProperties.category,
        ),
    )
    ?.let { model ->
        tracker.track(
            PromoTrackerEvent.PromoErrorEvent(
                entryPoint,
                "voucher-banner",
                null,
                EventType.View,
            ),
        )
        // Returns the banner model unchanged after tracking. When the formatter yields null,
        // nothing is tracked and the result is null.
        model
    }
