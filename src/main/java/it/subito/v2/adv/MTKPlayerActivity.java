/*
 * Full-screen host for an ad played by an AdPlayer taken from a DfpAdapter, which callers place in
 * the static dfpAdapter field before starting this activity. onCreate moves the adapter's ad
 * container into this layout, registers this activity as the player's listener and starts
 * playback, while onPause, onResume and onActivityResult forward to the player. Player events are
 * relayed to the adapter's own ad listener; close, dismiss and expiry all report onAdClosed, clear
 * the static field and finish. Back presses are ignored, so the activity leaves only through those
 * player events or a missing adapter.
 */
package it.subito.v2.adv;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mobiletoolkit.AdListener;
import com.mobiletoolkit.AdPlayer;
import com.mobiletoolkit.events.AdEventType;

import it.subito.R;
import it.subito.confs.ErrorReporter;

public class MTKPlayerActivity extends AppCompatActivity implements AdListener
{
	/**
	 * Static handoff from the launcher; when it is null at onCreate the activity finishes at once.
	 */
	public static DfpAdapter dfpAdapter;
	private AdPlayer player;
	private RelativeLayout adContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mtk_player);
		if (dfpAdapter == null)
		{
			// Without an adapter there is nothing to play, so the activity closes itself.
			Log.d("MTKPlayerActivity", "No DFP Adapter set, unable to show Adv");
			finish();
		}
		else
		{
			adContainer = dfpAdapter.getAdContainer();
			// Kept hidden until showAd removes the progress view and reveals it.
			adContainer.setVisibility(View.INVISIBLE);
			FrameLayout mainContainer = (FrameLayout) findViewById(R.id.mainContainerView);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			// Index 0 puts the ad container beneath any children mainContainer already has,
			// filling it in both directions.
			mainContainer.addView(adContainer, 0, layoutParams);
			player = dfpAdapter.getPlayer();
			player.setListener(this);
			// showAd uses both player and adContainer, so it must run after they are assigned.
			showAd();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		ErrorReporter.getInstance().onActivityStart(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		ErrorReporter.getInstance().onActivityStop(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// player is null when onCreate finished early for lack of an adapter.
		if (this.player != null)
			player.pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (this.player != null)
			player.resume();
	}

	/**
	 * The empty body stops the back key from closing the ad.
	 */
	@Override
	public void onBackPressed()
	{
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (this.player != null)
			player.handleActivityResult(requestCode, resultCode, data);
	}

	public void showAd()
	{
		// The adapter's listener is told the ad opened before the orientation is locked to
		// portrait and playback starts.
		dfpAdapter.getAdListener().onAdOpened();
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		findViewById(R.id.progressView).setVisibility(View.GONE);
		adContainer.setVisibility(View.VISIBLE);
		player.start(this);
	}

	@Override
	public void onAdClosed2(AdPlayer adPlayer, RelativeLayout relativeLayout)
	{
		// Closing, dismissing and expiring share the same path: report onAdClosed, then closeAd.
		dfpAdapter.getAdListener().onAdClosed();
		closeAd();
	}

	@Override
	public void onAdDismissed(AdPlayer adPlayer, RelativeLayout relativeLayout)
	{
		dfpAdapter.getAdListener().onAdClosed();
		closeAd();
	}

	@Override
	public void onAdSizeChanged(AdPlayer adPlayer, RelativeLayout relativeLayout, double v, double v1)
	{

	}

	@Override
	public void onAdEvent(AdPlayer adPlayer, RelativeLayout relativeLayout, AdEventType adEventType)
	{

	}

	@Override
	public void onAdClicked2(AdPlayer adPlayer, RelativeLayout relativeLayout)
	{
		dfpAdapter.getAdListener().onAdClicked();
	}

	@Override
	public void onAdExpired(AdPlayer adPlayer, RelativeLayout relativeLayout)
	{
		dfpAdapter.getAdListener().onAdClosed();
		closeAd();
	}

	private void closeAd()
	{
		// Clearing the static field means a later launch finishes immediately unless a new adapter
		// is set first.
		dfpAdapter = null;
		finish();
	}

	@Override
	public void onAdShown(AdPlayer adPlayer, RelativeLayout relativeLayout)
	{
	}

	@Override
	public void onAdLoaded(AdPlayer adPlayer, RelativeLayout relativeLayout)
	{

	}
}
