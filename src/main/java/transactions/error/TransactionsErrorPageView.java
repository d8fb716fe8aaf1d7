package transactions.error;

import androidx.fragment.app.FragmentActivity;

/**
 * The transactions error page as its presenter drives it: one show method per error kind, and the
 * activity that closing the page finishes.
 */
public interface TransactionsErrorPageView {

    void showGenericError();

    void showNetworkError();

    void showUnknownError();

    void showErrorWithButton();

    FragmentActivity getActivity();
}
