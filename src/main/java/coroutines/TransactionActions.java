package coroutines;

/**
 * Three separate exits, back, confirm and dismiss, each with its own handler.
 */
public interface TransactionActions {
    void onBack();

    void onConfirm();

    void onDismiss();
}
