/*
 * Lists the ways to contact a shop: one message row, then one row for each phone number. The shop
 * comes from the EXTRA_SHOP intent extra and is read lazily, so a missing extra throws on first
 * use. The message row opens a ShopContactDialog and each phone row opens the dialer.
 */
package it.subito.shops.impl.contact

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.messages.MessageDisplay
import logging2.AndroidInjection
import it.subito.shops.api.models.Shop
import javax.inject.Inject
import shops.viewbinding.SearchHeaderBinding

class ShopContactActivity : AppCompatActivity() {

    @Inject
    lateinit var injected: MessageDisplay

    /**
     * NONE skips locking, because the binding is only reached through getBinding on the main
     * thread; it is inflated once and then reused.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        SearchHeaderBinding.inflate(layoutInflater)
    }
    private fun getBinding(): SearchHeaderBinding = bindingLazy.value

    /**
     * The double-bang assertion means a missing or null extra throws the first time shop is read,
     * which is in onCreate.
     */
    private val shopLazy = lazy {
        intent.getParcelableExtra<Shop?>(EXTRA_SHOP)!!
    }
    private val shop: Shop by shopLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected field is set before the base class
        // does its own setup.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(getBinding().root)
        getBinding().text.text = shop.name
        setSupportActionBar(getBinding().toolbar)
        getBinding().toolbar.setNavigationIcon(R.drawable.hm_ico_arrow_back_24)
        getBinding().toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // The row is inflated against the container without attaching it, so it gets the
        // container's layout params and is then added explicitly.
        val contactView = layoutInflater.inflate(
            R.layout.shop_contact_row,
            getBinding().container,
            false
        ) as ContactView
        // The message row's callback ignores the number it receives and always opens the dialog.
        ContactView.bind(
            contactView,
            ContextCompat.getDrawable(applicationContext, R.drawable.hm_ico_message_24),
            getString(R.string.contact_sms_or_message),
            getString(R.string.contact_message),
            { showContactDialog() }
        )
        getBinding().container.addView(contactView)

        // With an empty phone list, only the message row is shown.
        for (phoneNumber in shop.phoneNumbers) {
            val contactPhoneView = layoutInflater.inflate(
                R.layout.shop_contact_row,
                getBinding().container,
                false
            ) as ContactView
            ContactView.bind(
                contactPhoneView,
                ContextCompat.getDrawable(applicationContext, R.drawable.hm_ico_phone_rounded_24),
                phoneNumber.value,
                phoneNumber.label,
                this::dialPhone
            )
            getBinding().container.addView(contactPhoneView)
        }
    }

    private fun showContactDialog() {
        ShopContactDialog().apply {
            // The dialog receives the same shop under the key "shop" in its arguments.
            arguments = bundleOf("shop" to shop)
        }.show(
            supportFragmentManager,
            "replyDialog"
        )
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
     */
    private fun dialPhone(number: String?) {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }

    companion object {
        /** The shop to contact (the shops router puts it). */
        const val EXTRA_SHOP = "shop"
    }
}
