/*
 * Hosts MainSettingsFragment under a toolbar, copying the change-password flag from the launching
 * intent into the fragment's arguments. Up navigation pops the fragment back stack or leaves the
 * screen, and onDismissed ends it with RESULT_FORCE_LOGOUT.
 */
package it.subito.settings.core.impl

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding4.ToolbarBinding
import tos.TermsOfServiceNavigator
import app.share.IntentProvider
import app.ui.navigation2.AppNavigation

/**
 * Parent activity of [MainSettingsFragment].
 */
class SettingsActivity : AppCompatActivity(), IntentProvider.Dismissible, TermsOfServiceNavigator {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ToolbarBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)

        // Only on first creation; after recreation the FragmentManager restores the existing
        // fragment, and adding another would duplicate it.
        if (savedInstanceState == null) {
            val showChangePassword = intent.getBooleanExtra("arg.show_change_pwd", false)

            val fragment = MainSettingsFragment().apply {
                arguments = Bundle().apply { putBoolean("arg.show_change_pwd", showChangePassword) }
            }
            supportFragmentManager.beginTransaction()
                .replace(binding.frame.id, fragment)
                .commit()
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.navigator_back)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // With nothing on the back stack, up leaves the screen; otherwise it pops one
                // entry.
                if (supportFragmentManager.backStackEntryCount == 0) {
                    AppNavigation.navigateUp(this)
                } else {
                    supportFragmentManager.popBackStack()
                }
            }
        }
        // Returns true for every item, including ones not handled above.
        return true
    }

    override fun finishScreen() {
        finish()
    }

    override fun onDismissed() {
        // -2 differs from RESULT_OK (-1) and RESULT_CANCELED (0), letting the caller tell a forced
        // logout apart; finishScreen finishes without setting any result.
        setResult(RESULT_FORCE_LOGOUT)
        finish()
    }

    companion object {
        const val RESULT_FORCE_LOGOUT = -2
    }
}
