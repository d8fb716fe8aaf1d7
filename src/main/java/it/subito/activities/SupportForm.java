/*
 * Shows the support form fragment with an Up arrow. Instead of just finishing, Up passes the
 * parent activity intent declared for this screen to NavUtils.navigateUpTo.
 */
package it.subito.activities;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import it.subito.R;
import it.subito.fragments.SupportFormFragment;

public class SupportForm extends BaseActivity {

	private SupportFormFragment supportFragment;

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		inflateLayout(R.layout.activity_support_form);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		setTitle(R.string.title_support_form);

		supportFragment = (SupportFormFragment) findFragment(R.id.fragment_support_form);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpTo(this,
					NavUtils.getParentActivityIntent(this));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
