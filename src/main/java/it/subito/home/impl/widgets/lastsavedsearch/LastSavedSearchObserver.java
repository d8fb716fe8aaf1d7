/*
 * Observer shared by two targets, with the type value choosing how the target and incoming value
 * are cast. Type 0 treats the target as a LastSavedSearchViewImpl and forwards view states to it.
 * Every other type treats it as an ImagePickerAlbumModelImpl and forwards one-shot values.
 */
package it.subito.home.impl.widgets.lastsavedsearch;

import androidx.lifecycle.Observer;

import app.event.OneShotValue;
import it.subito.imagepickercompose.impl.album.ImagePickerAlbumModelImpl;

public final class LastSavedSearchObserver implements Observer {
    public final int type;
    public final Object target;

    public LastSavedSearchObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Type and target must agree. For example, type 0 paired with an ImagePickerAlbumModelImpl
        // target throws ClassCastException on the first value.
        switch (this.type) {
            case 0:
                ((LastSavedSearchViewImpl) this.target).getViewStateObserver().onChanged((LastSavedSearchViewState) value);
                return;
            default:
                ((ImagePickerAlbumModelImpl) this.target).getViewIntentObserver().onChanged((OneShotValue) value);
                return;
        }
    }
}
