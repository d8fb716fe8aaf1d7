/*
 * Observer that hands every value it receives to the side-effect observer of the CarouselViewImpl
 * it holds.
 */
package it.subito.home.impl.widgets.carousel;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.event.OneShotValue;

public final class CarouselStateObserver implements Observer {
    public final Context context;
    public final CarouselViewImpl view;

    public CarouselStateObserver(Context context, CarouselViewImpl carouselViewImpl) {
        this.context = context;
        this.view = carouselViewImpl;
    }

    @Override
    public final void onChanged(Object value) {
        // A value that is not a OneShotValue throws ClassCastException here, before it reaches the
        // view.
        this.view.getSideEffectObserver().onChanged((OneShotValue) value);
    }
}
