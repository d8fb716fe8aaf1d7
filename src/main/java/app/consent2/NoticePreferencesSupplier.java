/*
 * Acts as a no-argument supplier whose result is chosen by kind: a click event, the ProductType
 * serializer, or an object serializer for the date-descending sort order.
 */
package app.consent2;

import search3.SortOrder;
import subscription.ProductType;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;

public final class NoticePreferencesSupplier implements Function0 {
    public final int kind;

    public NoticePreferencesSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UiEventFactory.createClickEvent("notice", "preferences");
            case 1:
                return ProductType.Companion.serializer();
            // Every kind other than 0 or 1 lands here (for example 2 or -1), returning a new
            // serializer that binds that serial name to the SortOrder.DateDesc singleton, with no
            // annotations.
            default:
                return new ObjectSerializer<>("it.subito.ad.api.search.OrderBy.DateDesc", SortOrder.DateDesc.INSTANCE, new Annotation[0]);
        }
    }
}
