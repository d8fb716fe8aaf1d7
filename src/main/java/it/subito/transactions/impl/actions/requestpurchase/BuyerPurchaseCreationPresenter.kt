/*
 * Presenter for the screen where a buyer types an offered price. start tracks a view event, picks
 * a message from the integration state, and then either shows the initial price or fetches prices.
 * onPriceChanged checks the typed value against the toggle's range and debounces it through
 * priceJob. That job calls updatePriceFeedback, which tracks the input and picks feedback from
 * percentage thresholds. Every view call goes through runWhenStarted. State shared across calls
 * lives in selectedPrice and priceJob, and all coroutines run in this presenter's scope.
 */
package it.subito.transactions.impl.actions.requestpurchase

import androidx.lifecycle.DefaultLifecycleObserver
import app.core.Either
import app.ui3.lazyNone
import feature.toggles.FeatureFlags
import app.transactions.mapping.runWhenStarted
import app.transactions.mapping.tagTransactionType
import app.integration.IntegrationState
import it.subito.resources.impl.AppResourcesProvider
import it.subito.thread.api.DispatcherProvider
import it.subito.thread.api.Scheduler
import it.subito.thread.impl.ThrottlerImpl
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.impl.common.repositories.PaymentRepositoryImpl
import it.subito.transactions.impl.payment.domain.BasePrice
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import transactions.toggles.TransactionsColoredBarsToggle
import transactions.toggles.TransactionsPurchasePriceRangeToggle
import app.tracking.event.Tracker2
import app.transactions.model.CheckoutFlow

internal class BuyerPurchaseCreationPresenter(
  private val view: BuyerPurchaseCreationView,
  private val contextProvider: DispatcherProvider,
  private val purchasePriceRangeToggle: TransactionsPurchasePriceRangeToggle,
  private val thresholdValues: TransactionsColoredBarsToggle,
  private var tracker: Tracker2,
  private val initialPrice: BasePrice?,
  private val resourcesProvider: AppResourcesProvider,
  private val paymentRepository: PaymentRepositoryImpl,
  private val integrationScope: IntegrationState,
  private val throttler: ThrottlerImpl,
) : CoroutineScope,
  BuyerPurchaseCreationObserver,
  IntegrationState by integrationScope,
  Scheduler by throttler,
  DefaultLifecycleObserver {
  private var priceJob: Job? = null
  var selectedPrice: BasePrice? = null

  /**
   * The scope runs on the main dispatcher. A SupervisorJob keeps one failed child from cancelling
   * its siblings or the scope.
   */
  override val coroutineContext: CoroutineContext =
    contextProvider.mainDispatcher + SupervisorJob()

  /**
   * Both range bounds are read from the toggle once, on first use.
   */
  private val minPriceValue by lazyNone {
    purchasePriceRangeToggle.getRange().first
  }
  private val maxPriceValue by lazyNone {
    purchasePriceRangeToggle.getRange().last
  }

  /**
   * lowPercentThreshold holds the toggle's low value and highPercentThreshold its high value.
   */
  private val lowPercentThreshold by lazyNone {
    getThresholdMaxValue(thresholdValues)
  }

  private val highPercentThreshold by lazyNone {
    getThresholdMinValue(thresholdValues)
  }

  fun registerClickDispatcher() {
    view.runWhenStarted {
      close()
    }
  }

  fun start() {
    val event = PurchaseCreationViewEvent(
      otherUserId = integrationScope.subtitle,
      itemId = integrationScope.message
    )
    event.tagTransactionType(integrationScope.kind)
    tracker.track(event)
    view.showError()
    // Without an explicit flag, only a secure pay purchase request uses the first message
    val message = resourcesProvider.getString(
      when (integrationScope.badge) {
        true -> 2132017665
        false -> 2132017664
        // A null badge is settled by the flow: SECURE_PAY with REQUEST_PURCHASE gets the same
        // string as true, and anything else gets the same string as false.
        null -> if (integrationScope.kind == CheckoutFlow.SECURE_PAY &&
          integrationScope.integrationAction == IntegrationAction.REQUEST_PURCHASE
        ) {
          2132017665
        } else {
          2132017664
        }
      }
    )
    view.showMessage(message)

    // initialPrice is in cents and is shown in whole units; integer division drops the rest, so
    // 2599 shows 25.
    if (initialPrice != null) {
      selectedPrice = initialPrice
      view.showPriceAmount(initialPrice.value / 100)
    } else {
      launch {
        // kind and name come from the delegated IntegrationState. A Left result is ignored and the
        // view is left as it was.
        when (val result = paymentRepository.getPricesWithVoucher(kind, name, null)) {
          is Either.Right -> view.runWhenStarted(PriceUpdateHandler(result.value, this@BuyerPurchaseCreationPresenter))
          is Either.Left -> Unit
        }
      }
    }
  }

  fun updatePriceFeedback(basePrice: Int, newPrice: Int) {
    // Example: basePrice 5000 with newPrice 40 gives 4000 * 100.0 / 5000 = 80.
    view.runWhenStarted {
      // newPrice is in whole units while basePrice is in cents
      val pricePercentage = (newPrice * 100 * 100.0 / basePrice).toInt()

      val viewEvent = PurchaseCreationUserInputViewEvent(
        otherUserId = integrationScope.subtitle,
        itemId = integrationScope.message,
        priceValue = "$newPrice",
        pricePercent = "$pricePercentage",
      )
      viewEvent.tagTransactionType(integrationScope.kind)

      tracker.track(viewEvent)

      // Feedback bars appear only when the base price is above 1000 cents.
      if (basePrice > 1000) {
        // With low 70 and high 90, a percentage of 60 calls showProgress, 80 calls hideProgress
        // and 95 calls showDetails.
        when {
          pricePercentage < lowPercentThreshold -> showProgress()
          pricePercentage < highPercentThreshold && lowPercentThreshold <= pricePercentage -> hideProgress()
          else -> showDetails()
        }
      }
    }
  }

  internal fun showPrice(price: Int) = view.runWhenStarted {
    showStatusText(price)
  }

  fun onPriceChanged(priceString: String) {
    view.runWhenStarted {
      // Any pending feedback job is cancelled first, so only the latest input can produce
      // feedback.
      priceJob?.cancel()
      priceJob = null

      val price = priceString.toIntOrNull()

      // Empty or non-numeric input stops loading and puts the selected price back in the field, if
      // there is one.
      if (price == null) {
        setLoading(false)
        selectedPrice?.also { basePrice ->
          showPriceAmount(basePrice.value / 100)
        }
        return@runWhenStarted
      }

      // Out-of-range input stops loading and shows the violated bound. The minimum goes to
      // showSubtitle and the maximum to showTitle.
      if (price < minPriceValue) {
        setLoading(false)
        showContent()
        showSubtitle(minPriceValue)
        return@runWhenStarted
      }

      if (price > maxPriceValue) {
        setLoading(false)
        showContent()
        showTitle(maxPriceValue)
        return@runWhenStarted
      }

      setLoading(true)

      // The feedback job is started only when a selected price exists. It waits 500 ms, so fast
      // typing triggers a single update.
      selectedPrice?.also { basePrice ->
        priceJob = launch {
          delay(500)
          // toInt cannot fail here, because toIntOrNull has already parsed the same string.
          updatePriceFeedback(basePrice.value, priceString.toInt())
        }
      }
    }
  }

  fun cancelPriceRequest() {
    priceJob?.cancel()
    priceJob = null
    // Cancels the coroutines running in the presenter's scope; the scope stays usable for the
    // next view.
    coroutineContext.cancelChildren()
  }

  companion object {
    /**
     * Both helpers read the toggle's current value through FeatureFlags.
     */
    private fun getThresholdMaxValue(thresholdToggle: TransactionsColoredBarsToggle) = FeatureFlags
      .getValue(thresholdToggle)
      .low

    private fun getThresholdMinValue(thresholdToggle: TransactionsColoredBarsToggle) = FeatureFlags
      .getValue(thresholdToggle)
      .high
  }
}
