/*
 * Builds a settings list in code, with one row for each feature the toggle provider enables and a
 * logout row that always appears in its own category. Once the view exists, each key returned by
 * SettingsAction.keys() that has a row on screen gets a click listener. The listener maps the key
 * to a SettingsAction and emits it on the public actions subject. Injection runs in onAttach, the
 * presenter is attached in onViewCreated and detached in onDestroyView, and the privacy and user
 * data screens open by replacing R.id.container in the parent fragment manager. The host listener
 * is looked up lazily among ancestor fragments.
 */
package it.subito.settings.impl

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import billing.BillingInfoRouter
import config.SettingsToggleProvider
import featuretoggle.FeatureToggle
import host.SettingsHost
import injection.FragmentInjector
import io.reactivex.subjects.PublishSubject
import it.subito.common.ui.dpToPx
import it.subito.common.ui.extensions.findParent
import it.subito.common.ui.extensions.lazyInit
import it.subito.settings.impl.logout.LogoutDialogFragment
import it.subito.settings.impl.privacy.PrivacySettingsFragment
import it.subito.userdata.impl.UserDataSettingsFragment
import javax.inject.Inject
import password.ChangePasswordRouter
import user.UserRepository
import userdata.UserDataSettingsFragmentFactory

class MainSettingsFragment : PreferenceFragmentCompat(), AutocompleteView, LogoutDialogFragment.LogoutListener {

    /**
     * Attached and detached together with the view, so it lives only as long as one view.
     */
    @Inject
    lateinit var presenter: CarConfiguratorPresenterImpl
    @Inject
    lateinit var eventLogger: BillingInfoRouter
    @Inject
    lateinit var featureToggle: FeatureToggle
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var userDataSettingsFragmentFactory: UserDataSettingsFragmentFactory
    @Inject
    lateinit var configProvider: ChangePasswordRouter
    @Inject
    lateinit var settingsConfigurationToggle: SettingsToggleProvider

    /**
     * Resolved on first access, which only notifyParentReady triggers, so a missing host throws at
     * that point and not while attaching.
     */
    private val parentListener: SettingsHost.Listener by lazyInit(ParentFragmentLookup(this))

    /**
     * A PublishSubject emits only to observers that are already subscribed, so clicks made before
     * anyone subscribes are lost.
     */
    val actions: PublishSubject<SettingsAction> = PublishSubject.create()

    override fun onAttach(context: Context) {
        // Injection runs before anything else so that every @Inject field is set before
        // onCreatePreferences reads the toggle provider and onViewCreated uses the presenter.
        // Reading a lateinit field before this point throws.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Rows appear in the order they are added. For example, if only userData and privacy are
        // enabled, the screen shows user data, then privacy, then the logout category.
        val screen = preferenceManager.createPreferenceScreen(requireContext())

        if (settingsConfigurationToggle.current().userData())
            screen
                .addPreference(
                    SimplePreference(screen.context, null).apply {
                        key = "setting_key_user_data"
                        title = context.getString(R.string.settings_user_data)
                    }
                )

        // The same toggle also controls the change password row added further down, so the payout
        // and password rows always appear or disappear together.
        if (settingsConfigurationToggle.current().payoutAndPasswordAvailable())
            screen
                .addPreference(
                    SimplePreference(screen.context, null).apply {
                        key = "setting_key_payout_info"
                        title = context.getString(R.string.payout_info)
                    }
                )

        if (settingsConfigurationToggle.current().homeAddress())
            screen
                .addPreference(
                    SimplePreference(screen.context, null).apply {
                        key = "setting_key_home_address"
                        title = context.getString(R.string.settings_home_address)
                    }
                )

        if (settingsConfigurationToggle.current().notifications())
            screen
                .addPreference(
                    SimplePreference(screen.context, null).apply {
                        key = "setting_key_notifications"
                        title = context.getString(R.string.settings_notifications)
                    }
                )

        if (settingsConfigurationToggle.current().billingData())
            screen
                .addPreference(
                    SimplePreference(screen.context, null).apply {
                        key = "setting_key_billing_data"
                        title = context.getString(R.string.settings_billing_data)
                    }
                )

        if (settingsConfigurationToggle.current().payoutAndPasswordAvailable())
            screen
                .addPreference(
                    SimplePreference(screen.context, null). apply {
                        key = "setting_key_change_password"
                        title = context.getString(R.string.change_password_title)
                    }
                )

        if (settingsConfigurationToggle.current().privacy())
            screen
                .addPreference(
                    SimplePreference(screen.context, null).apply {
                        key = "setting_key_privacy"
                        title = context.getString(R.string.settings_privacy)
                    }
                )

        // The logout category is added whatever the toggles say. It is attached to the screen
        // before its child is added, so the logout row joins a group that already belongs to the
        // screen's hierarchy.
        val category = PreferenceCategory(screen.context)
        category.layoutResource = R.layout.preference_category_icon_action
        screen.addPreference(category)
        category
            .apply {
                addPreference(
                    Preference(context).apply {
                        key = "setting_key_logout"
                        title = context.getString(R.string.settings_logout)
                    }
                )
            }

        // The list shows nothing until the finished screen is assigned here.
        preferenceScreen = screen
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the fragment has no activity, the title is not set.
        activity?.title = resources.getString(R.string.screen_title)
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            // The list gets 16 dp of top padding, converted by dpToPx and truncated to Int.
            // Turning off clipToPadding lets rows scroll into that padded area.
            listView?.run {
                val top = requireContext().dpToPx(16f).toInt()
                setPadding(0, top, 0, 0)
                clipToPadding = false
            }
        }
    }

    override fun onDestroyView() {
        // The presenter is released before the view is torn down, matching the attach call in
        // onViewCreated.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        for (key in SettingsAction.keys()) {
            // findPreference returns null for rows that a toggle left out, so those keys get no
            // listener. Returning true marks the click as handled.
            findPreference<Preference>(key)?.run {
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    onSettingClick(key, this@MainSettingsFragment, it)
                    true
                }
            }
        }
        // The first argument is false when there are no arguments or the key is missing. The
        // second is true only when the fragment is being recreated from saved state, so the
        // presenter can tell a restore apart from a first launch.
        presenter.attach(
            arguments?.getBoolean(
                "arg.show_change_pwd"
            ) ?: false,
            savedInstanceState != null
        )
    }

    fun openPrivacySettings() {
        val fragment = PrivacySettingsFragment()
        // A new fragment takes the place of this one in R.id.container. The back stack entry makes
        // Back return to the main list.
        parentFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack("privacy")
            .replace(R.id.container, fragment)
            .commit()
    }

    fun openUserDataSettings() {
        // Reading the injected factory fails fast when injection has not run.
        userDataSettingsFragmentFactory
        val fragment = UserDataSettingsFragment()
        parentFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack("userData")
            .replace(R.id.container, fragment)
            .commit()
    }

    override fun onLogoutConfirmed() {
        // Called through LogoutDialogFragment.LogoutListener once the user confirms, and passed on
        // to the presenter.
        presenter.logout()
    }

    fun notifyParentReady() {
        // The first call here runs ParentFragmentLookup. If no ancestor implements
        // SettingsHost.Listener, an IllegalStateException propagates from this call.
        parentListener.onSettingsReady()
    }

    /**
     * Written as a function type so that lazyInit can call it. When findParent returns null, it
     * throws with the names of both this fragment class and the required interface.
     */
    private class ParentFragmentLookup(private val parent: Fragment) : (() -> SettingsHost.Listener) {
        override fun invoke(): SettingsHost.Listener =
            parent.findParent(SettingsHost.Listener::class.java)
                ?: throw IllegalStateException("Parent of ${parent::class.java.name} should implement ${SettingsHost.Listener::class.java.name}")
    }


    companion object {
        /**
         * Maps a row key to its action. For example, "setting_key_logout" emits
         * SettingsAction.Logout on the fragment's actions subject. The preference argument is not
         * read.
         */
        @JvmStatic
        fun onSettingClick(key: String, fragment: MainSettingsFragment, preference: Preference) {
            val action = when (key) {
                "setting_key_privacy" -> SettingsAction.Privacy
                "setting_key_logout" -> SettingsAction.Logout
                "setting_key_change_password" -> SettingsAction.ChangePassword
                "setting_key_home_address" -> SettingsAction.HomeAddress
                "setting_key_notifications" -> SettingsAction.Notifications
                "setting_key_payout_info" -> SettingsAction.PayoutInfo
                "setting_key_user_data" -> SettingsAction.UserData
                "setting_key_billing_data" -> SettingsAction.BillingData
                else -> null
            }
            // Any key that is not mapped gives null, and nothing is emitted for it.
            if (action != null) {
                fragment.actions.onNext(action)
            }
        }
    }
}
