/*
 * Passes every slider value change, with the slider and its new value, to
 * RadiusSelectorView.updateDistanceLabel for the selector it was built with; the from-user flag is
 * ignored.
 */
package it.subito.ralvedor.impl;

import com.google.android.material.slider.Slider;

public final class RadiusSliderListener implements Slider.OnChangeListener {

    public final RadiusSelectorView selector;

    @Override // com.google.android.material.slider.BaseOnChangeListener
    public final void onValueChange(Slider slider, float f, boolean z10) {
        RadiusSelectorView.updateDistanceLabel(this.selector, slider, f);
    }

    public RadiusSliderListener(RadiusSelectorView selector) {
        this.selector = selector;
    }
}
