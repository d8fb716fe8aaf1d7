/*
 * Shows the credits list in a RecyclerView with two row kinds and sends row clicks to the
 * presenter. getItemViewType maps each ItemContent subtype to a number. onCreateViewHolder turns
 * that number into the matching holder, and onBindViewHolder hands the item back to that holder.
 * Clicks on titled rows go through onCreditClick, which calls the presenter of the fragment given
 * to setListener.
 */
package app.menu.support

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.ImageLayoutBinding
import app.binding2.TextImageLayoutBinding
import app.pagination.ItemListAdapter
import it.subito.credits.impl.CreditsFragment

public class CreditsAdapter : ItemListAdapter<ItemContent, CreditViewHolder>() {

    /**
     * Null until setListener runs, and clicks do nothing while it stays null.
     */
    private var listener: CreditsFragment? = null

    public fun setListener(listener: CreditsFragment) {
        this.listener = listener
    }

    /**
     * Replaces the contents through setItems, then redraws every row.
     */
    public fun updateCredits(credits: ArrayList<ItemContent>) {
        setItems(credits)
        notifyDataSetChanged()
    }

    /**
     * These numbers must match the branches of onCreateViewHolder. Any other subtype yields -1,
     * which makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ItemContent.IconOnly -> 0
            is ItemContent.IconAndText -> 1
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: CreditViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindCredit(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditViewHolder {
        return when (viewType) {
            0 -> CreditIconViewHolder(ImageLayoutBinding.inflate(LayoutInflater.from(parent.context), parent))
            1 -> CreditItemViewHolder(TextImageLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)).apply {
                // Only titled rows get a click listener, so the header row does not respond to
                // taps.
                rootLayout.setOnClickListener(ActionClickListener(this@CreditsAdapter, this, 0))
            }
            else -> {
                // View type not handled
                throw IllegalStateException("No CreditModel type recognized")
            }
        }
    }

    companion object {

        /** The titled row's click (ActionClickListener, case 0). */
        @JvmStatic
        fun onCreditClick(adapter: CreditsAdapter, holder: CreditItemViewHolder) {
            // Reads the item at click time, so the lookup follows the row's current position.
            val credit = adapter.getItem(holder.adapterPosition)
            if (credit is ItemContent.IconAndText) {
                val listener = adapter.listener
                // Rows are identified by their title resource, so a title changed in buildCredits
                // no longer reaches its action. Unmatched titles do nothing.
                when (credit.textRes) {
                    R.string.credits_title_version -> listener?.let { (it.presenter as CreditsPresenter).showVersion() }
                    R.string.credits_title_licenses -> listener?.let { (it.presenter as CreditsPresenter).showLicenses() }
                    R.string.credits_title_privacy -> listener?.let { (it.presenter as CreditsPresenter).openPrivacy() }
                    R.string.credits_title_terms -> listener?.let { (it.presenter as CreditsPresenter).openTerms() }
                    R.string.credits_title_safety_advice -> listener?.let { (it.presenter as CreditsPresenter).showSupportInfo() }
                    R.string.credits_title_site -> listener?.let { (it.presenter as CreditsPresenter).openShops() }
                    R.string.credits_title_night_settings -> listener?.let { (it.presenter as CreditsPresenter).openNightSettings() }
                    R.string.feedback_menu_item_title -> listener?.let { (it.presenter as CreditsPresenter).openFeedback() }
                }
            }
        }
    }
}
