/*
 * RxJava error consumer for a failed shop load. It maps the Throwable through HttpErrorMapper,
 * picks a message from the resulting error type, then swaps the progress bar for the placeholder.
 */
package it.subito.shops.impl.detail;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import it.subito.shops.impl.R;

/**
 * Handler showing an error message and the placeholder when loading the shop fails.
 */
public final class ShopLoadErrorHandler implements io.reactivex.functions.Consumer {

    public final TextView errorText;

    public final ProgressBar progressBar;

    public final View placeholderView;

    public ShopLoadErrorHandler(TextView errorText,
                         ProgressBar progressBar, View placeholderView) {
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.placeholderView = placeholderView;
    }

    @Override
    public final void accept(Object o) {
        final Throwable throwable = (Throwable) o;
        final int errorCode = new HttpErrorMapper().fromThrowable(throwable).getErrorType();

        // Any non-zero error type shows the bad-response message, and zero shows the no-network
        // message.
        if (errorCode != 0) {
            errorText.setText(R.string.error_badresponse_message);
        } else {
            errorText.setText(R.string.error_no_network_message);
        }
        // Views are touched on the thread that calls accept. ShopLoaderFragment switches to
        // observeScheduler before this runs.
        progressBar.setVisibility(View.GONE);
        placeholderView.setVisibility(View.VISIBLE);
    }
}
