/*
 * Fetches one shop by the id in its arguments and hands it to the host through ShopLoadListener,
 * showing a progress layout meanwhile. The request runs on the io scheduler and delivers on the
 * main thread. Success goes to the listener; failure swaps the progress bar for a message chosen
 * through ShopErrorMapper. A missing id shows the not-found message without making any request.
 * The subscription is dropped when the view is destroyed.
 */
package it.subito.v2.shops.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import io.reactivex.Single;

import it.subito.R;
import it.subito.networking.errors.NetworkError;
import it.subito.networking.errors.NetworkErrorMapper;
import it.subito.networking.model.shops.Shop;
import it.subito.shops.api.ShopService;

public class ShopLoaderFragment extends Fragment {

    /**
     * Holds the pending request so onDestroyView can cancel it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private ShopLoadListener listener;

    @Inject
    ShopService shopService;

    public static ShopLoaderFragment newInstance(final String shopId) {
        final Bundle arguments = new Bundle();
        arguments.putString("shop_id", shopId);

        final ShopLoaderFragment fragment = new ShopLoaderFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
    	// Injected before super.onAttach so shopService is set before the view is created and the
    	// request starts.
    	AndroidSupportInjection.inject(this);
        super.onAttach(context);

        // Set only when the host implements ShopLoadListener.
        if (context instanceof ShopLoadListener) {
            listener = (ShopLoadListener) context;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_loader, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ProgressBar messageFormProgress = (ProgressBar) view.findViewById(R.id.progress_bar);
        final View messageFormContent = view.findViewById(R.id.content);
        final TextView messageFormTitle = (TextView) view.findViewById(R.id.text_stage_message_subtitle);

        final String shopId = getArguments().getString("shop_id");

        if (shopId != null) {
            final Single<Shop> shopStream = shopService.getShop(shopId);

            // The views go straight into the error handler instead of being kept in fields.
            // Clearing the subscription in onDestroyView keeps callbacks from reaching them after
            // the view is gone.
            disposables.add(shopStream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::deliverShop,
                            e -> this.showError(messageFormTitle, messageFormProgress, messageFormContent, e)));
        } else {
            messageFormProgress.setVisibility(View.GONE);
            messageFormContent.setVisibility(View.VISIBLE);
            messageFormTitle.setText(R.string.shop_not_found);
        }
    }

    private void deliverShop(final Shop shop) throws Exception {
        listener.onShopLoaded(shop);
    }

    private static void showError(
            final TextView messageTitle,
            final ProgressBar messageProgress,
            final View messageContent,
            final Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // A mapped code of zero gives the not-found text; any other code gives the network-failure
        // text.
        int errorMessageId = new ShopErrorMapper().map(throwable).getCode() != 0
                ? R.string.fail_message_network
                : R.string.shop_not_found;
        messageTitle.setText(errorMessageId);

        messageProgress.setVisibility(View.GONE);
        messageContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels an in-flight request so neither callback runs against a destroyed view.
        disposables.clear();
    }

    /**
     * Maps a 404 response to ErrorInfo(0, 0) and any other NetworkError to the mapper's default
     * code.
     */
    private static class ShopErrorMapper extends NetworkErrorMapper {

        @Override
        protected ErrorInfo mapError(final NetworkError networkError) {
            // a 404 means the shop does not exist rather than a network failure
            if (networkError.getStatusCode() == 404) {
                return new ErrorInfo(0, 0);
            }
            return buildDefaultResult();
        }

        private ErrorInfo buildDefaultResult() {
            return new ErrorInfo(defaultCode());
        }

    }

    public interface ShopLoadListener {

        void onShopLoaded(Shop shop);

    }
}
