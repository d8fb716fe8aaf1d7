/*
 * Hosts the inbox screen by placing an InboxFragment in the window's content view on every
 * onCreate, and newIntent builds the explicit intent that launches this activity.
 */
package com.fenlelia.messaging.core.inbox.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.fenlelia.messaging.core.common.data.utils.Mockable

@Mockable
class InboxActivity : AppCompatActivity() {

    private fun showInboxFragment() {
        // Reuse an existing inbox fragment if present, otherwise create a new one
        val fragment = supportFragmentManager.findFragmentByTag(InboxFragment.TAG) ?: InboxFragment.newInstance()
        // If something other than an InboxFragment holds the tag, no transaction runs and the
        // content view is not replaced.
        if (fragment is InboxFragment) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, InboxFragment.TAG).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showInboxFragment()

    }

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, InboxActivity::class.java)
        }
    }
}
