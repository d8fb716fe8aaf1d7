package it.subito.promote.impl.cart;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter callbacks for the voucher field: submit a non-null code, and react to focus.
 */
public interface CartVoucherActions {
    void addVoucherClick(@NotNull String voucher);

    void onVoucherFocused();
}
