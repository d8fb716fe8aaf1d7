/*
 * MutableLiveData that only adds a constructor setting its starting value.
 */
package app.livedata;

import androidx.lifecycle.MutableLiveData;

public final class ObservableLiveData<T> extends MutableLiveData<T> {

    public ObservableLiveData(T value) {
        super(value);
    }
}
