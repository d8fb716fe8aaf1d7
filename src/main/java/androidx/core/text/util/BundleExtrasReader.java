/*
 * Reads typed extras from a Bundle using the getSerializable and getParcelable overloads that take
 * an expected class. getSerializableSource and getSearchSource read the same "source" key and
 * differ only in that class, so the caller must know which type was stored.
 */
package androidx.core.text.util;

import android.os.Bundle;

import it.subito.common.ui.Option;
import it.subito.syvonex.impl.utils.DeepLink;
import it.subito.search.api.listing.SearchSource;
import sellertype.SellerType;

import java.io.Serializable;

public final class BundleExtrasReader {
    public static Serializable getSerializableSource(Bundle bundle) {
        return bundle.getSerializable("source", SellerType.class);
    }

    public static Object getMultiOptionsSelected(Bundle bundle) {
        return bundle.getParcelable("MULTI_OPTIONS_OPTION_SELECTED", Option.class);
    }

    public static Serializable getSearchSource(Bundle bundle) {
        return bundle.getSerializable("source", SearchSource.class);
    }

    public static Object getDeepLink(Bundle bundle) {
        return bundle.getParcelable("DEEP_LINK_KEY", DeepLink.class);
    }
}
