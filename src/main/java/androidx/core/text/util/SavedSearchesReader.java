/*
 * Reads the DialogAction stored under "saved_searches_threshold_result" from a Bundle through the
 * class-checked getSerializable overload.
 */
package androidx.core.text.util;

import android.os.Bundle;

import java.io.Serializable;

import savedsearch.SavedSearchesDialog;

public final class SavedSearchesReader {
    public static Serializable getSavedSearchesThresholdResult(Bundle bundle) {
        return bundle.getSerializable("saved_searches_threshold_result", SavedSearchesDialog.DialogAction.class);
    }
}
