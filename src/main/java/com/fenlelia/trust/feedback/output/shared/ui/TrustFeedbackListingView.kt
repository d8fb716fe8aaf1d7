/*
 * Hosts a RecyclerView of feedback participant rows inside a loader view and styles it from XML
 * attributes. Each constructor first parses a FeedbackListingTheme from the attributes, then init
 * builds the list with default padding and spacing and overrides them with the theme's values when
 * a theme exists. Subclasses supply the layout manager, the item decoration and the click
 * listener. createAdapter combines the base class config, the applied theme's participant item
 * theme and that listener into a FeedbackAdapter, and a missing view model detaches the adapter.
 */
package com.fenlelia.trust.feedback.output.shared.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.Dimension
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.base3.DimensionConverter
import com.fenlelia.trust.common.ui.TrustBaseLoaderView
import com.fenlelia.trust.common.util.getColorOrNull
import com.fenlelia.trust.common.util.getDimensionPixelOrNull
import com.fenlelia.trust.common.util.getResourceIdOrNull
import com.fenlelia.trust.feedback.output.privatelisting.FeedbackParticipantButtonsView
import com.fenlelia.trust.feedback.output.publiclisting.PublicFeedbackBadgeView
import feedback2.FeedbackParticipantViewModel
import listeners.ItemSpacingDecoration
import typography.FontStyle
import theme.typography.TextTheme

internal abstract class TrustFeedbackListingView<K, M, VM>
    : TrustBaseLoaderView<K, M, VM> {

    /**
     * appliedTheme is set only after init has applied theme; createAdapter reads its participant
     * item theme.
     */
    private var appliedTheme: FeedbackListingTheme? = null
    private var theme: FeedbackListingTheme? = null

    /**
     * Property initializers run before either constructor's body, so the list already exists when
     * init configures it.
     */
    @Suppress("LeakingThis")
    protected val recyclerView = RecyclerView(context)

    @Suppress("RedundantVisibilityModifier")
    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        theme = FeedbackListingTheme.FeedbackListingThemeFactory.fromAttributes(context, attrs)
        init()
    }

    @Suppress("RedundantVisibilityModifier")
    public constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
        : super(context, attrs, defStyle) {
        theme = FeedbackListingTheme.FeedbackListingThemeFactory.fromAttributes(context, attrs)
        init()
    }

    fun init() {
        // The fixed id lets the platform save and restore the list's state.
        recyclerView.id = R.id.recyclerViewFeedback
        recyclerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        recyclerView.clipToPadding = true
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        // The layout manager comes from the subclass; with itemAnimator null, item changes appear
        // without animation.
        recyclerView.layoutManager = createLayoutManager()
        recyclerView.itemAnimator = null
        val padding = resources.getDimensionPixelOffset(R.dimen.trust_spacing_normal)
        val spacing = resources.getDimensionPixelOffset(R.dimen.trust_spacing_small)

        // Defaults go in first, so a theme that leaves padding or spacing unset keeps them.
        applySpacing(padding, spacing)

        addView(recyclerView)

        // With a theme, spacing is applied a second time with its values, and bindViewModel runs
        // again for any view model already held, now that appliedTheme is set.
        theme?.let {
            appliedTheme = it
            applySpacing(it.listPadding, it.itemSpacing)
            viewModel?.let { bindViewModel(it) }
        }
    }

    /**
     * Null padding or spacing leaves that setting as it was. Padding is the same on all four
     * sides. A new spacing first removes every existing decoration, so repeated calls replace the
     * gaps instead of stacking them: init's default spacing followed by the themed spacing leaves
     * exactly one decoration.
     */
    private fun applySpacing(padding: Int?, spacing: Int?) {
        padding?.let { recyclerView.setPadding(it, it, it, it) }
        spacing?.let {
            while (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
            }

            recyclerView.addItemDecoration(createItemDecoration(spacing))
        }
    }

    /**
     * Called with every spacing that applySpacing applies, defaults included.
     */
    protected abstract fun createItemDecoration(spacing: Int): ItemSpacingDecoration

    protected abstract fun createLayoutManager(): RecyclerView.LayoutManager

    /**
     * Clearing the adapter empties the list when there is no view model.
     */
    override fun onViewModelMissing() {
        recyclerView.adapter = null
    }

    /**
     * Returns null until the base class has a config; without an applied theme, rows get no item
     * theme.
     */
    protected fun createAdapter(listItems: List<FeedbackParticipantViewModel>): FeedbackAdapter? =
        config?.let {
            FeedbackAdapter(it, appliedTheme?.participantItemTheme, listItems, getClickListener())
        }

    abstract fun getClickListener(): FeedbackAdapter.FeedbackClickListener

    internal data class FeedbackListingTheme(
        val participantItemTheme: FeedbackParticipantView.ViewTheme? = null,
        @Dimension val itemSpacing: Int? = null,
        @Dimension val listPadding: Int? = null
    ) {
        override fun toString(): String =
            "ViewTheme(participantItemTheme=$participantItemTheme, itemSpacing=$itemSpacing, " +
                "listPadding=$listPadding)"

        // Builds the listing theme from the view's XML attributes
        object FeedbackListingThemeFactory {
            /**
             * Returns null when there are no attributes, so the view keeps its default spacing and
             * has no participant theme. Otherwise it opens several typed arrays on the same
             * styleable, plus one on PublicFeedbackBadgeView, and recycles each after its values
             * are read. a holds list spacing and padding, b holds the participant name and
             * background values, and the others hold one button theme each.
             */
            fun fromAttributes(context: Context, attrs: AttributeSet?)
                    : FeedbackListingTheme? {
                attrs ?: return null

                val a = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.FeedbackListingView, 0, 0
                )
                val b = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.FeedbackListingView, 0, 0
                )

                // The name display type is stored as an integer and used as an index into the
                // ScoreDisplayType values, defaulting to NUMERICAL's ordinal; a value outside the
                // enum's range throws.
                val nameDisplayType = b.getInteger(
                    R.styleable.FeedbackListingView_trustFeedbackNameType,
                    FeedbackParticipantView.ViewTheme.ScoreDisplayType.NUMERICAL.ordinal
                )
                val nameDisplay = FeedbackParticipantView.ViewTheme.ScoreDisplayType
                    .values()[nameDisplayType]
                val defaultEndMargin = context.resources.getDimensionPixelSize(
                    R.dimen.trust_spacing_normal
                )

                // Every text theme in this method is parsed by TextThemeParser from the same
                // attrs.
                val textTheme = TextTheme.TextThemeParser.parse(context, attrs)

                val buttonsAttributes = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.FeedbackListingView, 0, 0
                )
                val buttonsTextTheme = TextTheme.TextThemeParser.parse(context, attrs)
                // The shared primary color attribute also feeds the report button, the report
                // reply button and brandFontColor; the secondary color is read as a resource id,
                // not a color.
                val buttonPrimaryColor = buttonsAttributes.getColorOrNull(
                    R.styleable.FeedbackListingView_trustFeedbackPrimaryColor)
                val buttonSecondaryTextColor = buttonsAttributes.getResourceIdOrNull(
                    R.styleable.FeedbackListingView_trustFeedbackSecondaryColor)

                val replyButtonAttributes = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.FeedbackListingView, 0, 0
                )

                val reportButtonTextTheme = TextTheme.TextThemeParser.parse(context, attrs)
                val reportButtonPrimaryColor = replyButtonAttributes.getColorOrNull(
                    R.styleable.FeedbackListingView_trustFeedbackPrimaryColor)
                // The light contrast attribute is reused for both report themes and for
                // notBrandFontColor.
                val reportButtonLightContrastColor = replyButtonAttributes.getColorOrNull(
                    R.styleable.FeedbackListingView_trustFeedbackReportButtonLightContrastColor)
                val reportButtonTheme = ReportButtonView.ReportButtonTheme(
                    reportButtonTextTheme, reportButtonPrimaryColor, reportButtonLightContrastColor
                )
                replyButtonAttributes.recycle()

                val buttonsTheme = FeedbackParticipantButtonsView.ViewTheme(
                    buttonsTextTheme, buttonPrimaryColor, buttonSecondaryTextColor, reportButtonTheme
                )
                buttonsAttributes.recycle()

                val reportReplyButtonAttributes = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.FeedbackListingView, 0, 0
                )
                val reportTextTheme = TextTheme.TextThemeParser.parse(context, attrs)
                val reportPrimaryColor = reportReplyButtonAttributes
                    .getColorOrNull(R.styleable.FeedbackListingView_trustFeedbackPrimaryColor)

                val reportReplyButtonTheme = ReportButtonView.ReportButtonTheme(
                    reportTextTheme,
                    reportPrimaryColor,
                    reportReplyButtonAttributes.getColorOrNull(
                        R.styleable.FeedbackListingView_trustFeedbackReportButtonLightContrastColor)
                )
                reportReplyButtonAttributes.recycle()

                val badgeAttributes = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.PublicFeedbackBadgeView, 0, 0
                )

                val badgePrimaryColor = badgeAttributes
                    .getColorOrNull(R.styleable.PublicFeedbackBadgeView_trustBadgeBackgroundColor)
                val badgeTextTheme = TextTheme.TextThemeParser.parse(context, attrs)
                val badgeIcon = badgeAttributes
                    .getResourceIdOrNull(R.styleable.PublicFeedbackBadgeView_trustBadgeIcon)
                val badgeIconPrimaryColor = badgeAttributes
                    .getColorOrNull(R.styleable.PublicFeedbackBadgeView_trustBadgeIconPrimaryColor)
                // The badge tooltip stays enabled unless the attribute turns it off.
                val badgeHintEnabled = badgeAttributes.getBoolean(
                    R.styleable.PublicFeedbackBadgeView_trustBadgeTooltipEnabled, true)
                val badgeHintStyle = badgeAttributes.getResourceIdOrNull(
                    R.styleable.PublicFeedbackBadgeView_trustBadgeTooltipStyle)

                val badgeTheme = PublicFeedbackBadgeView.BadgeViewTheme(
                    badgePrimaryColor, badgeTextTheme, badgeIcon, badgeIconPrimaryColor,
                    badgeHintEnabled, badgeHintStyle)
                badgeAttributes.recycle()

                val nameColor = b.getColorOrNull(R.styleable.FeedbackListingView_trustFeedbackNameFontColor)
                val labelStyle = FontStyle(color = nameColor)
                val nameSingleLine = b.getBoolean(R.styleable.FeedbackListingView_trustFeedbackNameSingleLine,
                    false)
                // An unset end margin becomes 0, while an unset content horizontal padding falls
                // back to trust_spacing_normal in pixels.
                val nameEndMargin = b.getDimensionPixelOrNull(R.styleable
                    .FeedbackListingView_trustFeedbackNameEndMargin) ?: 0
                val contentHorizontalPadding = if (b.hasValue(R.styleable
                        .FeedbackListingView_trustFeedbackContentHorizontalPadding)) {
                    DimensionConverter.toPixelSize(b.getDimension(R.styleable
                        .FeedbackListingView_trustFeedbackContentHorizontalPadding, 0f))
                } else defaultEndMargin

                val nameLabelTopMargin = b.getDimensionPixelOrNull(
                    R.styleable.FeedbackListingView_trustFeedbackContentTopMargin)

                // Brand and non-brand backgrounds are resolved to drawables here; an unset
                // resource id leaves them null.
                val brandDrawableResId = b.getResourceIdOrNull(R.styleable
                    .FeedbackListingView_trustFeedbackBrandBackground)
                val brandDrawable = brandDrawableResId?.let {
                    AppCompatResources.getDrawable(context, it)
                }
                val notBrandDrawableResId = b.getResourceIdOrNull(R.styleable
                    .FeedbackListingView_trustFeedbackNotBrandBackground)
                val notBrandDrawable = notBrandDrawableResId?.let {
                    AppCompatResources.getDrawable(context, it)
                }

                val brandFontColor = b.getColorOrNull(R.styleable
                    .FeedbackListingView_trustFeedbackPrimaryColor)

                val notBrandFontColor = b.getColorOrNull(R.styleable
                    .FeedbackListingView_trustFeedbackReportButtonLightContrastColor)

                // The unread flag icon and its background color are passed on as resource ids, not
                // resolved values.
                val unreadFlag = b.getResourceIdOrNull(R.styleable
                    .FeedbackListingView_trustFeedbackUnreadFlagIcon)
                val unreadFlagColor = b.getResourceIdOrNull(R.styleable
                    .FeedbackListingView_trustFeedbackUnreadFlagIconBackgroundColor)

                // The arguments are positional, so their order must match ViewTheme's constructor.
                val participantTheme = FeedbackParticipantView.ViewTheme(
                    textTheme,
                    buttonsTheme,
                    reportReplyButtonTheme,
                    badgeTheme,
                    labelStyle,
                    nameSingleLine,
                    nameEndMargin,
                    contentHorizontalPadding,
                    nameDisplay,
                    nameLabelTopMargin,
                    brandDrawable,
                    notBrandDrawable,
                    brandFontColor,
                    notBrandFontColor,
                    unreadFlag,
                    unreadFlagColor
                )

                b.recycle()

                // a is read last, for padding and item spacing; either may be null, and init then
                // keeps the default for it.
                val feedbackPadding = a.getDimensionPixelOrNull(
                    R.styleable.FeedbackListingView_trustFeedbackPadding)

                val itemSpacing = a.getDimensionPixelOrNull(
                    R.styleable.FeedbackListingView_trustFeedbackItemSpacing)

                val theme = FeedbackListingTheme(participantTheme, itemSpacing, feedbackPadding)

                a.recycle()
                return theme
            }
        }
    }
}
