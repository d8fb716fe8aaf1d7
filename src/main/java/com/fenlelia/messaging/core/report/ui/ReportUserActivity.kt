package com.fenlelia.messaging.core.report.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

/**
 * Activity to manage the reporting of a user.
 */
public class ReportUserActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Add the fragment only on first creation. After recreation the fragment manager restores
        // the existing one, and replacing it would drop its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ReportUserFragment.newInstance(intent.extras))
                .commit()
        }
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow behaves the same as back.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The extra keys used here must match the keys ReportUserFragment reads from its handle.
     */
    public companion object {
        /**
         * Used to display the report activity which allow you to specify and send the reason
         * of the report for the [partnerId] user.
         *
         * @param context A Context used to create a new intent.
         * @param partnerId the id of the user you want to report.
         * @param itemType the type of item related to the report.
         * @param itemId the id of the item related to the report.
         */
        public fun newIntent(
            context: Context,
            partnerId: String,
            itemType: String,
            itemId: String
        ): Intent = Intent(context, ReportUserActivity::class.java)
            .putExtra("PARTNER_ID", partnerId)
            .putExtra("ITEM_TYPE", itemType)
            .putExtra("ITEM_ID", itemId)
    }
}
