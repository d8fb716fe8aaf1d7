/*
 * SealedBlock subtype whose subclasses supply a Bundle of extras and a map from views to their
 * string names.
 */
package app.detail;

import android.os.Bundle;
import android.view.View;

import java.util.Map;

public abstract class ShareTransitionData extends SealedBlock {
    private ShareTransitionData() {
        super(0);
    }

    public ShareTransitionData(int i) {
        this();
    }

    public abstract Bundle getExtras();

    /**
     * Each key is a View and each value is the string name paired with it.
     */
    public abstract Map<View, String> getSharedElements();
}
