/*
 * Shows a tappable safety-tip banner on the ad detail screen, with the tip picked from the ad's
 * category. bindAd chooses the tip, styles the view, sets the tip's icon and sets the click
 * handler, which logs a tracking event and opens the tip's URL in a web view. The text itself is
 * only built in onVerticalChanged, which reads the tip stored by bindAd, so a call made before
 * bindAd leaves the text unset. Each constructor registers the view with VerticalColorResolver for
 * the context's current vertical.
 */
package it.subito.addetail.impl.ui.blocks.safetytips

import addetail.AdDetailWebViewLauncher
import ads2.Ad
import ads2.Category2
import app.classifieds.isAnimal
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import binding.bind
import it.subito.addetail.impl.R
import it.subito.addetail.impl.tracking.PulseSafetyTip
import it.subito.common.ui.utils.TypefaceSpan
import it.subito.common.ui.widget.CactusTextView
import it.subito.vertical.api.Vertical
import javax.inject.Inject
import cactus.tokens.toSpacings
import toggles.addetail.SafetyTipUrlConfigToggle
import app.tracking.event.Tracker2
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener
import app.ui3.getFontBold
import app.ui3.setDrawablesRelativeWithDefaults

internal class AdSafetyTipsView : CactusTextView, VerticalListener {

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var adDetailWebViewRouter: AdDetailWebViewLauncher

    @Inject
    lateinit var safetyTipUrlConfigToggle: SafetyTipUrlConfigToggle

    /**
     * Null until bindAd runs; onVerticalChanged and the click handler both do nothing while it is
     * null.
     */
    private var safetyTipType: SafetyTip? = null

    constructor(context: Context) : super(context) {
        bind(this)
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        bind(this)
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        bind(this)
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
    }

    /**
     * Rebuilds the whole text from three strings so the description takes the colour of the given
     * vertical; the format resource receives them as owner note, tip title, then description.
     */
    override fun onVerticalChanged(vertical: Vertical) {
        safetyTipType?.let {
            val tipTitle = resources.getString(it.titleRes)
            val ownerResponsibility = resources.getString(R.string.ad_safety_tips_description)
            val tipDescription = resources.getString(it.descriptionRes)

            val boldStyle = SpannableString(ownerResponsibility).apply {
                setSpan(
                    TypefaceSpan(context.getFontBold()),
                    0,
                    ownerResponsibility.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            val textColor = SpannableString(tipDescription).apply {
                // The colour comes from the vertical passed in here, not from the one used at
                // construction.
                val verticalColor = VerticalColorResolver.colorOf(resources, vertical)
                setSpan(
                    CharacterStyle.wrap(ForegroundColorSpan(verticalColor)),
                    0,
                    tipDescription.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            text = resources.getString(
                R.string.ad_safety_tips,
                boldStyle,
                tipTitle,
                textColor
            )
        }
    }

    fun bindAd(ad: Ad) {
        // Order matters: CASE_VACANZA is tested first, so a holiday-home ad that also counts as an
        // animal gets the second tip; any other ad gets the third.
        safetyTipType = when {
            ad.category == Category2.CASE_VACANZA -> SafetyTip.SafetyTipSecond.INSTANCE
            ad.isAnimal -> SafetyTip.SafetyTipFirst.INSTANCE
            else -> SafetyTip.SafetyTipThird.INSTANCE
        }
        // A fixed colour resource is used for the text, independent of the vertical.
        val iconTintColor = ResourcesCompat.getColor(
            resources,
            R.color.p_800_always,
            null
        )
        setTextColor(iconTintColor)
        setFontWeight(CactusTextView.FontWeight.BOOK)
        setTextStyle(CactusTextView.TextStyle.CAPTION1)
        setBackgroundResource(R.drawable.shape_ad_safety_tips)
        // safetyTipType was just assigned, so this loads the chosen tip's icon.
        val icon = safetyTipType?.let {
            ResourcesCompat.getDrawable(resources, it.iconRes, null)
        }
        setDrawablesRelativeWithDefaults(icon)
        // Small spacing on all four sides, with medium spacing between the icon and the text.
        val flatSpacing = resources.toSpacings.small
        setPadding(flatSpacing, flatSpacing, flatSpacing, flatSpacing)
        compoundDrawablePadding = resources.toSpacings.medium
        // Tracking runs on every click, before the web view is opened.
        setOnClickListener {
            tracker.track(PulseSafetyTip(ad))
            val destinationAnchor = this
            safetyTipType?.let {
                val webViewRouter = adDetailWebViewRouter
                val safetyTipsTitle = resources.getString(R.string.common_ui_safety_tips_title)
                // Each tip maps to one field of the toggle's config: the first tip to animali, the
                // second to caseVacanza, and any other to generic; the toggle is evaluated on each
                // click rather than in bindAd.
                val safetyTipUrl = when (it) {
                    is SafetyTip.SafetyTipFirst -> safetyTipUrlConfigToggle.evaluate().animali

                    is SafetyTip.SafetyTipSecond -> safetyTipUrlConfigToggle.evaluate().caseVacanza

                    else -> safetyTipUrlConfigToggle.evaluate().generic
                }
                webViewRouter.showWebView(
                    destinationAnchor,
                    safetyTipsTitle,
                    safetyTipUrl
                )
            }
        }
    }
}
