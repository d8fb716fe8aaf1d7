/*
 * Base activity that inflates the preferences layout and hosts the privacy fragment returned by
 * subclasses. Because onCreate is final, subclasses can customise only the fragment.
 */
package it.subito.credits.impl.preference

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import it.subito.credits.impl.CreditsPrivacyFragment
import it.subito.credits.impl.R

abstract class PreferenceActivity : AppCompatActivity() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences)

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.preference_fragment, createPrivacyFragment())
                .commit()
        }

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_back)
    }

    protected abstract fun createPrivacyFragment(): CreditsPrivacyFragment
}
