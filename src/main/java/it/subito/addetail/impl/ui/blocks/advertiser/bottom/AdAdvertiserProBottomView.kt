/*
 * View block in the ad detail for professional advertisers. It hides itself for non-pro ads;
 * otherwise it binds the advertiser and then loads the shop details and the shop's online ad
 * count. bindAd chains the two cached services. Each successful shop result is bound on the UI
 * scheduler and then passed to the online-ads lookup, whose successful count is shown. Non-success
 * results are filtered out and leave the view as it is. The shop button sends an OpenShop event
 * through the same BlockEventHandler used for dispatch and listener registration, and
 * subscriptions are cleared when the view detaches.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom

import I2.AdCategory
import I2.AdItem
import I2.ProAd
import S7.ViewInjection
import U2.BlockEvent
import U2.BlockEventHandler
import U2.BlockView
import Z2.AdvertiserProBottomBinding
import it.subito.common.ui.DensityUtils
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.R
import it.subito.addetail.impl.ui.blocks.advertiser.CacheResult
import it.subito.addetail.impl.ui.blocks.advertiser.ShopCachedService
import it.subito.addetail.impl.ui.blocks.advertiser.ShopOnlineAdsCachedService
import it.subito.common.ui.extensions.gone
import it.subito.common.ui.extensions.setShown
import it.subito.common.ui.extensions.setVisible
import it.subito.common.ui.extensions.visible
import it.subito.networking.model.shops.OpeningDay
import it.subito.networking.model.shops.Shop
import javax.inject.Inject
import nc.AdImageLoader

class AdAdvertiserProBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INT,
) : ConstraintLayout(context, attrs, defStyleAttr), BlockView {

    private val blockEventHandler = BlockEventHandler()
    /**
     * Spacing from DensityUtils, used as the bottom margin under each opening-day row.
     */
    private val bottomMargin: Int

    init {
        bottomMargin = DensityUtils.from(resources).spacing()
        // Injection runs in init, so the lateinit services are set before bindAd can use them.
        ViewInjection.inject(this)
    }

    @Inject
    lateinit var shopCachedService: ShopCachedService

    @Inject
    lateinit var shopOnlineAdsCachedService: ShopOnlineAdsCachedService

    @Inject
    lateinit var imageLoader: AdImageLoader

    @Inject
    lateinit var backgroundScheduler: Scheduler

    @Inject
    lateinit var uiScheduler: Scheduler

    private val binding: AdvertiserProBottomBinding =
        AdvertiserProBottomBinding.inflate(
            LayoutInflater.from(context),
            this,
        )

    private val disposables = CompositeDisposable()

    override fun dispatchBlockEvent(blockEvent: BlockEvent) {
        blockEventHandler.dispatchBlockEvent(blockEvent)
    }

    override fun setOnBlockEventListener(listener: (BlockEvent) -> Unit) {
        blockEventHandler.setOnBlockEventListener(listener)
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    fun bindAd(ad: AdItem, trackingData: TrackingData) {
        val isPro = ad is ProAd
        setVisible(isPro, false)
        if (!isPro) return
        binding.advertiserProBottomAdvertiserView.bind(ad)

        val category = ad.category
        // The isPro check above returns early for every other type, so this cast cannot fail.
        val shopId = (ad as ProAd).shopId
        // Trace: if the shop lookup errors, doOnError hides the shop details, and the same error
        // reaches onError, which also hides the count. If only the ad-count lookup errors, only
        // the count is hidden. The second observeOn keeps showAdsCount on the UI scheduler
        // wherever the inner stream emits.
        shopCachedService.get(shopId to category)
            .filter { it is CacheResult.Success<*> }
            .map { it as CacheResult.Success<Shop> }
            .subscribeOn(backgroundScheduler)
            .observeOn(uiScheduler)
            .doOnNext { result ->
                bindShop(
                    shop = result.value,
                    category = category,
                    data = trackingData,
                )
            }
            .doOnError { hideShopDetails() }
            .flatMap { shopOnlineAdsCachedService.get(it.value) }
            .filter { it is CacheResult.Success<*> }
            .map { it as CacheResult.Success<Int> }
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { hideAdsCount() },
                onNext = { result ->
                    showAdsCount(result.value)
                },
            )
            .addTo(disposables)
    }

    private fun bindShop(
        shop: Shop,
        category: AdCategory,
        data: TrackingData,
    ) {
        binding.apply {
            // The group is shown only for a non-blank address, but the text is set either way.
            advertiserProBottomAddressGroup.setVisible(!shop.address.isNullOrBlank(), false)
            advertiserProBottomAddressTextView.setText(shop.address)

            // With no opening times, the opening-times group keeps its current visibility.
            shop.openingTime?.let { openingTime ->
                advertiserProBottomOpeningTimesGroup.visible(false)
                // Rows are appended from Monday to Sunday; days that are null add no row.
                addOpeningDay(openingTime.monday, OpeningDayView.Day.MONDAY)
                addOpeningDay(openingTime.tuesday, OpeningDayView.Day.TUESDAY)
                addOpeningDay(openingTime.wednesday, OpeningDayView.Day.WEDNESDAY)
                addOpeningDay(openingTime.thursday, OpeningDayView.Day.THURSDAY)
                addOpeningDay(openingTime.friday, OpeningDayView.Day.FRIDAY)
                addOpeningDay(openingTime.saturday, OpeningDayView.Day.SATURDAY)
                addOpeningDay(openingTime.sunday, OpeningDayView.Day.SUNDAY)
            }
            advertiserProBottomShopButton.setOnClickListener {
                blockEventHandler.dispatchBlockEvent(
                    BlockEvent.OpenShop(shop, category),
                )
            }
            // Hidden when the ad detail was opened from the shop itself
            advertiserProBottomShopButton.setShown(
                data.source != TrackingData.Source.SHOP.value,
                false,
            )
        }
    }

    private fun showAdsCount(count: Int) {
        // The label is visible only for more than one ad. For example, 1 hides it and 3 shows it,
        // and the text is set in both cases.
        binding.advertiserProBottomAdsCountTextView.setVisible(count > 1, false)
        val text = context.getString(
            R.string.message_ad_advertiser_pro_bottom_other_ads,
            count.toString(),
        )
        // Falls back to the short text when the full one does not fit the measured width
        post {
            // post runs after the pending layout pass, so measuredWidth comes from a measure pass.
            // For example, text bounds 240 wide against a measuredWidth of 200 pick the short
            // string.
            binding.advertiserProBottomAdsCountTextView.apply {
                val rect = Rect().apply {
                    paint.getTextBounds(text, 0, text.length, this)
                }
                binding.advertiserProBottomAdsCountTextView.setText(
                    if (measuredWidth < rect.width()) {
                        context.getString(R.string.message_ad_advertiser_pro_bottom_other_ads_empty)
                    } else {
                        text
                    },
                )
            }
        }
    }

    private fun hideAdsCount() {
        binding.advertiserProBottomAdsCountTextView.gone(false)
    }

    private fun hideShopDetails() {
        // The ads count is hidden here too, although showAdsCount normally handles it.
        binding.apply {
            advertiserProBottomAddressGroup.gone(false)
            advertiserProBottomOpeningTimesGroup.gone(false)
            advertiserProBottomShopButton.gone(false)
            advertiserProBottomAdsCountTextView.gone(false)
        }
    }

    private fun addOpeningDay(
        openingDay: OpeningDay?,
        day: OpeningDayView.Day,
    ) {
        openingDay?.let {
            val view = OpeningDayView(context)
            view.bind(it, day)
            // The params are read after addView, once the container has assigned them. Setting
            // them back applies the margin.
            binding.advertiserProBottomOpeningTimesContainer.addView(view)
            (view.layoutParams as LinearLayout.LayoutParams)
                .apply {
                    setMargins(0, 0, 0, bottomMargin)
                    view.layoutParams = this
                }
        }
    }

    companion object {
        /**
         * Passed as defStyleAttr when the caller gives none.
         */
        private const val DEFAULT_INT = 0
    }
}
