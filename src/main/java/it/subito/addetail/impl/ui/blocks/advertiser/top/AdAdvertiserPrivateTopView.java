/*
 * Top block of an ad's detail page that is shown only for ListingAd ads. It inflates its layout
 * into itself. bind toggles its visibility based on the ad's type and passes ListingAds on to the
 * AdvertiserPrivateHeaderView inside it.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.top;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import it.subito.ad.api.ads.Ad;
import it.subito.ad.api.ads.ListingAd;
import it.subito.addetail.R;
import it.subito.addetail.impl.ui.blocks.advertiser.AdvertiserPrivateHeaderView;
import it.subito.common.ui.extensions.ViewVisibility;

public final class AdAdvertiserPrivateTopView extends FrameLayout {
	public AdAdvertiserPrivateTopView(Context context) {
		this(context, null, 0);
	}

	public AdAdvertiserPrivateTopView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdAdvertiserPrivateTopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		FrameLayout.inflate(context, R.layout.advertiser_private_top_layout, this);
	}

	public final void bind(Ad ad) {
		boolean isPrivateAdvertiser = ad instanceof ListingAd;

		ViewVisibility.setVisible(this, isPrivateAdvertiser, false, 2, null);

		// Other ad types hide the view and return without binding the header.
		if (!isPrivateAdvertiser) {
			return;
		}
		((AdvertiserPrivateHeaderView) findViewById(R.id.advertiserPrivateTopHeaderView)).bind(ad, false);
	}
}
