/*
 * Hosts the registration form. When the fragment reports success, it opens the confirmation screen
 * with the registered email under the "email" key and then finishes, so Back does not return to
 * the form.
 */
package it.subito.activities;

import android.os.Bundle;

import it.subito.R;
import it.subito.android.ActivityNavigator;
import it.subito.fragments.RegisterFragment;

public class RegisterActivity extends BaseActivity implements RegisterFragment.RegistrationListener {

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		inflateLayout(R.layout.activity_register);

        setTitle(getString(R.string.register_activity_title));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onRegistered(String userEmail) {
		Bundle args = new Bundle();
		args.putString("email", userEmail);
		
		ActivityNavigator.open(this, RegisterConfirm.class, args, 0);
		finish();
	}
	
}
