/*
 * Hands every value emitted by the observed LiveData to the observer returned from the view's
 * getSideEffectObserver, so this class adds no logic of its own.
 */
package it.subito.sociallogin.impl.widget;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.event.OneShotValue;

public final class SocialLoginStateObserver implements Observer {
    public final SocialLoginViewImpl view;
    public final Context context;

    public SocialLoginStateObserver(SocialLoginViewImpl socialLoginViewImpl, Context context) {
        this.view = socialLoginViewImpl;
        this.context = context;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // The cast requires each emitted value to be a OneShotValue or null; any other type throws
        // ClassCastException here.
        this.view.getSideEffectObserver().onChanged((OneShotValue) value);
    }
}
