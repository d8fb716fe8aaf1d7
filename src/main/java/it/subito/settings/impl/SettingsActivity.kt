/*
 * Hosts the settings screen: an intent extra decides whether the change-password entry is shown,
 * and onCreate copies that flag into the arguments of a newly added MainSettingsFragment. The
 * toolbar's home button pops the fragment back stack and finishes the activity once the stack is
 * empty, while cancelAndFinish ends it with a result code.
 */
package it.subito.settings.impl

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import it.subito.settings.impl.databinding.ActivitySettingsBinding
import settingsapi.SettingsRouter
import termsofservice.TermsOfServiceListener

class SettingsActivity :
    AppCompatActivity(),
    SettingsRouter.OnCancelListener,
    TermsOfServiceListener {

    private val bindingLazy: Lazy<ActivitySettingsBinding> =
        lazy(LazyThreadSafetyMode.NONE) { ActivitySettingsBinding.inflate(layoutInflater) }

    override fun cancelAndFinish() {
        // The result must be set before finish for the caller to receive -2.
        setResult(-2)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bindingLazy.value.root)

        if (savedInstanceState == null) {
            // A missing extra defaults to false, which hides change password.
            val isChangePasswordVisible = intent
                .getBooleanExtra("arg.show_change_pwd", false)

            // If activity is fresh and not a recreation we need to create fragment.
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.settings_container,
                    MainSettingsFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean(
                                "arg.show_change_pwd",
                                isChangePasswordVisible
                            )
                        }
                    }
                )
                .commit()
        }

        setSupportActionBar(bindingLazy.value.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_logo_with_paddings)
            setHomeButtonEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // With no back stack entries, home closes the screen; otherwise it returns to the
            // previous fragment.
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            } else {
                supportFragmentManager.popBackStack()
            }
        }
        // Every item is reported as handled, including ones other than home.
        return true
    }
}
