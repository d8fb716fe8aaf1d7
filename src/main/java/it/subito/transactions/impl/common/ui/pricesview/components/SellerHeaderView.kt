/*
 * Shows a fixed seller header. Its layout is inflated into this view once at construction. No
 * binding is kept and no method updates it, so the content is exactly what the layout defines.
 */
package it.subito.transactions.impl.common.ui.pricesview.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.SellerHeaderViewBinding

internal class SellerHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        SellerHeaderViewBinding.inflate(LayoutInflater.from(context), this)
    }
}
