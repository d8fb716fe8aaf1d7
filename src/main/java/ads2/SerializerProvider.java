/*
 * Supplies one of three results from invoke, chosen by type: 0 gives an object serializer for the
 * AdType.Rent singleton, 1 gives Unit, and anything else gives an object serializer for the
 * SortOrder.YearAsc singleton.
 */
package ads2;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;
import search3.SortOrder;

public final class SerializerProvider implements Function0 {
    public final int type;

    public SerializerProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new ObjectSerializer<>("it.subito.ad.api.ads.AdType.Rent", AdType.Rent.INSTANCE, new Annotation[0]);
            case 1:
                return Unit.INSTANCE;
            // Every type other than 0 and 1, negatives included, lands here.
            default:
                return new ObjectSerializer<>("it.subito.ad.api.search.OrderBy.YearAsc", SortOrder.YearAsc.INSTANCE, new Annotation[0]);
        }
    }
}
