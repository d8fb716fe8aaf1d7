/*
 * A no-argument callback whose result depends on kind: kinds 0, 1, 3 and 4 do nothing and return
 * Unit, and kind 2 returns a serializer from SubscriptionStatus.
 */
package bramelin.ui;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.serialization2.NamedSerializer;

import search3.SortOrder;

import subscription.SubscriptionStatus;

public final class DefaultCallback implements Function0 {
    public final int kind;

    public DefaultCallback(int i) {
        this. kind = i;
    }

    @Override
    public final Object invoke() {
        switch(this. kind) {
            case 0:
            return Unit.INSTANCE;
            case 1:
            return Unit.INSTANCE;
            case 2:
            return SubscriptionStatus.createSerializer();
            case 3:
            return Unit.INSTANCE;
            case 4:
            return Unit.INSTANCE;
            default:
            // Any other kind, including negative ones, builds a new NamedSerializer for
            // SortOrder.MileageAsc on every call, with an empty annotation array.
            return new NamedSerializer("it.subito.ad.api.search.OrderBy.MileageAsc", SortOrder.MileageAsc.INSTANCE, new Annotation[0]);
        }
    }
}
