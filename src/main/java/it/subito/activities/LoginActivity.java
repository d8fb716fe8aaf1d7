/*
 * Login screen with an Up arrow that simply finishes. It sets the claim text on the login fragment
 * from the intent's LoginParams, or a default string when there is none. This happens after
 * content creation and again on each fragment resume, so a restored fragment gets the claim
 * applied again.
 */
package it.subito.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import it.subito.R;
import it.subito.fragments.LoginFragment;
import it.subito.models.LoginParams;

public class LoginActivity extends BaseActivity {

    @Override
	protected void setupViews(Bundle savedInstanceState) {
		inflateLayout(R.layout.activity_login);

        setTitle(getString(R.string.login_activity_title));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void onPostCreateContent(Bundle savedInstanceState) {
		super.onPostCreateContent(savedInstanceState);

		updateLoginFragment();
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();

		updateLoginFragment();
	}

	private void updateLoginFragment() {
		LoginParams params = (LoginParams) getModelFromIntent();
		int claimText =  (params != null ? params.getClaimResource().intValue() : R.string.useraccount_login_claim);

		FragmentManager fm = getSupportFragmentManager();
		// The fragment may be missing from the layout or not yet attached; in that case the claim
		// is skipped without error.
		LoginFragment loginFragment = (LoginFragment) fm.findFragmentById(R.id.fragment_login);
		if (loginFragment != null) {
			loginFragment.setClaimText(claimText);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
