package app.preferences;

import org.jetbrains.annotations.NotNull;

/**
 * The user's contact details kept on the device (name, phone number, whether the phone number is
 * forwarded, whether its wall was shown); ReplyPreferences holds them.
 */
public interface ListingSource {
    @NotNull
    String getName();

    void setName(@NotNull String value);

    @NotNull
    String getPhoneNumber();

    void setPhoneNumber(@NotNull String value);

    boolean isForwardPhoneNumber();

    void setForwardPhoneNumber(boolean forward);

    boolean isWallEverShown();

    void markWallShown();

    void clear();
}
