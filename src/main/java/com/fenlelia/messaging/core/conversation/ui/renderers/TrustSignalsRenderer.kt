package com.fenlelia.messaging.core.conversation.ui.renderers

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.TrustSignalsMemberSinceFormatter
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.ui.presenters.TrustSignalsPresenter
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import java.util.Date

/**
 * Binds a TrustSignals item. The presenter decides what to show and calls back into the show*
 * methods below.
 */
class TrustSignalsRenderer(
    container: View,
    private val uiOptions: MessagingImageResourceProvider,
    private val requestManager: RequestManager,
) : RendererViewHolder<TrustSignals>(container),
    TrustSignalsPresenter.TrustSignalsUi {
    /**
     * Assigned in initialise. A click before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var trustSignals: TrustSignals

    /**
     * Obtained from the object locator with this renderer passed as its Ui.
     */
    val trustSignalsPresenter: TrustSignalsPresenter =
        MessagingUI.objectLocator.provideTrustSignalsPresenter(this)

    private val mcTrustSignalsName: TextView =
        container.findViewById<TextView>(R.id.mc_conversation_trust_signals_name)!!
    private val mcTrustSignalsAvatarImage: ShapeableImageView =
        container.findViewById<ShapeableImageView>(R.id.mc_conversation_trust_signals_avatar)!!
    private val mcTrustSignalsStatus: TextView =
        container.findViewById<TextView>(R.id.mc_conversation_trust_signals_status)!!
    private val mcTrustSignalsStatusBullet: ImageView =
        container.findViewById<ImageView>(R.id.mc_conversation_trust_signals_status_bullet)!!
    private val mcTrustSignalsRating: TextView =
        container.findViewById<TextView>(R.id.mc_conversation_trust_signals_rating)!!
    private val mcTrustSignalsStars: RatingBar =
        container.findViewById<RatingBar>(R.id.mc_conversation_trust_signals_stars)!!
    private val mcTrustSignalsReviews: TextView =
        container.findViewById<TextView>(R.id.mc_conversation_trust_signals_reviews)!!
    private val mcTrustSignalsReplyTime: View =
        container.findViewById<View>(R.id.mc_conversation_trust_signals_reply_time)!!
    private val mcTrustSignalsReplyTimeText: TextView =
        container.findViewById<TextView>(R.id.mc_conversation_trust_signals_reply_time_text)!!
    private val mcTrustSignalsMemberSince: View =
        container.findViewById<View>(R.id.mc_conversation_trust_signals_member_since)!!
    private val mcTrustSignalsMemberSinceText: TextView =
        container.findViewById<TextView>(R.id.mc_conversation_trust_signals_member_since_text)!!
    private val mcTrustSignalsLocation: View =
        container.findViewById<View>(R.id.mc_conversation_trust_signals_location)!!
    private val mcTrustSignalsLocationText: TextView =
        container.findViewById<TextView>(R.id.mc_conversation_trust_signals_location_text)!!
    private val mcTrustSignalsIsVerifiedImage: ImageView =
        container.findViewById<ImageView>(R.id.mc_conversation_trust_signals_is_verified)!!
    private val mcTrustSignalsContainer: ConstraintLayout =
        container.findViewById<ConstraintLayout>(R.id.mc_conversation_trust_signals_container)!!

    /**
     * The listener is registered once but reads trustSignals at click time, so it always uses the
     * most recently bound item.
     */
    init {
        mcTrustSignalsContainer.setOnClickListener {
            trustSignalsPresenter.onTrustSignalsClicked(it, context(), trustSignals)
        }
    }

    /**
     * Stored before the presenter runs, so the click handler already sees the new item while the
     * show* callbacks execute.
     */
    override fun initialise(item: TrustSignals) {
        trustSignals = item
        trustSignalsPresenter.initialize(item)
    }

    override fun showTrustSignals(value: Boolean) {
        mcTrustSignalsContainer.setVisibility(if (value) View.VISIBLE else View.GONE)
    }

    override fun showAvatar(avatarUrl: String?, show: Boolean) {
        val iv = mcTrustSignalsAvatarImage
        // Cancels any pending load on this view first, so a load started for an earlier item
        // cannot land after the holder is rebound.
        requestManager.clear(iv)
        if (show) {
            requestManager
                .asBitmap()
                .load(avatarUrl)
                .apply(RequestOptions().placeholder(uiOptions.placeHolderAvatar))
                .into(iv)
        } else {
            // A hidden avatar still shows the placeholder; the view itself stays visible.
            iv.setImageResource(uiOptions.placeHolderAvatar)
        }
    }

    override fun showName(name: String?, show: Boolean) {
        mcTrustSignalsName.run {
            // Text changes only when shown. A hidden view keeps its previous text, but it is GONE
            // anyway.
            if (show) {
                text = name
            }
            setVisibility(if (show) View.VISIBLE else View.GONE)
        }
    }

    override fun showIsVerified(value: Boolean) {
        mcTrustSignalsIsVerifiedImage.run {
            setVisibility(if (value) View.VISIBLE else View.GONE)
        }
    }

    override fun showStatus(status: String?, show: Boolean) {
        mcTrustSignalsStatus.run {
            if (show) {
                // The shown text is always the fixed online string; the status argument plays no
                // part.
                text = context?.getString(R.string.mc_conversation_trust_signals_status_online)
            }
            setVisibility(if (show) View.VISIBLE else View.GONE)
        }
    }

    override fun showStatusBullet(value: Boolean) {
        mcTrustSignalsStatusBullet.run {
            setVisibility(if (value) View.VISIBLE else View.GONE)
        }
    }

    override fun showRating(rating: String?, show: Boolean) {
        mcTrustSignalsRating.run {
            if (show) {
                text = rating
            }
            setVisibility(if (show) View.VISIBLE else View.GONE)
        }
    }

    override fun showStars(numberOfStars: Float?, show: Boolean) {
        mcTrustSignalsStars.run {
            if (show) {
                // When numberOfStars is null, the bar keeps its earlier rating but is still made
                // visible if show is true.
                numberOfStars?.let {
                    rating = numberOfStars
                }
            }
            setVisibility(if (show) View.VISIBLE else View.GONE)
        }
    }

    override fun showReviews(numberOfReviews: Int?, show: Boolean) {
        mcTrustSignalsReviews.run {
            if (show) {
                numberOfReviews?.let {
                    text = context?.resources?.getQuantityString(
                        R.plurals.mc_conversation_trust_signals_reply_time,
                        it,
                        it,
                    )
                }
            }
            setVisibility(if (show) View.VISIBLE else View.GONE)
        }
    }

    override fun showReplyTime(replyTime: String?, show: Boolean) {
        // Visible only when show is true and replyTime is non-null. The text is set either way, so
        // a null replyTime clears it.
        mcTrustSignalsReplyTime.setVisibility(if (show && (replyTime != null)) View.VISIBLE else View.GONE)
        mcTrustSignalsReplyTimeText.text = replyTime
    }

    override fun showMemberSince(date: Date?, formatter: TrustSignalsMemberSinceFormatter) {
        // Visibility depends on date alone. A null date also clears the text, so nothing from an
        // earlier bind remains.
        mcTrustSignalsMemberSince.setVisibility(if (date != null) View.VISIBLE else View.GONE)
        mcTrustSignalsMemberSinceText.text = date?.let {
            formatter.format(context(), it)
        }
    }

    override fun showLocation(location: String?) {
        // A null location hides the row and clears the text.
        mcTrustSignalsLocation.setVisibility(if (location == null) View.GONE else View.VISIBLE)
        mcTrustSignalsLocationText.text = location
    }
}
