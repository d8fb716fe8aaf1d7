/*
 * A Function0 that calls RalveDorFragment.showRadius with the fragment, radius center and position
 * stored at construction, and returns whatever that call returns. MapLoadedListener invokes it
 * once the map has loaded.
 */
package it.subito.ralvedor.impl;

import kotlin.jvm.functions.Function0;

import search3.RadiusCenter;

public final class RalveDorRetry implements Function0 {
    public final RadiusCenter callback;
    public final RalveDorFragment fragment;
    public final int position;

    public RalveDorRetry(RalveDorFragment ralveDorFragment, RadiusCenter radiusCenter, int i) {
        this.fragment = ralveDorFragment;
        this.callback = radiusCenter;
        this.position = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int position = this.position;
        return RalveDorFragment.showRadius(this.fragment, this.callback, position);
    }
}
