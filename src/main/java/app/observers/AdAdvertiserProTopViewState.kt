package app.observers

import ads2.Ad

/** The pro advertiser header's state: the ad whose advertiser it shows. */
data class AdAdvertiserProTopViewState(val ad: Ad)
