/*
 * Hosts the signed-in user's account screen: a ViewPager of three tabs for ads, data and payments,
 * plus up navigation and a logout action. A user who is not logged in is sent to login with
 * request code 255, and the views are built only when that returns RESULT_OK; otherwise the
 * activity finishes. onCountChanged, the UserAdsFragment.CountListener callback, rewrites the
 * first tab's title with the ad count. Confirming the logout dialog calls onLogout, which logs
 * out, tracks the event and closes the screen.
 */
package it.subito.v2.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import it.subito.R;
import it.subito.networking.PurchaseResultCallback;
import it.subito.networking.ResultCallback;
import it.subito.v2.common.BaseActivity;
import it.subito.v2.common.BaseFragment;
import it.subito.v2.logout.LogoutDialogFragment;
import it.subito.v2.search.ListingActivity;
import it.subito.v2.tracking.Analytics;

public class UserAccountActivity extends BaseActivity implements UserAdsFragment.CountListener, LogoutDialogFragment.LogoutListener {

	private TabLayout tabLayout;
	private ViewPager viewPager;
	private ResultCallback<Void> callback = new PurchaseResultCallback<>();
	@Nullable
	private ActionMode actionMode;
	/**
	 * Tab shown after setup; read from the "page_view" extra, and 0 (ads) when the extra is
	 * absent.
	 */
	private int initialPage = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (isLoggedIn()) {
			Intent data = getIntent();
			if (data != null) {
				// initialPage is read only on the logged-in path; after a login round trip the
				// default 0 is used.
				initialPage = data.getIntExtra("page_view", 0);
			}

			setupViews();
		} else {
			startLoginForResult(R.string.useraccount_login_claim, 255);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// Only the login request is handled here; every result still goes on to super.
		if (requestCode == 255) {
			if (resultCode == Activity.RESULT_OK) {
				setupViews();
			} else {
				// A cancelled or failed login closes the activity, because its views are never
				// built without a user.
				finish();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.user_account, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		if (item.getItemId() == android.R.id.home) {
			Intent intent = new Intent(this, ListingActivity.class);
			// CLEAR_TOP returns to an existing ListingActivity in the task instead of stacking a
			// new one on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			result = true;

		} else if (item.getItemId() == R.id.action_logout) {
			LogoutDialogFragment.newInstance()
					.show(getSupportFragmentManager(), "logout_dialog");
			result = true;

		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	private void setupViews() {
		setContentView(R.layout.activity_user_account);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.activity_user_account_title);

		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new UserAccountPagerAdapter(getSupportFragmentManager()));

		tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
		tabLayout.setTabTextColors(ContextCompat.getColorStateList(this, R.drawable.tablayout_text_color));
		tabLayout.setupWithViewPager(viewPager);

		// A page switch finishes any open action mode, so a mode started on one tab does not carry
		// over to another.
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (actionMode != null) {
					actionMode.finish();
				}

				super.onPageSelected(position);
			}
		});

		// Set after setupWithViewPager so the tab strip follows; e.g. page_view 2 opens the
		// payments tab.
		viewPager.setCurrentItem(initialPage);
	}

	@Override
	public void onLogout() {
		// Logout is started with the callback and the activity finishes right away, without
		// waiting for the result.
		UserAccountActivity.this.getLoginController().logout(callback);
		Analytics.trackLogout();
		UserAccountActivity.this.finish();
	}

	@Override
	public void onCountChanged(int count) {
		// tabLayout is null until setupViews runs, e.g. while login is still pending, so counts
		// arriving earlier are dropped.
		if (tabLayout != null) {
			TabLayout.Tab tabAds = tabLayout.getTabAt(0);

			if (tabAds != null) {
				tabAds.setText(getString(R.string.user_account_title_ads_count, count));
			}
		}
	}

	/**
	 * Titles and fragments share indexes, 0 ads, 1 data and 2 payments, and getCount comes from
	 * the title array length.
	 */
	private class UserAccountPagerAdapter extends FragmentStatePagerAdapter {

		private int[] titleResIds = new int[]{
				R.string.user_account_title_ads,
				R.string.user_account_title_data,
				R.string.user_account_title_payment
		};

		public UserAccountPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {

			return titleResIds.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {

			return getString(titleResIds[position]);
		}

		@Override
		public Fragment getItem(int position) {

			BaseFragment fragment;

			switch (position) {
			case 0:
				fragment = new UserAdsFragment();
				break;
			case 1:
				fragment = new UserDataFragment();
				break;
			case 2:
				fragment = new UserPaymentsFragment();
				break;
			default:
				// A title added to titleResIds without a matching case here makes the pager throw
				// for that position.
				throw new IllegalStateException("Unsupported index " + position);
			}

			return fragment;
		}

	}
}
