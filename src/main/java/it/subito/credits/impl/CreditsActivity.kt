package it.subito.credits.impl

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts CreditsFragment, the about / licences / rate-the-app screen that CreditsRouterImpl opens.
 */
class CreditsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the FragmentManager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CreditsFragment())
                .commit()
        }
    }
}
