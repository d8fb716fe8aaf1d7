/*
 * Implements a single (Any?) -> Any? callback whose type picks one of three behaviours. 0 maps a
 * styled attribute to a checkbox text preset, 1 forwards edited text to the town bottom sheet's
 * search handler, and any other value turns a button action into a click intent for the
 * transactions detail fragment. Receiver and argument are cast without checks, so a mismatch with
 * type throws ClassCastException.
 */
package it.subito.common.ui.widget

import android.content.res.TypedArray
import android.text.Editable
import it.subito.townbottomsheet.impl.AutocompleteTownBottomSheet
import it.subito.transactions.impl.actions.managemytransactions.detail.ButtonAction
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailFragment
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailViewIntent

// One Function1 shared by several callbacks: [type] selects the callback that runs against [receiver].
class WidgetCallbackDispatcher(
    val receiver: Any,
    val type: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                val array = p1 as TypedArray
                // Reads index 0 of the attribute array, defaulting to 0 when the attribute is
                // unset, which then selects BODY1.
                val value = array.getInt(0, 0)
                val box = receiver as CactusCheckBox
                // Unknown attribute values fall back to BODY1
                val textStyle = when (value) {
                    0 -> CactusCheckBox.TextStyle.BODY1
                    1 -> CactusCheckBox.TextStyle.BODY2
                    else -> CactusCheckBox.TextStyle.BODY1
                }
                when (textStyle) {
                    CactusCheckBox.TextStyle.BODY1 -> TextViewStyles.applyCompactTextStyle(box)
                    CactusCheckBox.TextStyle.BODY2 -> TextViewStyles.applyRelaxedTextStyle(box)
                }
                Unit
            }
            // The handler's return value is passed back as the callback's result.
            1 -> AutocompleteTownBottomSheet.onSearchTextChanged(receiver as AutocompleteTownBottomSheet, p1 as Editable)
            else -> {
                val action = p1 as ButtonAction
                val click = ManageMyTransactionsDetailViewIntent.OnActionButtonClick(action)
                (receiver as ManageMyTransactionsDetailFragment).sendIntent(click)
                Unit
            }
        }
    }
}
