/*
 * The single user action this header reports: a tap on the profile.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.top.promvi

import app.mvi.ViewIntent

public sealed class AdAdvertiserProTopViewIntent : ViewIntent {
    public data object OnUserProfileClick : AdAdvertiserProTopViewIntent()
}
