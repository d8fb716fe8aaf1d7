/*
 * Hosts the forward-message screen. Callers build an intent with newIntent, and onCreate unpacks
 * its extras into a ForwardMessageFragment placed in the activity's content view. The extra keys
 * written in newIntent must match the keys read in showReportUserFragment. A fragment already
 * registered under its tag is reused instead of being rebuilt from the extras.
 */
package com.fenlelia.messaging.core.forwardmessage.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.fenlelia.messaging.core.common.data.utils.Mockable

@Mockable
open class ForwardMessageActivity : AppCompatActivity() {

    companion object {
        /**
         * Packs every argument into a string-keyed extra; the same names are read back when the
         * fragment is created.
         */
        fun newIntent(
            context: Context,
            messageId: String,
            messageText: String,
            forwardMessageIsUserMessage: Boolean,
            partnerId: String,
            conversationId: String,
            itemId: String,
            senderType: String
        ) =
            Intent(context, ForwardMessageActivity::class.java).also {
                it.putExtra("MESSAGE_ID", messageId)
                it.putExtra("FORWARD_MESSAGE_TEXT", messageText)
                it.putExtra("FORWARD_MESSAGE_IS_USER_MESSAGE", forwardMessageIsUserMessage)
                it.putExtra("PARTNER_ID", partnerId)
                it.putExtra("CONVERSATION_ID", conversationId)
                it.putExtra("ITEM_ID", itemId)
                it.putExtra("FORWARD_MESSAGE_SENDER_TYPE", senderType)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showReportUserFragment()
    }

    private fun showReportUserFragment() {
        val fragmentManager: FragmentManager = supportFragmentManager
        // After a recreation such as a rotation, the fragment manager may already hold the
        // fragment under its tag, so that instance is reused.
        var fragment = fragmentManager.findFragmentByTag(ForwardMessageFragment.TAG)
        if (fragment == null) {
            val extras = intent.extras
            // Missing extras fall back to an empty string or false, so a fragment is created even
            // from an intent that was not built with newIntent.
            fragment =
                ForwardMessageFragment.newInstance(
                    extras?.getString("MESSAGE_ID", "") ?: "",
                    extras?.getString("FORWARD_MESSAGE_TEXT", "") ?: "",
                    extras?.getBoolean("FORWARD_MESSAGE_IS_USER_MESSAGE", false) ?: false,
                    extras?.getString("PARTNER_ID", "") ?: "",
                    extras?.getString("CONVERSATION_ID", "") ?: "",
                    extras?.getString("ITEM_ID", "") ?: "",
                    extras?.getString("FORWARD_MESSAGE_SENDER_TYPE", "") ?: ""
                )
        }

        // The type check also skips the transaction when the tag belongs to some other kind of
        // fragment.
        if (fragment is ForwardMessageFragment) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, ForwardMessageFragment.TAG).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button acts like back and then finishes the activity explicitly.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
