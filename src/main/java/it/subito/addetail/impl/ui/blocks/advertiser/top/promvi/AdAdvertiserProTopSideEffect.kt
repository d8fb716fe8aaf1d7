/*
 * Side effects of the pro header; the only one carries an Intent for the profile screen.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.top.promvi

import android.content.Intent
import app.mvi.MviEffect

public sealed class AdAdvertiserProTopSideEffect : MviEffect {

    public data class NavigateToUserProfile(val intent: Intent) :
        AdAdvertiserProTopSideEffect()
}
