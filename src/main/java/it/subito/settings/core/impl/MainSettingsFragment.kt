/*
 * Builds the main settings list from feature toggles and turns taps on its items into SettingsKeys
 * values pushed through actionSubject for subscribers. Dependencies are injected in onAttach, the
 * preference tree is assembled in onCreatePreferences, and click listeners are attached in
 * onViewCreated by looking each key up again, so an item left out by its toggle simply gets no
 * listener. Each listener maps its string key back to a SettingsKeys instance. Logout confirmation
 * is forwarded to the presenter, and finishParent asks the hosting screen to dismiss itself.
 */
package it.subito.settings.core.impl

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import app.ui3.findParentOfType
import app.ui3.lazyNone
import injection.FragmentInjector
import io.reactivex.rxjava3.subjects.PublishSubject
import it.subito.settings.billinginfo.impl.BillingInfoRouterImpl
import it.subito.settings.changepassword.impl.ChangePasswordRouterImpl
import it.subito.settings.core.impl.logout.LogoutDialogFragment
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import it.subito.userdata.impl.UserDataStabilityMarker
import javax.inject.Inject
import app.navigation2.IntentProvider as NavigatorIntentProvider
import dagger.Lazy as CmpConsentProvider
import app.share.IntentProvider
import app.toggles.settings.SettingsToggle as SettingsConfigurationToggle
import app.ui.navigation2.DimensionUtils

/**
 * Acts as LogoutDialogFragment.LogoutListener, so a confirmed logout arrives through
 * onLogoutConfirmed.
 */
internal class MainSettingsFragment : PreferenceFragmentCompat(), SettingsItem, LogoutDialogFragment.LogoutListener {

    @Inject
    lateinit var settingsConfigurationToggle: SettingsConfigurationToggle

    @Inject
    lateinit var navigator: NavigatorIntentProvider

    @Inject
    lateinit var userDataRouter: UserDataStabilityMarker

    @Inject
    lateinit var billingInfoRouter: BillingInfoRouterImpl

    @Inject
    lateinit var changePasswordRouter: ChangePasswordRouterImpl

    @Inject
    lateinit var transactionsRouter: TransactionsRouterImpl

    @Inject
    lateinit var notificationManager: CmpConsentProvider<NotificationManager>

    @Inject
    lateinit var presenter: MainSettingsPresenter

    /**
     * A PublishSubject keeps no replay, so a tap emitted before anyone subscribes is lost.
     */
    internal val actionSubject = PublishSubject.create<SettingsKeys>()

    // Emits the setting tapped by the user.
    val actions: PublishSubject<SettingsKeys>
        get() = actionSubject

    /**
     * Resolved only on first use, which happens in finishParent; if no parent implements
     * Dismissible, error throws IllegalStateException at that point rather than at attach time.
     */
    private val parentListener: IntentProvider.Dismissible
        by lazyNone {
            findParentOfType(IntentProvider.Dismissible::class.java) ?: error(
                "Parent of ${MainSettingsFragment::class.java.name} should " +
                        "implement ${IntentProvider.Dismissible::class.java.name}"
            )
        }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every injected field is set before onCreate,
        // which calls onCreatePreferences and reads settingsConfigurationToggle.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    /**
     * With SettingsActivity as host, onDismissed sets RESULT_FORCE_LOGOUT and finishes the
     * activity.
     */
    fun finishParent() = parentListener.onDismissed()

    override fun onLogoutConfirmed() {
        presenter.logoutConfirm()
    }

    /**
     * Display order follows the order of these checks; for example, with only notifications and
     * privacy enabled the screen shows Notifications, Privacy, then the logout category.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val root = preferenceManager.createPreferenceScreen(requireContext())

        // evaluate() is called once per item, and each item reads its own flag from that result.
        if (settingsConfigurationToggle.evaluate().userData) {
            root.addPreference(SimplePreference(root.context, null).apply {
                // Each key string must match a branch in SettingClickListenerDelegate, otherwise a
                // tap on the item emits nothing.
                key = "setting_key_user_data"
                title = context.getString(R.string.settings_user_data)
            })
        }

        if (settingsConfigurationToggle.evaluate().payoutInfo) {
            root.addPreference(SimplePreference(root.context, null).apply {
                key = "setting_key_payout_info"
                title = context.getString(R.string.settings_payout_info)
            })
        }

        if (settingsConfigurationToggle.evaluate().homeAddress) {
            root.addPreference(SimplePreference(root.context, null).apply {
                key = "setting_key_home_address"
                title = context.getString(R.string.settings_home_address)
            })
        }

        if (settingsConfigurationToggle.evaluate().notifications) {
            root.addPreference(SimplePreference(root.context, null).apply {
                key = "setting_key_notifications"
                title = context.getString(R.string.settings_notifications)
            })
        }


        if (settingsConfigurationToggle.evaluate().billingInfo) {
            root.addPreference(SimplePreference(root.context, null).apply {
                key = "setting_key_billing_data"
                title = context.getString(R.string.settings_billing_data)
            })
        }

        if (settingsConfigurationToggle.evaluate().changePassword) {
            root.addPreference(SimplePreference(root.context, null).apply {
                key = "setting_key_change_password"
                title = context.getString(R.string.settings_change_password)
            })
        }

        if (settingsConfigurationToggle.evaluate().privacy) {
            root.addPreference(SimplePreference(root.context, null).apply {
                key = "setting_key_privacy"
                title = context.getString(R.string.settings_privacy)
            })
        }
        // Logout is added without any toggle check, in its own category that is always placed
        // after the toggled items; the category joins root inside apply, before the logout item is
        // put into it.
        val logoutCategory = PreferenceCategory(root.context).apply {
            layoutResource = R.layout.reset_dialog_compose_view
            root.addPreference(this)

        }

        logoutCategory.addPreference(SimplePreference(root.context, null).apply {
            key = "setting_key_logout"
            title = context.getString(R.string.settings_logout)
        })

        // Publishing the tree here is what lets findPreference in onViewCreated locate the items
        // by key.
        preferenceScreen = root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting the activity title here means it is applied again each time the view is
        // recreated.
        activity?.title = resources.getString(R.string.settings_toolbar_title)

        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Adds 16dp of top padding to the list, for example 32px on a density of 2.0;
        // clipToPadding false lets rows scroll through the padded area instead of being cut off at
        // its edge.
        listView?.run {

            val padding = DimensionUtils
                .dpToPx(requireContext(), 16f)
                .toInt()

            setPadding(0, padding, 0, 0)
            clipToPadding = false
        }
        return view
    }


    override fun onDestroyView() {
        // The presenter is told before super, while the view still exists.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SettingsKeys.getKeys().forEach { key ->
            findPreference<Preference>(key)?.apply {
                onPreferenceClickListener = SettingClickListenerDelegate(key, this@MainSettingsFragment)
            }
        }

        // A missing arguments bundle or missing flag both give false.
        val pwdChangeAction = arguments?.getBoolean("arg.show_change_pwd") ?: false
        // The second argument is true only when the fragment is being recreated from saved state.
        presenter.refreshHeader(pwdChangeAction, savedInstanceState != null)
    }


    /**
     * Holds the string key and the fragment so each preference emits through that fragment's
     * actionSubject.
     */
    private class SettingClickListenerDelegate(
        private val key: String,
        private val fragment: MainSettingsFragment
    ) : Preference.OnPreferenceClickListener {

        override fun onPreferenceClick(preference: Preference): Boolean {
            // Any key without a branch maps to null, so nothing is emitted for it.
            val keyEnum: SettingsKeys? = when (key) {
                "setting_key_privacy" -> SettingsKeys.PrivacyKey.INSTANCE
                "setting_key_logout" -> SettingsKeys.LogoutKey.INSTANCE
                "setting_key_user_data" -> SettingsKeys.UserDataKey.INSTANCE
                "setting_key_change_password" -> SettingsKeys.ChangePasswordKey.INSTANCE
                "setting_key_payout_info" -> SettingsKeys.PayoutInfoKey.INSTANCE
                "setting_key_home_address" -> SettingsKeys.HomeAddressKey.INSTANCE
                "setting_key_notifications" -> SettingsKeys.NotificationsKey.INSTANCE
                "setting_key_billing_data" -> SettingsKeys.BillingKey.INSTANCE
                else -> null
            }

            keyEnum?.let(fragment.actionSubject::onNext)
            // Returns true for every key, marking the click as handled even when nothing was
            // emitted.
            return true
        }
    }


}
