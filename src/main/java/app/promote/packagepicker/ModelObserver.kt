/*
 * One LiveData observer class serves four owners, and observerIndex chooses how each emitted value
 * is cast and handled. Index 0 treats target as the package picker activity: it consumes the
 * one-shot effect and, when an effect comes back, ends the activity with a result. Index 1, index
 * 2 and any other value pass the whole one-shot wrapper, unconsumed, to the view-intent observer
 * of the promote, seller-offer or public-name dialog model. A target or value whose type does not
 * match the index fails with ClassCastException when a value arrives.
 */
package app.promote.packagepicker

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.promote.impl.talvitec.PromoteModelImpl
import it.subito.promote.impl.talvitec.PromoteViewIntent
import it.subito.promote.impl.talvitec.packagepicker.PackagePickerActivity
import it.subito.promote.impl.talvitec.packagepicker.PackagePickerEffect
import it.subito.promote.impl.talvitec.packagepicker.PackagePickerResult
import it.subito.transactions.impl.actions.selleroffer.offer.ElreVikIntent
import it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferModelImpl
import it.subito.userdata.impl.publicname.UserPublicNameDialogModelImpl
import it.subito.userdata.impl.publicname.UserPublicNameDialogViewIntent

/**
 * Observer of one-shot values shared by several owners; [observerIndex] selects what [target] is and how
 * the value is handled.
 */
@Suppress("UNCHECKED_CAST")
class ModelObserver(
    val target: Any,
    val observerIndex: Int,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (observerIndex) {
            0 -> {
                // A null from consume() is skipped, so the activity is left open unless an effect
                // is returned.
                val effect = (value as OneShotValue<*>).consume() as PackagePickerEffect?
                if (effect != null) {
                    val activity: Activity = target as PackagePickerActivity
                    when (effect) {
                        is PackagePickerEffect.ResumeWithSuccess -> {
                            val result = PackagePickerResult.Success(effect.paidOption)
                            val intent = Intent()
                            intent.putExtra("PackagePickerResult", result)
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }
                        PackagePickerEffect.Close -> {
                            val result = PackagePickerResult.Abandoned
                            val intent = Intent()
                            intent.putExtra("PackagePickerResult", result)
                            // Close also reports RESULT_OK, so the caller tells abandonment from
                            // success only by the PackagePickerResult stored under the
                            // PackagePickerResult extra key, not by the result code.
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }
                    }
                }
            }
            1 -> (target as PromoteModelImpl).viewIntentObserver.onChanged(value as OneShotValue<PromoteViewIntent>)
            2 -> (target as SellerOfferModelImpl).viewIntentObserver.onChanged(value as OneShotValue<ElreVikIntent>)
            else -> (target as UserPublicNameDialogModelImpl).viewIntentObserver.onChanged(
                value as OneShotValue<UserPublicNameDialogViewIntent>
            )
        }
    }
}
