/*
 * Hosts the conversation screen as a single ConversationFragment filling the content view, handing
 * the launch intent's extras to it. The companion builds the intents that start it, optionally
 * carrying a conversation id and creation data. The toolbar home button closes the screen.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData

@Mockable
open class ConversationActivity : AppCompatActivity() {
    /**
     * On recreation the fragment manager still holds the fragment under this tag, so the existing
     * instance is reused instead of a second one being built.
     */
    private fun showConversationFragment() {
        val fragment = supportFragmentManager
            .findFragmentByTag("ConversationPresenterUi")
            ?: ConversationFragment.newInstance(intent.extras)
        // If the tag belongs to a fragment of another type, nothing is committed and the content
        // stays empty.
        if (fragment is ConversationFragment) {
            supportFragmentManager
                .beginTransaction()
                .replace(android.R.id.content, fragment, "ConversationPresenterUi")
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showConversationFragment()
    }

    /**
     * Home runs the normal back handling and then finishes, so the activity closes even when back
     * handling alone would not end it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, ConversationActivity::class.java)
        }

        /**
         * The extras go into the same intent that reaches newInstance through intent.extras, under
         * the keys CONVERSATION_ID and CREATE_CONVERSATION_DATA.
         */
        fun newIntent(
            context: Context,
            conversationId: String,
            createConversationData: CreateConversationData
        ): Intent {
            return newIntent(context).apply {
                putExtra("CONVERSATION_ID", conversationId)
                putExtra("CREATE_CONVERSATION_DATA", createConversationData)
            }
        }
    }
}
