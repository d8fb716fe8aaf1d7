package it.subito.v2.related.carousel;

import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>",
        "Lit/subito/v2/related/carousel/RelatedAdsAdapter;", "invoke"})
final class AdapterFactory
extends Lambda
implements kotlin.jvm.functions.Function0 {
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    AdapterFactory() {
        super(0);
    }

    @Override
    public final RelatedAdsAdapter invoke() {
        return new RelatedAdsAdapter();
    }
}
