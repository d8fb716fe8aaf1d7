/*
 * Composable body for one BranoTix item, invoked with a Composer and a changed bit mask. When
 * allowed it skips itself. Otherwise it turns the HTML description into plain text, remembers a
 * zero-argument click handler built from the item and onClick, and draws either a box layout or a
 * small layout depending on size. Start and end trace events bracket the work only while tracing
 * is active.
 */
package it.subito.adv.impl.widget

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.core.text.HtmlCompat
import app.branotix.BranoTixItem
import app.sizing.Size2

internal class BranoTixStandardItemLambda(
    private val item: BranoTixItem,
    private val onClick: (String) -> Unit,
    private val size: Size2,
    private val modifier: Modifier,
    private val placeholder: Drawable,
    private val title: String,
    private val icon: Drawable,
    private val onLoad: () -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer is skipping, the earlier
        // output is kept and nothing below runs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1595433945,
                    changed,
                    -1,
                    "it.subito.adv.impl.widget.BranoTixStandardItem.<anonymous> (BranoTixStandardItem.kt:67)"
                )
            }
            // Parsed on every run that is not skipped; toString drops the spans, so only plain
            // text reaches the content composables.
            val description =
                HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_COMPACT)
            // Each startReplaceGroup must be matched by its endReplaceGroup, both here and inside
            // each size branch.
            composer.startReplaceGroup(1737135079)
            // The handler is rebuilt when onClick changes, when the item instance differs, or when
            // nothing has been remembered yet; otherwise the stored one is reused.
            val invalid = composer.changed(onClick) or composer.changedInstance(item)
            var rememberedValue: Any? = composer.rememberedValue()
            if (invalid || rememberedValue == Composer.Empty) {
                rememberedValue = PackageGridScreen(0, onClick, item)
                composer.updateRememberedValue(rememberedValue)
            }
            // This local shadows the String-taking constructor property, so both branches receive
            // the remembered no-argument handler.
            val onClick = rememberedValue as Function0<Unit>
            composer.endReplaceGroup()
            // Only Size2.BIG selects the box layout, and every other size falls to the small one;
            // each gets its own test tag.
            if (size == Size2.BIG) {
                composer.startReplaceGroup(-1983324436)
                val modifier = modifier.testTag("box_view_tag")
                BranoTixBoxItemContent(
                    item.image,
                    item.title,
                    description.toString(),
                    item.price,
                    placeholder,
                    title,
                    icon,
                    onClick,
                    onLoad,
                    modifier,
                    composer
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1982806488)
                val modifier = modifier.testTag("standard_view_tag")
                BranoTixSmallItemContent(
                    item.image,
                    item.title,
                    description.toString(),
                    item.price,
                    placeholder,
                    title,
                    icon,
                    onClick,
                    onLoad,
                    modifier,
                    composer
                )
                composer.endReplaceGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
