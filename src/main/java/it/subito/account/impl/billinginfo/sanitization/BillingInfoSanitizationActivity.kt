/*
 * Runs a billing-info sanitization flow in which the injected presenter decides what the screen
 * shows: a recap or edit fragment, a progress bar or an error group with a retry button. The
 * activity turns the fragments' outcomes into a result code for its caller and then finishes.
 * Presenter state is serialized on save and handed back to the presenter on recreation. The
 * presenter is created in onCreate and released in onDestroy.
 */
package it.subito.account.impl.billinginfo.sanitization

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import dagger.android.AndroidInjection
import it.subito.account.api.BillingInfoSanitizationRouter
import it.subito.account.impl.R
import it.subito.account.impl.billinginfo.BillingInfoFragment
import it.subito.account.impl.billinginfo.recap.BillingInfoRecapFragment
import it.subito.common.ui.BaseActivity
import javax.inject.Inject

class BillingInfoSanitizationActivity : BaseActivity(), BillingInfoRecapFragment.Listener, BillingInfoFragment.OnCloseListener, BillingInfoFragment.OnSanitizationSuccessListener, BillingInfoSanitizationContract.View {

    // region Dependencies
    @Inject
    internal lateinit var presenter: BillingInfoSanitizationContract.Presenter

    // endregion

    // region Views
    private val toolbarLazy: Toolbar by lazy {
        findViewById<View>(R.id.toolbar) as Toolbar
    }

    // endregion

    // region BaseActivity
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so the lateinit presenter is assigned before the retry listener and
        // the initialize calls below use it; reading it earlier would throw
        // UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing_info_sanitization)

        toolbarLazy.setNavigationIcon(R.drawable.ic_back)
        setSupportActionBar(toolbarLazy)

        findViewById<Button>(R.id.retryButton).setOnClickListener {
            presenter.retry()
        }

        // initialize presenter
        (savedInstanceState?.getSerializable(KEY_STATE) as? BillingInfoSanitizationContract.State)?.let {
            presenter.initialize(it)
        } ?: presenter.initialize()
    }

    override fun onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.destroy()
        super.onDestroy()
    }

    // endregion

    // region Listener
    override fun success() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun failure() {
        // A custom code of 1000 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller
        // can tell failure apart from success or cancel.
        setResult(1000)
        finish()
    }

    /**
     * Back never pops fragments here; it always ends the activity through onClose with
     * RESULT_CANCELED.
     */
    override fun onBackPressed() {
        onClose()
    }

    // endregion

    // region View
    override fun progressVisibility(visible: Boolean) {
        val progress = findViewById<ProgressBar>(R.id.progress)

        progress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun errorVisibility(visible: Boolean) {
        val errorGroup = findViewById<Group>(R.id.errorGroup)

        errorGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showRecap() {
        // Replace keeps a single fragment in the container and adds nothing to the back stack.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, BillingInfoRecapFragment())
                .commit()
    }

    override fun showEdit() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, BillingInfoFragment())
                .commit()
    }

    // endregion

    // region BillingInfoFragment.OnCloseListener
    override fun onClose() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    // endregion

    // region Menu
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The toolbar's up arrow goes through onBackPressed, so it also cancels.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    // endregion

    // region State

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under KEY_STATE, which onCreate reads back.
        outState.putSerializable(KEY_STATE, presenter.currentState())
    }

    // endregion

    companion object {

        /**
         * Extra key under which createStartIntent stores the payment provider; public, unlike
         * KEY_STATE.
         */
        const val KEY_PROVIDER = "provider"
        private const val KEY_STATE = "state"

        fun createStartIntent(context: Context, paymentProvider: BillingInfoSanitizationRouter.PaymentProvider): Intent =
                Intent(context, BillingInfoSanitizationActivity::class.java)
                        .putExtra(KEY_PROVIDER, paymentProvider)
    }
}
