/*
 * Advertiser header showing a name, a dealer-type line for the ad's category and the advertiser's
 * image. bind sets the dealer-type text at once and starts two coroutines on the main dispatcher
 * as children of coroutineJob. One fetches the name, falling back to the ad's advertiserName, and
 * the other runs loadAdvertiserImage with the advertiser id and category. Detaching cancels both
 * while keeping the job usable.
 */
package it.subito.addetail.impl.ui.blocks.advertiser

import ads2.Ad
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import addetail.viewbinding.AdvertiserProHeaderBinding
import binding.bind
import it.subito.common.ui.formatters.ProDealerTypeFormatter
import it.subito.shops.impl.domain.ShopDetailRepositoryImpl
import it.subito.thread.api.DispatcherProvider
import it.subito.userdata.impl.PublicUserDataRepositoryImpl
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancelChildren

internal class AdvertiserProHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), CoroutineScope {

    @Inject lateinit var contextProvider: DispatcherProvider
    @Inject lateinit var userDataRepository: PublicUserDataRepositoryImpl
    @Inject lateinit var shopDomain: ShopDetailRepositoryImpl

    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + coroutineJob

    private val coroutineJob = Job()
    /**
     * Built on first use, so the formatter is created with this view's context only when bind
     * first runs.
     */
    private val dealerTypeFormatter by lazy { ProDealerTypeFormatter(context) }

    init {
        bind(this)
    }

    /**
     * Inflated after init has run; being internal, code in the same module can reach these views.
     */
    internal val binding = AdvertiserProHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Cancels name and logo lookups still running, so neither touches binding after detach; the job
     * itself stays active for later binds.
     */
    override fun onDetachedFromWindow() {
        coroutineJob.cancelChildren()
        super.onDetachedFromWindow()
    }

    fun bind(ad: Ad) {
        launch {
            val userData = userDataRepository.updateName(ad.userId).getOrNull()
            // Falls back to ad.advertiserName when no name comes back.
            binding.name.text = userData?.name ?: ad.advertiserName
        }

        // Set synchronously, so this line is already in place before either lookup completes.
        binding.extraValues.text = dealerTypeFormatter.format(ad.category.id)

        val advertiserId = ad.userId
        val category = ad.category
        launch { loadAdvertiserImage(advertiserId, category) }
    }

}
