/*
 * Toolbar menu listener that calls onCloseClick on the activity's presenter when the
 * close_cart_action item is tapped.
 */
package it.subito.promote.impl.cart;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public final class CartToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final CartActivity activity;

    public CartToolbarMenuListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        int i = CartActivity.STABLE;
        // Other item ids do nothing, yet the method still returns true, so every menu click counts
        // as handled.
        if (it.getItemId() == R.id.close_cart_action) {
            CartActivity cartActivity = this.activity;
            ((CartPresenter) cartActivity.getPresenter()).onCloseClick();
        }
        return true;
    }
}
