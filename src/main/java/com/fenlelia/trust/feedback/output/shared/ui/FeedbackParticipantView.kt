/*
 * Renders one participant's feedback entry from a FeedbackParticipantViewModel: name, role, score,
 * comment, date, an optional reply block, review buttons, a report button, a badge and a row of
 * chips. Each constructor inflates the layout into this view, and child views are looked up lazily
 * on first use. setTheme stores a ViewTheme and restyles the children, while bindViewModel fills
 * in content and also reads the stored theme for the name label, comment colour, chip tint and
 * background, so either call may come first. Name and profile callbacks are read when a click
 * happens, but the button, report and badge callbacks are handed to child views only during
 * bindViewModel.
 */
package com.fenlelia.trust.feedback.output.shared.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.alpha
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.trust.common.core.config.TrustConfig
import com.fenlelia.trust.common.ui.StarView
import com.fenlelia.trust.common.ui.StarsView
import com.fenlelia.trust.common.ui.TrustBaseVMView
import com.fenlelia.trust.common.ui.TrustProfileImageView
import com.fenlelia.trust.common.util.applyTextStyle
import com.fenlelia.trust.common.util.lazyFindView
import com.fenlelia.trust.common.util.tint
import com.fenlelia.trust.feedback.output.privatelisting.FeedbackParticipantButtonsView
import com.fenlelia.trust.feedback.output.publiclisting.MultiselectChipAdapter
import com.fenlelia.trust.feedback.output.publiclisting.PublicFeedbackBadgeView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.TrustFlexboxItemDecoration
import feedback.input.model.TradeRole
import typography.FontStyle
import theme.typography.TextTheme
import feedback2.FeedbackParticipantViewModel
import kotlin.math.roundToInt

class FeedbackParticipantView : TrustBaseVMView<FeedbackParticipantViewModel> {

    /**
     * Visual settings passed to setTheme. In setTheme most nullable fields leave that part of the
     * current styling unchanged when null, and bindViewModel reads some of them again.
     */
    data class ViewTheme(
        val textTheme: TextTheme?,
        val buttonsTheme: FeedbackParticipantButtonsView.ViewTheme?,
        val reportReplyButtonTheme: ReportButtonView.ReportButtonTheme?,
        val badgeTheme: PublicFeedbackBadgeView.BadgeViewTheme?,
        val nameLabelStyle: FontStyle?,
        val nameLabelSingleLine: Boolean,
        @Dimension val nameLabelEndMargin: Int,
        @Dimension val horizontalMargin: Int?,
        val scoreDisplayType: ScoreDisplayType,
        @Dimension val scoreContainerSize: Int?,
        val starFull: Drawable?,
        val starEmpty: Drawable?,
        @ColorInt val primaryColor: Int?,
        @ColorInt val lightContrastTextColor: Int?,
        @DrawableRes val background: Int?,
        @ColorRes val chipTextColor: Int?
    ) {
        /**
         * Chooses which score widget setTheme shows: the numerical container or the stars view.
         * The other one is set to GONE.
         */
        enum class ScoreDisplayType {
            NUMERICAL, STARS
        }
    }

    /**
     * Each child is resolved by id on first access, which works because every constructor inflates
     * the layout before any of these are read.
     */
    private val nameView by lazyFindView<TextView>(R.id.txtName)
    private val roleTextView by lazyFindView<TextView>(R.id.txtRole)
    private val infoTextView by lazyFindView<TextView>(R.id.txtInfo)
    private val subtitleTextView by lazyFindView<TextView>(R.id.txtSubtitle)
    private val numericalScoreContainer by lazyFindView<ViewGroup>(R.id.numericalContainer)
    private val starsView by lazyFindView<StarsView>(R.id.starsView)
    private val commentTextView by lazyFindView<TextView>(R.id.txtComment)
    private val nameContainer by lazyFindView<View>(R.id.containerName)
    private val replyGroup by lazyFindView<Group>(R.id.reply_group)
    private val firstNameTextView by lazyFindView<TextView>(R.id.txtReplyFirstname)
    private val avatarView by lazyFindView<TrustProfileImageView>(2131362571)
    private val profileImageView by lazyFindView<TrustProfileImageView>(2131362095)
    private val lastNameTextView by lazyFindView<TextView>(R.id.txtReplyLastname)
    private val detailTextView by lazyFindView<TextView>(R.id.txtReplyDetail)
    private val buttonsView by lazyFindView<FeedbackParticipantButtonsView>(R.id.feedbackButtonsView)
    private val reportButton by lazyFindView<ReportButtonView>(R.id.reportButton)
    private val spacerView by lazyFindView<Space>(R.id.spacer)
    private val badgeView by lazyFindView<PublicFeedbackBadgeView>(R.id.badgeView)
    private val itemsRecyclerView by lazyFindView<RecyclerView>(R.id.itemsRecyclerView)

    /**
     * Null until setTheme is called. Every read uses a null-safe call, so binding before theming
     * falls back to colour resources and default margins.
     */
    private var theme: ViewTheme? = null

    /**
     * A single adapter is kept for the view's lifetime and reattached and refilled on every bind.
     */
    private val chipAdapter = MultiselectChipAdapter()

    /**
     * Read when the name container or reply views are clicked. Setting it after binding still
     * takes effect because the click lambdas read this field at click time.
     */
    private var onNameClickListener: ((String) -> Unit)? = null
    private var onProfileClickListener: ((String) -> Unit)? = null
    /**
     * This and the three listeners below are passed by value to child views in bindViewModel, so a
     * new callback only reaches them on the next bind.
     */
    private var buttonActionListener: ((productReviewId: Int, reviewStatus: String) -> Unit)? = null
    private var buttonSecondaryListener: ((productReviewId: Int, reviewStatus: String) -> Unit)? = null
    private var reportClickListener: ((productReviewId: Int, productReviewStatus: String) -> Unit)? = null
    private var badgeClickListener: ((url: String) -> Unit)? = null

    /**
     * attachToRoot is true, so the layout's views become direct children of this view rather than
     * being returned separately.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.feedback_participant_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.feedback_participant_view, this, true)
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.feedback_participant_view, this, true)
    }

    fun setBadgeClickListener(callback: ((url: String) -> Unit)?) {
        badgeClickListener = callback
    }

    fun setNameClickListener(callback: ((feedbackSdrn: String) -> Unit)?) {
        onNameClickListener = callback
    }

    fun setProfileClickListener(callback: ((userSdrn: String) -> Unit)?) {
        onProfileClickListener = callback
    }

    fun setButtonActionListener(callback: ((productReviewId: Int, reviewStatus: String) -> Unit)?) {
        buttonActionListener = callback
    }

    fun setButtonSecondaryListener(callback: ((productReviewId: Int, reviewStatus: String) -> Unit)?) {
        buttonSecondaryListener = callback
    }

    fun setReportClickListener(callback: ((productReviewId: Int, productReviewStatus: String) -> Unit)?) {
        this.reportClickListener = callback
    }

    private fun getNameTextView() = nameView

    /**
     * Picks the comment colour from both the model and the theme. Anonymous entries use the
     * theme's body colour or the default text colour, and all others use lightContrastTextColor or
     * the placeholder colour. It is called from bindViewModel and setTheme because either input
     * can change.
     */
    private fun updateTextColor() {
        val commentTextColor = if (viewModel?.isAnonymous == true) {
            theme?.textTheme?.bodyFontStyle?.color ?: ContextCompat.getColor(context, R.color.trust_text_default)
        } else {
            theme?.lightContrastTextColor ?: ContextCompat.getColor(context, R.color.trust_text_placeholder_default)
        }

        commentTextView.setTextColor(commentTextColor)
    }

    /**
     * Builds the name style by merging a colour-only style over a default, which is nameLabelStyle
     * or else the body style. The colour-only style sets nothing but colour, so typeface and size
     * always come from the default. When hasComment is false, the colour also falls back to the
     * default's colour.
     */
    private fun updateNameLabel() {
        val nameLabelColor = if (viewModel?.hasComment == true) theme?.nameLabelStyle?.color else null
        val defaultStyle = theme?.nameLabelStyle ?: theme?.textTheme?.bodyFontStyle
        val colorStyle = FontStyle(color = nameLabelColor)
        // Values missing from the colour-only style fall back to the default style
        val nameLabelStyle = FontStyle(
            colorStyle.typeface ?: defaultStyle?.typeface,
            colorStyle.size ?: defaultStyle?.size,
            colorStyle.color ?: defaultStyle?.color
        )

        getNameTextView().applyTextStyle(nameLabelStyle)

        // Only turns single-line ellipsizing on. A later theme with false does not undo an earlier
        // true.
        if (theme?.nameLabelSingleLine == true) {
            getNameTextView().setSingleLine()
            getNameTextView().maxLines = 1
            getNameTextView().ellipsize = TextUtils.TruncateAt.END
        }

        (getNameTextView().layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.marginEnd = theme?.nameLabelEndMargin ?: 0
            // Reassigning the params makes the margin change take effect. Without a theme, the end
            // margin is reset to 0.
            getNameTextView().layoutParams = params
        }
    }

    /**
     * Writes every piece of model content into the children, then reapplies the theme-dependent
     * pieces. Some fields are written only under a condition, so a reused view can keep values
     * from an earlier bind.
     */
    override fun bindViewModel(viewModel: FeedbackParticipantViewModel) {
        getNameTextView().text = viewModel.anonymousUsername
        updateNameLabel()

        // Any role other than SELLER, including null, shows the buyer label.
        roleTextView.text = if (viewModel.participantInfo == TradeRole.SELLER) {
            resources.getString(R.string.trust_seller)
        } else {
            resources.getString(R.string.trust_buyer)
        }

        roleTextView.visibility = if (roleTextView.text.isNotEmpty()) VISIBLE else GONE
        subtitleTextView.text = viewModel.ratingText

        // A null rating leaves the stars view's previous rating in place.
        viewModel.rating?.let {
            starsView.rating = it.toFloat()
        }

        // The comment view shows the model's placeholder text and is hidden when that text is
        // empty.
        commentTextView.text = viewModel.placeholder
        commentTextView.visibility = if (commentTextView.text.isNotEmpty()) VISIBLE else GONE

        updateTextColor()

        // The text is null when no config or formatter is set. Visibility follows hasDate, not
        // whether formatting produced text.
        infoTextView.text = config?.dateFormatter?.format(viewModel.date)
        infoTextView.visibility = if (viewModel.hasDate) VISIBLE else GONE

        // The click listener is attached only when hasComment is true and comment is non-null, and
        // it is never cleared on later binds.
        if (viewModel.hasComment) {
            viewModel.comment?.let { ownerSdrn ->
                nameContainer.setOnClickListener {
                    onNameClickListener?.invoke(ownerSdrn)
                }
            }
        }

        // Every view referenced by the reply group gets the same profile click, looked up from the
        // root of the window's view hierarchy.
        if (viewModel.hasAuthorName) {
            viewModel.authorName?.let { ownerSdrn ->
                replyGroup.referencedIds.forEach { id ->
                    val view = replyGroup.rootView.findViewById<View>(id)
                    view.setOnClickListener {
                        onProfileClickListener?.invoke(ownerSdrn)
                    }
                }
            }
        }

        replyGroup.visibility = if (viewModel.hasAuthor) VISIBLE else GONE

        // Reply texts and the avatar are updated only for entries with an author. Otherwise they
        // keep earlier content behind the hidden group.
        if (viewModel.hasAuthor) {
            config?.profileImagePlaceholder?.let {
                avatarView.setImageResId(it)
            }
            firstNameTextView.text = viewModel.usersNameLabel
            lastNameTextView.text = viewModel.note
            detailTextView.text = config?.dateFormatter?.format(viewModel.authorDate)
        }

        spacerView.visibility = if (viewModel.hasAuthor) VISIBLE else GONE

        buttonsView.setViewModel(viewModel.reviewState)

        // The buttons row stays visible when either its container or just its report button has
        // something to show.
        buttonsView.visibility = if (
            viewModel.reviewState.showsContainer() || viewModel.reviewState.reportButtonState.isVisible
        ) VISIBLE else GONE

        // These pass the current callback values. A setter called after this bind does not reach
        // the buttons, report button or badge until bindViewModel runs again.
        buttonsView.setOnActionListener(buttonActionListener)
        buttonsView.reportButton.setReportCallback(buttonSecondaryListener)
        reportButton.setState(viewModel.participantDetails)
        // The standalone report button is always shown, and its content comes from setState.
        reportButton.visibility = VISIBLE
        reportButton.setReportCallback(reportClickListener)
        badgeView.setViewModel(viewModel.firstListing)
        badgeView.setOnTextClick(badgeClickListener)

        val itemList = viewModel.enabledChips
        chipAdapter.submitList(itemList)
        with(itemsRecyclerView) {
            adapter = chipAdapter

            val isFlexboxManager = layoutManager is FlexboxLayoutManager

            // A rebind replaces the spacing decoration instead of stacking another one.
            while (itemDecorationCount > 0) {
                // Always removing index 0 until none remain clears the list without index shifts.
                removeItemDecorationAt(0)
            }
            // The spacer decoration is added only when the drawable resolves. Without a chip
            // colour in the theme, it keeps the drawable's own colour and alpha.
            ContextCompat.getDrawable(context, R.drawable.chip_attribute_horizontal_spacer)
                ?.let { horizontalDecorationDrawable ->
                    addItemDecoration(
                        TrustFlexboxItemDecoration(context)
                            .apply {
                                orientation = 2
                                theme?.chipTextColor?.let { chipTextColorInt ->
                                    ContextCompat.getColor(context, chipTextColorInt).let { chipTextColor ->
                                        horizontalDecorationDrawable.alpha = chipTextColor.alpha
                                        // The drawable's alpha is first set from the chip colour's
                                        // alpha and then the drawable is tinted, so the spacer
                                        // matches the chip text colour and opacity.
                                        DrawableCompat.setTint(horizontalDecorationDrawable, chipTextColor)
                                    }
                                }
                            }
                            .also { decoration -> decoration.setDrawable(horizontalDecorationDrawable) }
                    )
                }
        }

        // Fixed dimension resources are converted to whole pixels with rounding. goneTopMargin
        // replaces the top margin when the view this image is top-constrained to is GONE.
        profileImageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            goneTopMargin = resources.getDimension(R.dimen.trust_card_create_feedback_spacing_x6).roundToInt()
            val margin = resources.getDimension(R.dimen.trust_card_create_feedback_spacing_x3).roundToInt()
            MarginLayoutParamsCompat.setMarginStart(this, margin)
            MarginLayoutParamsCompat.setMarginEnd(this, margin)
        }

        // The background is reapplied here as well as in setTheme, so the theme background holds
        // whichever call comes last.
        theme?.background?.let {
            nameContainer.setBackgroundResource(it)
        }
    }

    /**
     * Stores the theme first, because updateNameLabel and updateTextColor read the stored copy.
     */
    fun setTheme(theme: ViewTheme) {
        this.theme = theme

        updateNameLabel()

        // One horizontal margin is spread over the children: start only for the stars, end only
        // for the info text, and both sides for the comment and buttons.
        theme.horizontalMargin?.let {
            starsView.setMargins(start = it)
            infoTextView.setMargins(end = it)
            commentTextView.setMargins(start = it, end = it)
            buttonsView.setMargins(start = it, end = it)
        }

        roleTextView.applyTextStyle(theme.textTheme?.detailFontStyle)
        commentTextView.applyTextStyle(theme.textTheme?.bodyFontStyle)
        updateTextColor()
        infoTextView.applyTextStyle(theme.textTheme?.bodyFontStyle)
        subtitleTextView.applyTextStyle(theme.textTheme?.totalScoreFontStyle)
        with(numericalScoreContainer) {
            // The existing background drawable is tinted, so the layout must give the container a
            // background.
            background.tint(color = theme.primaryColor)

            theme.scoreContainerSize?.let { layoutParams.width = it }
            theme.scoreContainerSize?.let { layoutParams.height = it }
            // The width and height are changed on the existing params object without reassigning
            // it, so an explicit layout request is needed.
            requestLayout()

            visibility = if (theme.scoreDisplayType == ViewTheme.ScoreDisplayType.NUMERICAL) VISIBLE else GONE
        }
        starsView.visibility = if (theme.scoreDisplayType == ViewTheme.ScoreDisplayType.STARS) VISIBLE else GONE
        with(starsView) {
            val iconFilled = theme.starFull
            val iconEmpty = theme.starEmpty

                // Assumes every child of the stars view is a StarView. Each star receives only the
                // drawables the theme supplies.
                for (i in 0 until childCount) {
                    val view = getChildAt(i) as StarView

                    iconFilled?.let { view.setFillDrawable(it) }
                    iconEmpty?.let { view.setEmptyDrawable(it) }
                }
        }

        firstNameTextView.applyTextStyle(theme.textTheme?.bodyFontStyle)
        lastNameTextView.applyTextStyle(theme.textTheme?.bodyFontStyle)
        // The detail colour is never null: it is lightContrastTextColor or else the placeholder
        // colour. The merge therefore takes the colour from here and the typeface and size from
        // detailFontStyle.
        val detailColorStyle = FontStyle(
            color =
                theme.lightContrastTextColor ?: ContextCompat.getColor(context, R.color.trust_text_placeholder_default)
        )
        val detailDefaultStyle = theme.textTheme?.detailFontStyle
        detailTextView.applyTextStyle(
            FontStyle(
                detailColorStyle.typeface ?: detailDefaultStyle?.typeface,
                detailColorStyle.size ?: detailDefaultStyle?.size,
                detailColorStyle.color ?: detailDefaultStyle?.color
            )
        )

        theme.background?.let {
            nameContainer.setBackgroundResource(it)
        }

        theme.buttonsTheme?.let { buttonTheme ->
            buttonsView.applyTheme(buttonTheme)
        }

        // Unlike the buttons and badge themes, this one is passed on even when null.
        reportButton.setTheme(theme.reportReplyButtonTheme)

        theme.badgeTheme?.let { badgeTheme ->
            badgeView.setViewTheme(badgeTheme)
        }
    }

    /**
     * Binds a default model built from the context so the view still renders content when no model
     * is provided.
     */
    override fun onViewModelMissing() {
        bindViewModel(FeedbackParticipantViewModel(context))
    }

    /**
     * The base class handles the config first, then the config is forwarded to the two children
     * that need it.
     */
    override fun applyConfig(config: TrustConfig) {
        super.applyConfig(config)
        buttonsView.applyConfig(config)
        badgeView.applyConfig(config)
    }

    private companion object {
        /**
         * Does nothing when the view's params do not support margins. A null side is left
         * unchanged, and reassigning the params makes the change take effect.
         */
        fun View.setMargins(start: Int? = null, end: Int? = null) {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                start?.let { MarginLayoutParamsCompat.setMarginStart(params, it) }
                end?.let { MarginLayoutParamsCompat.setMarginEnd(params, it) }
                layoutParams = params
            }
        }
    }
}
