/*
 * Runs one of six actions picked by id on the untyped target, casting target to the type that id
 * expects, so a target of the wrong type throws ClassCastException. Any id outside 0 to 4 falls to
 * the last branch.
 */
package cyvirel.ui

import android.content.Context
import android.os.Build
import android.os.Parcelable
import ad.targeting.ActionFunction
import app.intent2.ListExtrasReader
import app.transactions.domain.DeliveryPointType
import it.subito.adin.api.QuasaRenZeroListener
import it.subito.adin.impl.categoryselection.search.AdInCategorySuggestionSearchActivity
import it.subito.adin.legacy.impl.activities.BaseActivity
import it.subito.publishedadsbottomsheet.impl.AdvertiserBottomSheet
import it.subito.settings.changepassword.impl.ChangePasswordActivity
import it.subito.settings.changepassword.impl.ChangePasswordIntent

/** Shared body of several small no-argument callbacks; [id] selects which one runs on [target]. */
class LambdaInvoker(
    val target: Any?,
    val id: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (DeliveryPointType) -> Unit).invoke(DeliveryPointType.SERVICE_POINT)
                // Side-effect branches yield Unit so invoke always has a value for its () -> Any?
                // caller.
                Unit
            }
            1 -> {
                val arguments = (target as AdvertiserBottomSheet).arguments
                val categories = if (arguments != null) {
                    // From API 33 the list is read through ListExtrasReader, and below it through
                    // the older Bundle getter with the same key.
                    if (Build.VERSION.SDK_INT >= 33) {
                        ListExtrasReader.readCategoriesApproved(arguments)
                    } else {
                        arguments.getParcelableArrayList<Parcelable>("categories_approved")
                    }
                } else {
                    null
                }
                // Missing arguments and a missing list both give an empty list, so this branch
                // never returns null.
                categories ?: emptyList<Any>()
            }
            2 -> ActionFunction(target as AdInCategorySuggestionSearchActivity, 3)
            3 -> BaseActivity.createLazyValue(target as BaseActivity)
            4 -> {
                // A null target passes this nullable cast but makes the next, non-null cast throw.
                val context = target as Context?
                (context as QuasaRenZeroListener).onStepZeroCompleted()
                Unit
            }
            else -> {
                (target as ChangePasswordActivity).sendIntent(ChangePasswordIntent.ClosePasswordSuggestion)
                Unit
            }
        }
    }
}
