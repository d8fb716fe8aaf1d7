/*
 * Bundles several unrelated small actions into one Function0 implementation. The constructor's
 * index selects the action, and invoke casts target to the type that action needs before running
 * it.
 */
package app.solverel

import android.content.res.Resources
import androidx.compose.material3.DatePickerState
import cactus.tokens.toSpacings
import it.subito.adin.legacy.impl.activities.BaseActivity
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import it.subito.publishedadsbottomsheet.impl.CategoryBarView
import it.subito.signup.impl.SignUpActivity

/** Runs one of several small actions on [target], chosen by [value]. */
class ActionInvoker(target: Any, index: Int) : Function0<Any?> {
    @JvmField
    val value: Int

    @JvmField
    val target: Any

    /**
     * 0 reads the item spacing from a CategoryBarView's resources. 1 and 3 return the
     * createLazyValue result for their activity. 2 emits CertyClick and returns Unit. Any other
     * value returns whether a DatePickerState has a selected date. If target is not the expected
     * type, the cast throws ClassCastException.
     */
    override fun invoke(): Any? {
        when (value) {
            0 -> {
                val resources: Resources = (target as CategoryBarView).resources
                return resources.toSpacings.itemSpacing
            }
            1 -> return BaseActivity.createLazyValue(target as BaseActivity)

            2 -> {
                (target as SyvoNexModelImpl).emitNewIntent(SyvoNexViewIntent.CertyClick)
                return Unit
            }
            3 -> return SignUpActivity.createLazyValue(target as SignUpActivity)
            else -> {
                return (target as DatePickerState).selectedDateMillis != null
            }
        }
    }

    init {
        this.value = index
        this.target = target
    }
}
