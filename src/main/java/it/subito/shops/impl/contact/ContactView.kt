/*
 * A RelativeLayout row for one contact option, filled through the static bind method. bind sets
 * the first text from number and the second from phone. The fab shows the icon, uses number as its
 * content description, and gets a ContactClickListener built from the callback and phone.
 */
package it.subito.shops.impl.contact

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.shops.contact.ContactClickListener
import shops.viewbinding.ContactBinding

class ContactView : RelativeLayout {

    /**
     * The binding is created as a field initializer, so it exists before any constructor body runs
     * and before bind can be called.
     */
    private val binding = ContactBinding.bind(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    companion object {
        @JvmStatic
        fun bind(
            view: ContactView,
            phoneIcon: Drawable?,
            phone: String?,
            number: String?,
            onClickListener: (number: String?) -> Unit
        ) {
            with(view.binding) {
                secondText.setTextColor(secondText.currentTextColor)
                secondText.text = phone
                firstText.text = number
                fab.setImageDrawable(phoneIcon)
                fab.contentDescription = number
                fab.setOnClickListener(ContactClickListener(onClickListener, phone))
            }
        }
    }
}
