package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * The int constructor ignores its argument and only delegates to the private one. Each section
 * exposes one shared INSTANCE built with 0.
 */
@StabilityInferred(parameters = 1)
public abstract class PaymentSection {

    @StabilityInferred(parameters = 1)
    public static final class IncomingSection extends PaymentSection {

        @NotNull
        public static final IncomingSection INSTANCE = new IncomingSection(0);

        public IncomingSection(int i) {
            super(i);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class OutgoingSection extends PaymentSection {

        @NotNull
        public static final OutgoingSection INSTANCE = new OutgoingSection(0);

        public OutgoingSection(int i) {
            super(i);
        }
    }

    private PaymentSection() {
    }

    public PaymentSection(int i) {
        this();
    }
}
