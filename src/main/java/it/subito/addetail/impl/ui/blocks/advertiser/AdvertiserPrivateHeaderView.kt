package it.subito.addetail.impl.ui.blocks.advertiser

import accounts.App
import ads2.Ad
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.Either
import addetail.viewbinding.AdvertiserPrivateHeaderBinding
import app.text.DateFormatter
import disposables.CompositeDisposable
import events.rating.StarsRatingViewEvent
import feature.toggles.FeatureFlags
import binding.bind
import it.subito.account.api.models.AdvertiserInfo
import it.subito.addetail.impl.R
import it.subito.thread.api.DispatcherProvider
import it.subito.trust.impl.TrustRepositoryImpl
import it.subito.userdata.impl.PublicUserDataRepositoryImpl
import it.subito.userprofile.ui.PresenceView
import java.util.Calendar
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.text2.StringCombiner
import di.factories.PresenceToggle
import cactus.tokens.LayoutScales
import app.tracking.event.Tracker2
import trust.status.PresenceState
import trust.status.RatingState
import app.ui3.hide
import app.ui3.show

/**
 * Header for a private advertiser showing name, avatar, optional seniority, rating and presence.
 * Each part loads in its own coroutine, so they can fill in in any order.
 */
internal class AdvertiserPrivateHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), CoroutineScope {

    @Inject lateinit var contextProvider: DispatcherProvider
    @Inject lateinit var trustRepository: TrustRepositoryImpl
    @Inject lateinit var accountsRepository: App
    @Inject lateinit var userDataRepository: PublicUserDataRepositoryImpl
    @Inject lateinit var seniorityFormatter: StringCombiner
    @Inject lateinit var tracker: Tracker2
    @Inject lateinit var presenceToggle: PresenceToggle

    /**
     * This is read on every launch. contextProvider is lateinit, so launching before
     * ViewInjector.bind has run throws.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + coroutineJob

    private val coroutineJob = Job()
    private val disposables = CompositeDisposable()

    init {
        bind(this)
    }

    private val binding = AdvertiserPrivateHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Cancelling coroutineJob stops lookups still running from bind, so none writes to binding
     * after detach.
     */
    override fun onDetachedFromWindow() {
        disposables.dispose()
        coroutineJob.cancel(null)
        super.onDetachedFromWindow()
    }

    fun bind(ad: Ad, showDetail: Boolean) {
        // ad.version serves as the user and advertiser id, and ad.id as the fallback name.
        val userId = ad.version
        val shopName = ad.id
        launch {
            userDataRepository.updateName(userId)
                .let { result ->
                    val userData = result.rightOrNull()
                    // Falls back to shopName when the lookup fails or returns no name.
                    val advertiserName = userData?.name ?: shopName

                    binding.advertiserPrivateHeaderProfilePicture.load(advertiserName, userData?.picture)
                    binding.advertiserPrivateHeaderNameTextView.text = advertiserName
                }
        }

        if (showDetail) {
            val advertiserId = ad.version
            // The seniority text stays hidden until the lookup finishes, so stale text never shows
            // meanwhile.
            binding.advertiserPrivateHeaderSeniorityTextView.hide(false)
            launch {
                // A failed lookup becomes a default AdvertiserInfo, so the seniority text is still
                // shown, built from the default insertion date.
                accountsRepository.resolveAll(advertiserId)
                    .let { result ->
                        when (result) {
                            is Either.Right -> result.value
                            is Either.Left -> AdvertiserInfo()
                        }
                    }
                    .let { info ->
                        val seniority = seniorityFormatter.combine(
                            firstCalvoViaDate = info.firstCalvoViaDate,
                            adDetailAccessDate = DateFormatter.forPattern("yyyy-MM-dd")
                                .format(Calendar.getInstance().time)
                        )

                        binding.advertiserPrivateHeaderSeniorityTextView.show(false)
                        binding.advertiserPrivateHeaderSeniorityTextView.text = seniority
                    }
            }
        }

        // The compact avatar uses the small dimension; detail mode uses the first layout scale for
        // both width and height.
        binding.advertiserPrivateHeaderProfilePicture.setCompact(showDetail.not())
        val avatarDimension = if (showDetail.not())
            resources.getDimensionPixelSize(R.dimen.avatar_small_size)
        else LayoutScales(resources).resolveScale1()
        binding.advertiserPrivateHeaderProfilePicture.apply {
            // The cast requires the picture's parent to be a ConstraintLayout; any other parent
            // throws ClassCastException.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = avatarDimension
                height = avatarDimension
            }
        }

        val advertiserId = ad.version
        launch {
            when (val result = trustRepository.getProfileInfo(advertiserId)) {
                is Either.Right -> {
                    updateStarsRating(result.value.rating, advertiserId)
                    updatePresence(result.value.presence, showDetail)
                }

                is Either.Left -> {
                    // Without a profile, the rating and both presence views stay hidden.
                    binding.starsRatingView.hide(false)
                    binding.textualPresenceView.hide(false)
                    binding.iconPresenceView.hide(false)
                }
            }
        }
    }

    private fun updateStarsRating(rating: RatingState, userId: String) {
        // Value and count are tracked as null unless the rating is Rated.
        tracker.track(
            StarsRatingViewEvent(
                userId,
                (rating as? RatingState.Rated)?.value,
                (rating as? RatingState.Rated)?.count,
            )
        )
        binding.starsRatingView.setRating(rating)
        binding.starsRatingView.show(false)
    }

    private fun updatePresence(state: PresenceState, showDetail: Boolean) {
        // The cast throws if the config for presenceToggle is any other type. With the flag off,
        // no presence is shown, whatever the state.
        if (!(FeatureFlags.getConfig(presenceToggle) as PresenceToggle.PresenceConfig).showPresenceState) {
            binding.textualPresenceView.hide(false)
            binding.iconPresenceView.hide(false)
            return
        }

        when (state) {
            PresenceState.Hidden -> {
                binding.textualPresenceView.hide(false)
                binding.iconPresenceView.hide(false)
            }

            is PresenceState.Visible.Text -> when (showDetail) {
                // Text presence uses the offline style and shows the text as given.
                true -> {
                    binding.textualPresenceView.setStatus(PresenceView.PresenceStatus.OFFLINE)
                    binding.textualPresenceView.text = state.text
                    binding.textualPresenceView.show(false)
                }

                else -> {
                    // Compact mode has no icon for text presence.
                    binding.iconPresenceView.hide(false)
                }
            }

            PresenceState.Visible.Online -> when (showDetail) {
                true -> {
                    binding.textualPresenceView.setStatus(PresenceView.PresenceStatus.ONLINE)
                    binding.textualPresenceView.text = resources.getString(R.string.presence_online)
                    binding.textualPresenceView.show(false)
                }

                else -> {
                    // In compact mode, online shows only as an icon, without text.
                    binding.iconPresenceView.setStatus(PresenceView.PresenceStatus.ONLINE)
                    binding.iconPresenceView.show(false)
                }
            }
        }
    }
}
