package shipment.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import composeutils.ComposeNodeUpdates
import kotlin.jvm.functions.Function3
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.IconSlot
import it.subito.common.ui.compose.composables.cactusButton
import app.ui.theme.Dimensions
import theme.ThemeColors
import theme.ThemeLocals

internal class ShipmentAddressHeaderLambda(
    val onIconClick: () -> Unit,
    val onActionClick: () -> Unit,
    val showIcon: Boolean
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as LazyItemScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // The body is skipped only when bit 0 of changed is clear, bit 4 is set and the composer
        // allows skipping. A skip keeps the whole row as it was.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1719023043, changed, -1,
                    "it.subito.transactions.impl.actions.shipment.composable.ShipmentAddressColumn.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShipmentAddressColumn.kt:121)"
                )
            }
            val arrangement = Arrangement.spacedBy(Dimensions.getSpacingLgHalf(composer))
            val companion = Modifier
            if (isTraceInProgress()) {
                traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)")
            }
            // Reading the colors local ties this group to the theme, so a change in colors
            // recomposes it. The inner trace pair closes before the outer trace continues.
            val colors: ThemeColors = composer.consume(ThemeLocals.getLocalColors())
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            val modifier = companion.background(colors.background)
            val policy = rowMeasurePolicy(arrangement, Alignment.Top, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // Row node: start or reuse the layout node, then apply its policy, locals, key hash and modifier
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val nodeComposer = composer
            val setKeyHash = androidx.compose.animation.c.b(nodeCompanion, nodeComposer, policy, nodeComposer, localMap)
            // The key hash is written on first insertion or when the remembered value differs, so
            // a recomposition with no change skips the write.
            if (nodeComposer.inserting || nodeComposer.rememberedValue() != keyHash) {
                ComposeNodeUpdates.setCompositeKeyHash(keyHash, nodeComposer, keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(nodeComposer).set(materialized, nodeCompanion.SetModifier)
            // The optional icon button sits in its own replace group. Adding or removing it then
            // does not shift the slots of the action button that follows.
            composer.startReplaceGroup(1932301505)
            if (!showIcon) {
                val icon = IconSlot.Start(2131231782)
                cactusButton(
                    null, null, ComponentSize.Large, ButtonVariant.Outline, icon, false, onIconClick,
                    0L, null, composer, 3456, 419
                )
            }
            composer.endReplaceGroup()
            // This button is always emitted and fills the row width. Its label is read from a
            // string resource through the composer.
            cactusButton(
                companion.fillMaxWidth(), stringResource(2132019655, composer, 0), ComponentSize.Large, null, null,
                false, onActionClick, 0L, null, composer, 390, 440
            )
            // endNode closes the node opened by startReusableNode. Every path between the two
            // calls must reach it, or the node tree falls out of step.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
