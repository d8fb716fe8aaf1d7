/*
 * Hosts the user payment screen: it inflates a layout with a toolbar, wires the toolbar's back
 * arrow to ActivityNavigator.navigateBack, and implements UserPaymentFragment's PaymentHost
 * callback, which finishes the activity when the fragment reports that it has closed.
 */
package it.subito.settings.impl.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import it.subito.common.ui.ActivityNavigator;
import it.subito.common.ui.BaseActivity;
import it.subito.settings.impl.R;

public class UserPaymentActivity extends BaseActivity
        implements UserPaymentFragment.PaymentHost {

    /**
     * Builds an explicit intent with no extras. start launches that intent from the given Context.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, UserPaymentActivity.class);
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_payment);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.user_payments_activity_title);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View v) {
        ActivityNavigator.navigateBack(this);
    }

    @Override
    public void onPaymentClosed() {
        // Reached through UserPaymentFragment.goBack. Finishing closes the screen directly instead
        // of going through ActivityNavigator.
        finish();
    }
}
