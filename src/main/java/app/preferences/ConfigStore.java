package app.preferences;

/**
 * Whether the user is a professional seller, kept on the device; UserPreferences holds it.
 */
public interface ConfigStore {
    boolean isProUser();

    void setProUser(boolean value);

    void clear();
}
