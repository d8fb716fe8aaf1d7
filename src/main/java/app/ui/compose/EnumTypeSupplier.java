/*
 * Supplies one of three fixed values picked by the index given at construction: Unit, or a kotlinx
 * ObjectSerializer for AdType.Sell or for SortOrder.YearDesc, each built with its serial name and
 * an empty annotation array.
 */
package app.ui.compose;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;

import ads2.AdType;
import search3.SortOrder;

public final class EnumTypeSupplier implements Function0 {
    /**
     * Fixed for the life of the instance; 0 gives Unit, 1 the AdType serializer, and any other
     * value, negatives included, the SortOrder one.
     */
    public final int index;

    public EnumTypeSupplier(int index) {
        this.index = index;
    }

    // The index selects which value this shared lambda class supplies
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // A fresh serializer object is built on every call rather than cached.
                return new ObjectSerializer<>("it.subito.ad.api.ads.AdType.Sell", AdType.Sell.INSTANCE, new Annotation[0]);
            default:
                return new ObjectSerializer<>("it.subito.ad.api.search.OrderBy.YearDesc", SortOrder.YearDesc.INSTANCE, new Annotation[0]);
        }
    }
}
