/*
 * Abstract activity-result contract whose input pairs an ad id with its Fee and whose output is a
 * Boolean.
 */
package adin.thankyou

import androidx.activity.result.contract.ActivityResultContract
import it.subito.promote.api.model.Fee

public abstract class ProlongAdContract : ActivityResultContract<ProlongAdContract.Input, Boolean>() {

    public data class Input(
        val fee: Fee,
        val adId: String,
    )
}
