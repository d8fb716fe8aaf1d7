/*
 * Binds an ItemContent.IconAndText row (icon, title text and divider) and exposes the root layout
 * so the adapter can attach a click listener to it.
 */
package app.menu.support

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding2.TextImageLayoutBinding

class CreditItemViewHolder(private val binding: TextImageLayoutBinding) :
    CreditViewHolder(binding) {
    val rootLayout: ConstraintLayout get() = binding.root

    override fun bindCredit(credit: ItemContent) {
        if (credit is ItemContent.IconAndText) {
            binding.iconView.setImageResource(credit.drawableRes)
            binding.titleView.setText(credit.textRes)
            // The divider shows only for tinted items.
            binding.divider.isVisible = credit.isTinted
        }
    }
}
