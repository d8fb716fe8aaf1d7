/*
 * Builds the widget configuration from the transaction promo toggle and pushes it into the model's
 * view state. initialize reads the toggle and night mode off the main thread and maps each of the
 * three sections, falling back to a Config2 constant for every missing field. It then hands the
 * result to setViewState. Each section's isVisible depends on what the toggle supplies, so absent
 * parts are hidden while still carrying default texts.
 */
package it.subito.home.impl.widgets.tuttosubito

import feature.toggles.FeatureFlags
import kotlinx.coroutines.withContext
import toggles.home.TransactionPromoWidgetToggle.Config as Config2

/**
 * Holds no state of its own: it reads and writes only through the given model, and each call to
 * initialize rebuilds widgetConfig from scratch.
 */
internal class ModelInitializer(private val model: TuttoSubitoModelImpl) {

  /**
   * Reads the flag and night mode on the IO dispatcher, then replaces only widgetConfig on the
   * caller's (main) thread, where the state's LiveData is set; other view state fields carry over
   * through copy.
   */
  suspend fun initialize() = model.setViewState(withContext(model.contextProvider.ioDispatcher) {
        // Every nested part of this config is read with safe calls, so a null firstItem, payItem
        // or sellItem only switches that section to defaults, while isEnabled has no fallback.
        // firstItem is visible whenever it exists, but payItem and sellItem are visible only when
        // their button text is present.
        val config2 = FeatureFlags.get(model.transactionPromoConfig)
        // Read once so both images agree. Example: night mode is on, the payItem dark URL is blank
        // and the light URL is null, so the dark branch is skipped and the light branch falls back
        // to PAY_IMAGE_URL.
        val nightMode = model.nightModeProvider.isNightModeEnabled()

        // The dark image is used only in night mode and when it is not blank
            model.viewState.copy(
                widgetConfig = TuttoSubitoWidget(
                    isEnabled = config2.isEnabled,
                    firstItem = TuttoSubitoWidget.FirstItem(
                        title = config2.firstItem?.title ?: Config2.DEFAULT_FIRST_ITEM_TITLE,
                        description = config2.firstItem?.fullDescription
                            ?: Config2.DEFAULT_FIRST_ITEM_DESCRIPTION,
                        boldText = config2.firstItem?.boldText ?: Config2.FIRST_ITEM_BOLD_TEXTS,
                        button = TuttoSubitoWidget.Button2(
                            text = config2.firstItem?.button?.text ?: Config2.FIRST_ITEM_BUTTON_TEXT,
                            url = config2.firstItem?.button?.landingUrl ?: Config2.FIRST_ITEM_LANDING_URL
                        ),
                        isVisible = config2.firstItem != null
                    ),
                    payItem = TuttoSubitoWidget.PayItem(
                        image = if (nightMode && config2.payItem?.image?.darkImageUrl.isNullOrBlank()
                                .not()
                        ) config2.payItem?.image?.darkImageUrl ?: Config2.PAY_IMAGE_URL else config2.payItem?.image?.lightImageUrl
                            ?: Config2.PAY_IMAGE_URL,
                        button = TuttoSubitoWidget.Button2(
                            text = config2.payItem?.button?.text ?: Config2.PAY_BUTTON_TEXT,
                            url = config2.payItem?.button?.landingUrl ?: Config2.PAY_LANDING_URL
                        ),
                        isVisible = config2.payItem?.button?.text != null
                    ),
                    sellItem = TuttoSubitoWidget.SellItem(
                        image = if (nightMode && config2.sellItem?.image?.darkImageUrl.isNullOrBlank()
                                .not()
                        ) config2.sellItem?.image?.darkImageUrl ?: Config2.SELL_IMAGE_URL else config2.sellItem?.image?.lightImageUrl
                            ?: Config2.SELL_IMAGE_URL,
                        button = TuttoSubitoWidget.Button2(
                            text = config2.sellItem?.button?.text ?: Config2.SELL_BUTTON_TEXT,
                            url = config2.sellItem?.button?.landingUrl ?: Config2.SELL_LANDING_URL
                        ),
                        isVisible = config2.sellItem?.button?.text != null && config2.sellItem != null
                    )
                )
            )
    })
}
