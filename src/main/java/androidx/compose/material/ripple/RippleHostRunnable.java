/*
 * Runs one of two static calls on the stored target, chosen by kind: 0 calls RippleHostView.a, and
 * any other value calls MultiInstanceInvalidationClient.a.
 */
package androidx.compose.material.ripple;

import androidx.room.MultiInstanceInvalidationClient;

public final class RippleHostRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public RippleHostRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RippleHostView.a((RippleHostView) this.target);
                return;
            // Every kind except 0 lands here, so target must then be a
            // MultiInstanceInvalidationClient or the cast throws ClassCastException.
            default:
                MultiInstanceInvalidationClient.a((MultiInstanceInvalidationClient) this.target);
                return;
        }
    }
}
