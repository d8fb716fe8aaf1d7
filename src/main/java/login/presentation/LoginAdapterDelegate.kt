/*
 * Renders each DefaultTracker item as a LoginWidget row that starts login on tap.
 * createViewHolder2 builds the widget-backed holder, and onBind attaches a click listener that
 * goes through the companion's openLogin to the presenter.
 */
package login.presentation

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import delegate.AdapterDelegate
import it.subito.home.impl.widgets.login.LoginWidget

/**
 * Handles DefaultTracker items with plain ViewHolders; each row is a LoginWidget whose only
 * behaviour is opening login on tap.
 */
class LoginAdapterDelegate(private val presenter: LoginPresenter) : AdapterDelegate<DefaultTracker, RecyclerView.ViewHolder>(
    DefaultTracker::class,
    RecyclerView.ViewHolder::class
) {

    override fun createViewHolder2(parent: ViewGroup): RecyclerView.ViewHolder {
        val widget = LoginWidget(parent.context)

        return LoginViewHolder(widget)
    }

    override fun onBind(item: DefaultTracker, holder: RecyclerView.ViewHolder) {
        // The listener is reassigned on every bind, so a recycled holder gets a fresh one; the
        // item itself is never read.
        holder.itemView.setOnClickListener { openLogin(holder, this) }
    }

    companion object {
        private fun openLogin(holder: RecyclerView.ViewHolder, delegate: LoginAdapterDelegate) {
            // If the row's context is not an Activity, the tap does nothing.
            val activity = holder.itemView.context as? Activity ?: return

            delegate.presenter.launchLogin(activity)
        }
    }
}
