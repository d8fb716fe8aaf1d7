package coroutines;

/**
 * The remote config manager: marks the config stale after an upgrade, listens for realtime
 * updates, and fetches when stale.
 */
public interface TransactionActions {
    void checkAppVersionUpdated();

    void onConfirm();

    void syncRemoteConfigAsync();
}
