/*
 * Confirmation page after registration. It shows the email passed in the "email" extra and records
 * a register-confirm analytics event each time setupViews runs.
 */
package it.subito.activities;

import android.os.Bundle;
import android.widget.TextView;

import it.subito.R;
import it.subito.v2.tracking.Analytics;

public class RegisterConfirm extends BaseActivity {
	
	@Override
	protected void setupViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.user_registration_title));

        inflateLayout(R.layout.activity_register_confirm);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		TextView textView = (TextView) findViewById(R.id.registration_confirm_email);
		Bundle extras = getIntent().getExtras();
		String email = (extras != null ? extras.getString("email") : "user@mail.example");
		textView.setText(email);

		Analytics.trackRegisterConfirm();
	}

}
