/*
 * Stores a JSON model in an Android Bundle as its serialized text, its class name and a marker
 * flag, and rebuilds the model from those three entries. LegacyBaseFragment uses it for both
 * fragment arguments and saved state.
 */
package it.subito.adin.legacy.impl.android;

import android.os.Bundle;

import app.solranor.model.JsonModel;
import app.solranor.model.JsonModelContract;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ModelBundle {

    private static final class BundleKeys {
        private static final String IS_PARAM_MODEL = "it.subito.IS_PARAM_MODEL";
        private static final String PARAM_MODEL_CLASS = "it.subito.PARAM_MODEL_CLASS";
        private static final String PARAM_MODEL_VALUE = "it.subito.PARAM_MODEL_VALUE";
    }

    /**
     * Writes into the given bundle if one is passed, overwriting these three keys, and otherwise
     * into a new bundle. It returns the bundle it wrote to.
     */
    @NotNull
    public static <Model extends JsonModelContract> Bundle toBundle(@NotNull Model value,
                                                                    @Nullable Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putString(BundleKeys.PARAM_MODEL_VALUE, value.serialize());
        bundle.putString(BundleKeys.PARAM_MODEL_CLASS, value.getClass().getCanonicalName());
        bundle.putBoolean(BundleKeys.IS_PARAM_MODEL, true);

        return bundle;
    }

    @Nullable
    public static <Model extends JsonModelContract> Model fromBundle(@Nullable Bundle bundle) {
        // Without the flag, the bundle was not written by toBundle, so the method returns null
        // instead of reading missing keys.
        if (bundle == null || !bundle.getBoolean(BundleKeys.IS_PARAM_MODEL)) {
            return null;
        }

        try {
            final String json = bundle.getString(BundleKeys.PARAM_MODEL_VALUE);
            // A stored class name that no longer resolves becomes an unchecked RuntimeException,
            // not a null result. The cast to Model below is unchecked, so a caller expecting
            // another type fails with ClassCastException when it assigns the result.
            final Class<?> modelClass = Class.forName(bundle.getString(BundleKeys.PARAM_MODEL_CLASS));

            //noinspection unchecked
            return (Model) JsonModel.fromJson(modelClass, json);
        }
        catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
