/*
 * Holds one FactoryRouter, built with argument 0 at class initialisation; getDefault returns that
 * same instance every time.
 */
package app.complaint.sent;

import org.jetbrains.annotations.NotNull;

public final class ComplaintSentDefaults {
    @NotNull
    private static final FactoryRouter defaultValue = new FactoryRouter(0);

    @NotNull
    public static final FactoryRouter getDefault() {
        return ComplaintSentDefaults.defaultValue;
    }
}
