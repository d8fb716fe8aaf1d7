/*
 * Bundles several single-argument lambda bodies into one Function1, where the constructor fixes a
 * target object and a case index and each invoke casts both the target and its argument to the
 * types that case expects. Most cases forward to a static helper taking the target, while the
 * others look up a map entry, build a label, apply styling attributes to a text view or attach
 * image load handlers. A target or value of the wrong type for the chosen case fails with a cast
 * exception instead of being skipped.
 */
package ad.targeting

import adbuilder.BlockReceiver
import android.content.res.TypedArray
import android.widget.ImageView
import app.detail.BoxInfo
import app.image.ImageErrorHandler
import app.image.ImageSuccessHandler
import app.image.target.ImageTargetBuilder
import ads.labels.FilterSource
import it.subito.adin.impl.categoryselection.categorysuggestion.CategorySuggestionListItem
import it.subito.adin.impl.categoryselection.search.AdInCategorySuggestionSearchActivity
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenPresenter
import it.subito.common.ui.widget.CactusTextView
import it.subito.syvonex.impl.delete.DeleteReason
import it.subito.networking.models.search.DataValue
import it.subito.settings.tos.impl.TermsOfServiceFragment
import shipping.promotion.PayPalVisibility

/** Runs one of several lambda bodies, chosen by [caseIndex], against [target]. */
class ActionFunction(
    val target: Any,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Each branch matches one distinct constant, so the order the cases are written in has no
        // effect on which one runs.
        when (caseIndex) {
            // The Boolean is nullable here, so a null value is forwarded to onCommercialChanged
            // unchanged.
            8 -> return TermsOfServiceFragment.onCommercialChanged(target as TermsOfServiceFragment,
                value as Boolean?)
            // The value must be a non-null String; a null fails the cast before the mapper is
            // reached.
            0 -> return AdParamsMapper.digitsOnlyOrNull(target as AdParamsMapper,
                value as String)
            4 -> return ZalroRenPresenter.onSendClicked(target as ZalroRenPresenter, value as Unit)
            6 -> {
                val filterSource = value as FilterSource
                // Looks the filter state's id up in the target map and returns the stored entry,
                // or null when the map has no such key.
                return (target as Map<*, *>).get(filterSource.filterState.id)
            }
            1 -> {
                value as BlockReceiver
                // The receiver is cast only to check its type; the box flag is true only when the
                // target equals VisibleWithPayPal and false for every other visibility.
                return BoxInfo(
                    target as PayPalVisibility == PayPalVisibility.VisibleWithPayPal)
            }
            // Delegates to the stored function and returns the CharSequence it produces.
            2 -> return (target as Function1<DataValue, CharSequence>).invoke(value as DataValue)
            3 -> return AdInCategorySuggestionSearchActivity.onSuggestionClicked(target as AdInCategorySuggestionSearchActivity,
                value as CategorySuggestionListItem)
            7 -> {
                val reason = value as DeleteReason
                // Builds the label, a colon and whether this reason's id equals the target's, e.g.
                // label "Other" with matching ids gives "Other: true".
                return reason.label + ": " + (reason.id == (target as DeleteReason).id)
            }
            5 -> {
                val typedArray = value as TypedArray
                // Index 0 of the attribute array holds the style value, and an unset attribute
                // reads as the default -1.
                val anInt = typedArray.getInt(0, -1)
                val view = target as CactusTextView

                // Unknown style values fall back to BODY1
                val textStyle = when (anInt) {
                    CactusTextView.TextStyle.HEADLINE1.value -> CactusTextView.TextStyle.HEADLINE1
                    CactusTextView.TextStyle.HEADLINE2.value -> CactusTextView.TextStyle.HEADLINE2
                    CactusTextView.TextStyle.HEADLINE3.value -> CactusTextView.TextStyle.HEADLINE3
                    CactusTextView.TextStyle.HEADLINE4.value -> CactusTextView.TextStyle.HEADLINE4
                    CactusTextView.TextStyle.HEADLINE5.value -> CactusTextView.TextStyle.HEADLINE5
                    CactusTextView.TextStyle.HEADLINE6.value -> CactusTextView.TextStyle.HEADLINE6
                    CactusTextView.TextStyle.SUBHEAD1.value -> CactusTextView.TextStyle.SUBHEAD1
                    CactusTextView.TextStyle.SUBHEAD2.value -> CactusTextView.TextStyle.SUBHEAD2
                    CactusTextView.TextStyle.BODY1.value -> CactusTextView.TextStyle.BODY1
                    CactusTextView.TextStyle.BODY2.value -> CactusTextView.TextStyle.BODY2
                    CactusTextView.TextStyle.BUTTON1.value -> CactusTextView.TextStyle.BUTTON1
                    CactusTextView.TextStyle.BUTTON2.value -> CactusTextView.TextStyle.BUTTON2
                    CactusTextView.TextStyle.CAPTION1.value -> CactusTextView.TextStyle.CAPTION1
                    CactusTextView.TextStyle.CAPTION2.value -> CactusTextView.TextStyle.CAPTION2
                    CactusTextView.TextStyle.OVERLINE.value -> CactusTextView.TextStyle.OVERLINE
                    else -> CactusTextView.TextStyle.BODY1
                }
                view.setTextStyle(textStyle)

                // Index 1 holds the weight, and any value other than SEMIBOLD's, including the
                // default -1 when unset, yields BOOK.
                val weightValue = typedArray.getInt(1, -1)
                val fontWeight = when (weightValue) {
                    CactusTextView.FontWeight.BOOK.value -> CactusTextView.FontWeight.BOOK
                    CactusTextView.FontWeight.SEMIBOLD.value -> CactusTextView.FontWeight.SEMIBOLD
                    else -> CactusTextView.FontWeight.BOOK
                }
                view.setFontWeight(fontWeight)
                return Unit
            }
            else -> {
                // Reached by every index not matched above; registers success and error handlers
                // both bound to the same ImageView, then returns Unit.
                val builder = value as ImageTargetBuilder
                val imageView = target as ImageView
                builder.onSuccess(ImageSuccessHandler(imageView))
                builder.onError(ImageErrorHandler(imageView))
                return Unit
            }
        }
    }
}
