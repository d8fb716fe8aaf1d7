/*
 * Tracking event that reports how many incoming and outgoing payment methods are selected. The
 * event is built once in the constructor as a view of the mypayments page, with both counts
 * written into its name. Equality and hashing use only the two counts.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.BaseContent;
import com.oblera.shared.events.schema.objects.Page;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class PaymentSelectedEvent extends TrackerEventBase {
    private final int payin;
    private final int payout;
    @NotNull
    private final TrackerEvent event;

    public PaymentSelectedEvent(int payin, int payout) {
        this.payin = payin;
        this.payout = payout;
        TrackerEvent e = new TrackerEvent(EventType.View);
        BaseContent o = new Page("subito", "page", "mypayments");
        // For example, payin 2 and payout 1 give the name "2 payment selected-incoming, 1 payment
        // selected-outcoming".
        o.name = payin + " payment selected-incoming, " + payout + " payment selected-outcoming";
        e.object = o;
        // getEvent returns this same object on every call, so changes made to it by a caller show
        // up on later calls.
        this.event = e;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return event;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("ViewMethodsPageEvent(payin=");
        sb.append(this.payin);
        sb.append(", payout=");
        return sb.append(this.payout).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so payin 2 and payout 1 hash to 2 * 31 + 1 =
        // 63.
        return Integer.hashCode(payout) + (Integer.hashCode(payin) * 31);
    }

    @Override
    public final boolean equals(Object other) {
        boolean samePayin;
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentSelectedEvent)) {
            return false;
        }

        PaymentSelectedEvent paymentSelectedEvent = (PaymentSelectedEvent) other;
        if (this.payin != paymentSelectedEvent.payin) {
            samePayin = false;
        } else {
            samePayin = true;
        }
        // Two events are equal only when both counts match. The built event object takes no part
        // in the comparison.
        return samePayin && this.payout == paymentSelectedEvent.payout;
    }
}
