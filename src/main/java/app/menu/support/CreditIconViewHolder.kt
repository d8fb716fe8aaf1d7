/*
 * Fills the header row's image from an ItemContent.IconOnly; any other item leaves the view
 * unchanged.
 */
package app.menu.support

import app.binding2.ImageLayoutBinding

class CreditIconViewHolder(private val binding: ImageLayoutBinding) :
    CreditViewHolder(binding) {

    override fun bindCredit(credit: ItemContent) {
        if (credit is ItemContent.IconOnly) {
            binding.iconView.setImageResource(credit.drawableRes)
        }
    }
}
