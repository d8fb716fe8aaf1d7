/*
 * Advertiser header that fills in name and avatar, an optional seniority line, a stars rating and
 * an online presence indicator. Each bind starts independent coroutines on the main dispatcher as
 * children of coroutineJob, one per lookup, and each writes only to its own views when its result
 * arrives, so they may finish in any order. The injected repositories, formatter, tracker and
 * toggle must be set before bind, because coroutineContext and the lookups read them. Detaching
 * cancels the running lookups and disposes disposables.
 */
package it.subito.addetail.impl.ui.blocks.advertiser

import accounts.AccountsRepository
import ads2.Ad
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.Either
import addetail.viewbinding.AdvertiserPrivateHeaderBinding
import java.text.SimpleDateFormat
import io.reactivex.disposables.CompositeDisposable
import events.rating.StarsRatingViewEvent
import binding.bind
import it.subito.account.api.models.AdvertiserInfo
import it.subito.addetail.impl.R
import it.subito.thread.api.DispatcherProvider
import trust.status.TrustRepository
import it.subito.userdata.impl.PublicUserDataRepositoryImpl
import it.subito.userprofile.ui.PresenceView
import java.util.Calendar
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancelChildren
import app.text2.StringCombiner
import di.factories.PresenceToggle
import cactus.tokens.LayoutScales
import app.tracking.event.Tracker2
import trust.status.PresenceState
import trust.status.RatingState
import app.ui3.hide
import app.ui3.show

internal class AdvertiserPrivateHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), CoroutineScope {

    @Inject lateinit var contextProvider: DispatcherProvider
    @Inject lateinit var trustRepository: TrustRepository
    @Inject lateinit var accountsRepository: AccountsRepository
    @Inject lateinit var userDataRepository: PublicUserDataRepositoryImpl
    @Inject lateinit var seniorityFormatter: StringCombiner
    @Inject lateinit var tracker: Tracker2
    @Inject lateinit var presenceToggle: PresenceToggle

    /**
     * Evaluated on every launch, so contextProvider is first read at bind; coroutines run on the
     * main dispatcher as children of coroutineJob, which lets onDetachedFromWindow cancel them
     * together.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + coroutineJob

    /**
     * A plain Job, so an exception escaping one lookup cancels its siblings too, and launches made
     * afterwards in this scope start already cancelled.
     */
    private val coroutineJob = Job()
    private val disposables = CompositeDisposable()

    /**
     * Runs before binding below is inflated, since init blocks and property initializers execute
     * in declaration order.
     */
    init {
        bind(this)
    }

    /**
     * Inflates the header layout with this view as parent; every lookup in bind writes to these
     * views.
     */
    private val binding = AdvertiserPrivateHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Cancelling coroutineJob's children stops lookups still running from bind, so none writes to
     * binding after detach; the job itself stays active for later binds.
     */
    override fun onDetachedFromWindow() {
        disposables.dispose()
        coroutineJob.cancelChildren()
        super.onDetachedFromWindow()
    }

    /**
     * showDetail true selects the larger avatar, the seniority line and the text presence row;
     * false selects the subhead avatar and the icon-only presence.
     */
    fun bind(ad: Ad, showDetail: Boolean) {
        // ad.userId serves as the user and advertiser id, ad.advertiserName as the fallback name.
        val userId = ad.userId
        val shopName = ad.advertiserName
        launch {
            userDataRepository.updateName(userId)
                .let { result ->
                    val userData = result.getOrNull()
                    // When the lookup fails, getOrNull gives null, so the name falls back to
                    // shopName and the avatar loads with a null picture.
                    val advertiserName = userData?.name ?: shopName

                    binding.avatar.loadPicture(advertiserName, userData?.picture)
                    binding.name.text = advertiserName
                }
        }

        if (showDetail) {
            val advertiserId = ad.userId
            // Hidden until the advertiser info arrives, so text from an earlier bind does not show
            // in the meantime.
            binding.detail.hide(false)
            launch {
                // A Left still yields a default AdvertiserInfo, so the seniority line is computed
                // and shown even when the lookup fails.
                accountsRepository.advertiserInfo(advertiserId)
                    .let { result ->
                        when (result) {
                            is Either.Right -> result.value
                            is Either.Left -> AdvertiserInfo()
                        }
                    }
                    .let { info ->
                        val seniority = seniorityFormatter.combine(
                            info.firstCalvoViaDate,
                            SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)
                        )

                        binding.detail.show(false)
                        binding.detail.text = seniority
                    }
            }
        }

        // Without detail the avatar takes the subhead style and the avatar_small_size dimension;
        // with detail it takes scale1 from LayoutScales.
        binding.avatar.setSubheadStyle(showDetail.not())
        val avatarDimension = if (showDetail.not())
            resources.getDimensionPixelSize(R.dimen.avatar_small_size)
        else LayoutScales(resources).scale1
        binding.avatar.apply {
            // The cast requires ConstraintLayout params; assigning them back through layoutParams
            // makes the avatar request a new layout at the new size.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = avatarDimension
                height = avatarDimension
            }
        }

        val advertiserId = ad.userId
        launch {
            // A failed profile lookup hides the stars and both presence views and sends no rating
            // event.
            when (val result = trustRepository.getProfileInfo(advertiserId)) {
                is Either.Right -> {
                    updateStarsRating(result.value.rating, advertiserId)
                    updatePresence(result.value.presenceState, showDetail)
                }

                is Either.Left -> {
                    binding.starsRating.hide(false)
                    binding.onlinePresence1.hide(false)
                    binding.onlinePresence2.hide(false)
                }
            }
        }
    }

    /**
     * Sends the view event for every rating state, including ones that are not Available, before
     * showing the stars with that state.
     */
    private fun updateStarsRating(rating: RatingState, userId: String) {
        // Value and count are tracked as null unless the rating is Available.
        tracker.track(
            StarsRatingViewEvent(
                userId,
                (rating as? RatingState.Available)?.ratingOverall,
                (rating as? RatingState.Available)?.ratingReviewsCounter,
            )
        )
        binding.starsRating.setScore(rating)
        binding.starsRating.show(false)
    }

    /**
     * onlinePresence1 shows status and text in the detail layout, onlinePresence2 only a status in
     * the compact one; each Available case changes one of them and leaves the other as it was.
     */
    private fun updatePresence(state: PresenceState, showDetail: Boolean) {
        // With the flag off, no presence is shown, whatever the state.
        if (!presenceToggle.evaluate().showPresenceState) {
            binding.onlinePresence1.hide(false)
            binding.onlinePresence2.hide(false)
            return
        }

        when (state) {
            PresenceState.Unknown -> {
                binding.onlinePresence1.hide(false)
                binding.onlinePresence2.hide(false)
            }

            is PresenceState.Available.Offline -> when (showDetail) {
                true -> {
                    binding.onlinePresence1.setStatus(PresenceView.PresenceStatus.OFFLINE)
                    binding.onlinePresence1.setText(state.presenceText)
                    binding.onlinePresence1.show(false)
                }

                else -> {
                    // Offline without detail shows nothing: the compact view is hidden rather than
                    // set to an offline status.
                    binding.onlinePresence2.hide(false)
                }
            }

            PresenceState.Available.Online -> when (showDetail) {
                true -> {
                    binding.onlinePresence1.setStatus(PresenceView.PresenceStatus.ONLINE)
                    // The online text comes from resources, while the offline text comes from the
                    // state itself.
                    binding.onlinePresence1.setText(resources.getString(R.string.presence_online))
                    binding.onlinePresence1.show(false)
                }

                else -> {
                    binding.onlinePresence2.setStatus(PresenceView.PresenceStatus.ONLINE)
                    binding.onlinePresence2.show(false)
                }
            }
        }
    }
}
