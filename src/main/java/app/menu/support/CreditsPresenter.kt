/*
 * Builds the credits rows and performs the action for each tapped row, tracking most of them.
 * Every action method casts view to CreditsFragment and uses that fragment's controllers,
 * launchers or fragment manager. The presenter therefore works only with that view.
 */
package app.menu.support

import android.content.Intent
import app.tracking.event.Tracker2
import it.subito.cmp.impl.NoticeStatusProviderImpl
import it.subito.credits.impl.CreditsFragment
import it.subito.credits.impl.CreditsPrivacyActivity
import transactions.toggles.ServiceTermsToggle

internal class CreditsPresenter(
    private val view: CreditsView,
    private val tracker: Tracker2,
    private var tuttoServiceTermsEnabled: ServiceTermsToggle,
    private val cmpInteractor: NoticeStatusProviderImpl
) : Marker2 {

    /**
     * The order is fixed: the header icon comes first, then the titled rows. With the toggle on
     * the list holds 9 items and with it off 8, the feedback row sitting between terms and
     * privacy.
     */
    fun buildCredits() = ArrayList<ItemContent>().apply {
        add(ItemContent.IconOnly())
        add(ItemContent.IconAndText(R.string.credits_title_version, R.drawable.ic_help_24dp, true))
        add(ItemContent.IconAndText(R.string.credits_title_safety_advice, R.drawable.ic_menu_service_24dp, true))
        add(ItemContent.IconAndText(R.string.credits_title_site, R.drawable.ic_store_24dp, true))
        add(ItemContent.IconAndText(R.string.credits_title_terms, R.drawable.ic_arrow_right_24dp, true))

        if (tuttoServiceTermsEnabled.evaluate()) {
            add(ItemContent.IconAndText(R.string.feedback_menu_item_title, R.drawable.ic_arrow_right_24dp, true))
        }
        add(ItemContent.IconAndText(R.string.credits_title_privacy, R.drawable.ic_arrow_right_24dp, true))
        add(ItemContent.IconAndText(R.string.credits_title_licenses, R.drawable.ic_arrow_right_24dp, true))
        // The only row built with false as its last argument, which matches CreditItemViewHolder
        // hiding the divider when isTinted is false, so the final row has no divider.
        add(ItemContent.IconAndText(R.string.credits_title_night_settings, R.drawable.ic_preference_24dp, false))
    }

    fun trackScreenView() {
        tracker.track(ViewTrackingEvent())
    }

    fun showVersion() {
        tracker.track(HelpMenuEvent())
        val view = view as CreditsFragment
        // The version URL is a formatted string resource filled with the fragment's versionName.
        view.tabsController.launchUrl(view.getString(R.string.credits_url_version, view.versionName))
    }

    fun showLicenses() {
        tracker.track(LicensingMenuEvent())
        CreditsFragment.LicensesDialogFragment().show((view as CreditsFragment).parentFragmentManager, "dialog")
    }

    fun showSupportInfo() {
        tracker.track(AdviceSaleMenuEvent())
        val view = view as CreditsFragment
        view.tabsController.launchUrl(view.getString(R.string.credits_url_support))
    }

    /**
     * openShops, openNightSettings and openFeedback send no tracking event.
     */
    fun openShops() {
        val view = view as CreditsFragment
        view.startActivity(view.analytics.createDirectoryIntent())
    }

    fun openNightSettings(){
        val view = view as CreditsFragment
        view.startActivity(view.configuration.createIntent())
    }

    fun openTerms() {
        tracker.track(ConditionMenuEvent())
        (view as CreditsFragment).openSecondTab()
    }

    fun openFeedback() = (view as CreditsFragment).openThirdTab()

    fun openPrivacy() {
        // When cmpInteractor reports ready, the privacy activity opens without tracking. Otherwise
        // the event is tracked and the first tab opens instead.
        if (cmpInteractor.isDidomiInitialized()) {
            val fragment = view as CreditsFragment
            fragment.startActivity(Intent(fragment.requireActivity(), CreditsPrivacyActivity::class.java))
        } else {
            tracker.track(PrivacyCookiesMenuEvent())
            (view as CreditsFragment).openFirstTab()
        }
    }
}
