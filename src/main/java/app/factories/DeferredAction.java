/*
 * Runs one of four deferred actions chosen by kind, each against the single stored receiver:
 * create the preferences DataStore file, finish a ComplaintComposeActivity, read the first
 * AdSource's value from a list, or read a dimension in pixels as a Float.
 */
package app.factories;

import android.content.Context;

import androidx.datastore.preferences.PreferenceDataStoreFile;

import app.sources.AdSource;

import it.subito.ad.ui.photo.PhotoCountImageView;
import it.subito.complaint.impl.presentation.ComplaintComposeActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object receiver;

    /**
     * Arguments come receiver first, then kind.
     */
    public DeferredAction(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return PreferenceDataStoreFile.preferencesDataStoreFile((Context) this.receiver, "filter_info_data_store");
            case 1:
                ((ComplaintComposeActivity) this.receiver).finish();
                return Unit.INSTANCE;
            case 2:
                // Throws if the list is empty, since it reads index 0.
                return ((AdSource) ((List) this.receiver).get(0)).getValue();
            default:
                return Float.valueOf(((PhotoCountImageView) this.receiver).getResources().getDimensionPixelSize(2131165415));
        }
    }
}
