package it.subito.settings.deletion.impl.confirm;

/**
 * The confirm page as its presenter drives it.
 */
public interface ConfirmDeletionContract
{
    void showProgress();

    void hideProgress();

    void showConfirmButton();

    void hideConfirmButton();

    void showNetworkErrorSnackbar();

    void setConfirmEnabled(boolean isEnabled);
}
