/*
 * Watches the conversation request stream and handles each non-null request the same way. It loads
 * the conversation and its partner from the database and asks the provider for a config that says
 * which trust signals may appear. It then updates the UI field by field, showing a field only when
 * its config flag is on and the TrustSignals data has a usable value. After the UI calls, it
 * tracks a shown event carrying only the values that were made visible. The collection runs in the
 * presenter's own coroutine scope, so it stops when that scope is cancelled.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.content.Context
import android.view.View
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.TrustSignalsShownEvent
import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.common.data.utils.getDate
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.common.ui.utils.TrustSignalsMemberSinceFormatter
import com.fenlelia.messaging.core.common.ui.utils.TrustSignalsProvider
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationFromDatabase
import com.fenlelia.messaging.core.conversation.ui.model.TrustSignalsConfig
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import java.math.RoundingMode
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

class TrustSignalsPresenter(
    coroutineContext: CoroutineContext,
    private val ui: TrustSignalsUi,
    private val trustSignalsProvider: TrustSignalsProvider,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val loadConversationFromDatabase: LoadConversationFromDatabase,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val trackerManager: TrackerManager
) : CoroutineScopePresenter(coroutineContext) {

    interface TrustSignalsUi {
        fun showTrustSignals(show: Boolean)
        fun showName(name: String?, show: Boolean)
        fun showAvatar(imagePath: String?, show: Boolean)
        fun showStatus(status: String?, show: Boolean)
        fun showStatusBullet(show: Boolean)
        fun showRating(rating: String?, show: Boolean)
        fun showStars(stars: Float?, show: Boolean)
        fun showReviews(reviews: Int?, show: Boolean)
        fun showReplyTime(replyTime: String?, show: Boolean)
        fun showIsVerified(show: Boolean)
        fun showMemberSince(memberSince: Date?, formatter: TrustSignalsMemberSinceFormatter)
        fun showLocation(location: String?)
    }

    /**
     * The TrustSignals argument is captured once and reused for every later request; only the
     * conversation, partner and config are fetched again each time.
     */
    fun initialize(trustSignals: TrustSignals) {
        conversationRequestPublisher.conversationRequest()
            .filterNotNull()
            .onEach { request ->
                val conversation = loadConversationFromDatabase.execute(request).first()
                // A missing conversation, or one without a partnerId, leaves partner null, and the
                // request is then skipped below.
                val partner = conversation?.partnerId?.let { partnerId ->
                    loadPartnerFromDatabase.execute(partnerId).first()
                }

                // When either lookup misses, no UI call is made at all, so whatever was shown for
                // an earlier request stays visible.
                if (conversation != null && partner != null) {
                    val trustSignalsConfig = try {
                        trustSignalsProvider.provideTrustSignalsConfig(
                            itemId = conversation.itemId,
                            itemType = conversation.itemType,
                            conversationId = conversation.conversationServerId,
                            interlocutorUserId = partner.userServerId,
                            categoryIds = conversation.itemCategoryIds,
                            itemOwnerId = conversation.itemOwnerId,
                            itemOwnerType = conversation.itemOwnerType
                        )
                    } catch (ex: Throwable) {
                        // Cancellation is rethrown so the coroutine stops normally. Any other
                        // failure becomes a null config, which hides the whole trust-signals block
                        // instead of ending the flow.
                        if (ex is CancellationException) throw ex
                        ex.printStackTrace()
                        // Timber.tag applies only to the next log call, which is the error logged
                        // on the following line.
                        Timber.tag("MESSAGING_TAG")
                        Timber.e(ex, "Exception providing TrustSignalsConfig")
                        null
                    }

                    onTrustSignalsLoaded(
                        trustSignals = trustSignals,
                        trustSignalsConfig = trustSignalsConfig,
                        conversation = conversation,
                        partner = partner
                    )
                }
            }
            .launchIn(this)
    }

    fun onTrustSignalsClicked(view: View?, context: Context, trustSignals: TrustSignals) {
        trustSignalsProvider.onTrustSignalsClicked(view, context, trustSignals)
    }

    private fun onTrustSignalsLoaded(
        trustSignals: TrustSignals,
        trustSignalsConfig: TrustSignalsConfig?,
        conversation: ConversationModel,
        partner: PartnerModel
    ) {
        // The container visibility depends on config presence alone. With a null config none of
        // the per-field calls below run, so each field keeps its previous state.
        ui.showTrustSignals(trustSignalsConfig.isNotNull())
        trustSignalsConfig?.let {
            val name = trustSignals.name
            val nameVisible = trustSignalsConfig.enableName && name.isNullOrEmpty().not()
            ui.showName(name, nameVisible)

            val avatarImage = trustSignals.avatarUrl
            val avatarImageVisible = trustSignalsConfig.enableAvatarImage && avatarImage.isNullOrEmpty().not()
            ui.showAvatar(avatarImage, avatarImageVisible)

            val status = trustSignals.status
            // Status text shows only when it equals connected ignoring case. For example,
            // Connected shows, but offline stays hidden even when the flag is enabled.
            val statusVisible = trustSignalsConfig.enableStatus && status.isNullOrEmpty().not() && status.equals("connected", ignoreCase = true)
            ui.showStatus(status, statusVisible)

            // The bullet uses the same connected test but its own config flag, so the bullet and
            // the status text can be switched independently.
            val statusBulletVisible = trustSignalsConfig.enableStatusBullet && status.isNullOrEmpty().not() && status.equals("connected", ignoreCase = true)
            ui.showStatusBullet(statusBulletVisible)

            val ratingAverage = trustSignals.ratingAverage
            // Scale the average to a five-star value rounded to one decimal
            val formattedRatingAverage =
                ratingAverage?.times(RATING_AVERAGE_SCALE)?.toBigDecimal()?.setScale(1, RoundingMode.HALF_UP)?.toDouble()
            // Visibility depends on the raw average, not the rounded one. For example, 0.625
            // scales to 3.125 and is rounded half-up to one decimal, giving 3.1.
            val ratingVisible = trustSignalsConfig.enableRating && ratingAverage.isNotNull()
            // When the average is null, the UI still receives the text null, but with show set to
            // false.
            ui.showRating(formattedRatingAverage.toString(), ratingVisible)

            val starsVisible = trustSignalsConfig.enableStars && ratingAverage.isNotNull()
            // Stars get the same rounded value as a Float, so the stars and the rating text agree.
            ui.showStars(formattedRatingAverage?.toFloat(), starsVisible)

            val reviews = trustSignals.amountReviews
            val reviewsVisible = trustSignalsConfig.enableReviews && reviews.isNotNull()
            ui.showReviews(reviews, reviewsVisible)

            val replyTime = trustSignals.replyTime
            val replyTimeVisible = trustSignalsConfig.enableReplyTime && replyTime.isNullOrEmpty().not()
            ui.showReplyTime(replyTime, replyTimeVisible)

            val isVerified = trustSignals.isVerified
            // Comparing with true treats any value other than true as not verified.
            val isVerifiedVisible = trustSignalsConfig.enableIsVerified && isVerified == true
            ui.showIsVerified(isVerifiedVisible)

            val rawMemberSince = trustSignals.memberSince
            // getDate runs only for a non-null raw value with the flag on; otherwise the UI gets
            // null. The formatter is supplied in every case.
            val memberSince = if (rawMemberSince != null && trustSignalsConfig.enableMemberSince) getDate(rawMemberSince) else null
            ui.showMemberSince(memberSince, trustSignalsProvider.provideTrustSignalsMemberSinceFormatter())

            val rawLocation = trustSignals.location
            // Blank text such as spaces counts as no location, so the UI gets either a non-blank
            // value or null.
            val location = if (rawLocation == null || trustSignalsConfig.enableLocation.not() || rawLocation.isBlank()) null else rawLocation
            ui.showLocation(location)

            // The event reports only what the user can see: a hidden reply time, rating or review
            // count is sent as null. The rating sent is the raw average, not the five-star figure.
            trackShowTrustSignals(
                conversationServerId = conversation.conversationServerId,
                itemId = conversation.itemId,
                itemType = conversation.itemType,
                userServerId = partner.userServerId,
                statusVisible = statusVisible,
                replyTimeString = if (replyTimeVisible) replyTime else null,
                ratingValue = if (ratingVisible) ratingAverage else null,
                amountReviews = if (reviewsVisible) reviews else null,
                avatarVisible = avatarImageVisible
            )
        }
    }

    private fun trackShowTrustSignals(
        conversationServerId: String?,
        itemId: String,
        itemType: String,
        userServerId: String,
        statusVisible: Boolean?,
        replyTimeString: String?,
        ratingValue: Double?,
        amountReviews: Int?,
        avatarVisible: Boolean?,
    ) {
        // status is always the constant 6 here, whatever the partner's status is. That status is
        // reported only through onlinePresenceShown.
        trackerManager.trackEvent(
            event = TrustSignalsShownEvent(
                itemId = itemId,
                itemType = itemType,
                partnerId = userServerId,
                conversationId = conversationServerId,
                status = 6,
                profilePictureShown = avatarVisible,
                ratingAverage = ratingValue,
                amountReviews = amountReviews,
                replyTime = replyTimeString,
                onlinePresenceShown = statusVisible
            ),
        )
    }
}
