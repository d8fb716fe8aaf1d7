/*
 * Adapts one untyped target object to several listener and callback interfaces, and each callback
 * casts the target to the single type it needs before acting or forwarding to a static helper on
 * that type. An instance is therefore usable only for the callback that matches its target, and
 * any other callback throws ClassCastException. A preference click on privacy settings opens the
 * terms of service screen through a fragment transaction. A true value in onChanged runs a report
 * task named by the target string.
 */
package app.ui.listeners2

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentTransaction
import androidx.preference.Preference
import app.report.ReportTask
import app.tasks.AccountActivationSideEffect
import com.criteo.publisher.m0_2
import com.facebook.FacebookException
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.material.search.SearchView
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import it.subito.settings.core.impl.privacy.PrivacySettingsFragment
import it.subito.settings.tos.impl.TermsOfServiceFragment

class TermsNavigationListener(val target: Any) :
    Preference.OnPreferenceClickListener,
    m0_2.a_2,
    OnApplyWindowInsetsListener,
    GoogleMap.OnMarkerClickListener,
    AccountActivationSideEffect.CloseEffect {

    /**
     * Returns true so the preference treats the click as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean =
        with(target as PrivacySettingsFragment) {
            // The transition and the unnamed back stack entry make Back return to the privacy
            // settings screen.
            val transaction = parentFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(null)
            // fails early when the router has not been injected
            termsOfServiceRouter
            val fragment = TermsOfServiceFragment()
            // Replace removes whatever fragment currently sits in main_container, and commit only
            // schedules the change.
            transaction
                .replace(it.subito.settings.core.impl.R.id.main_container, fragment)
                .commit()
            true
        }

    /**
     * Forwards to the static helper with the target cast to m0_2.
     */
    override fun a() = m0_2.a(target as m0_2)

    override fun onMarkerClick(p0: Marker) = DefaultClusterRenderer.b(target as DefaultClusterRenderer<*>, p0)

    override fun onApplyWindowInsets(
        p0: View?,
        p1: WindowInsetsCompat?
    ): WindowInsetsCompat = SearchView.h(target as SearchView, p0, p1)

    override fun onChanged(p0: Boolean) {
        // The target must be a String here, and it becomes the report task's name.
        val name = target as String
        FacebookException.d
        // A false value does nothing.
        if (p0) {
            // failures here are deliberately ignored
            try {
                ReportTask(name).execute()
            } catch (e: Exception) {
            }
        }
    }
}
