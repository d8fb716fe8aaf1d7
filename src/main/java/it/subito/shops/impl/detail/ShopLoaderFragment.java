/*
 * Fragment that loads one shop by the "shop_id" argument through ShopDetailRepositoryImpl and
 * hands the result to its host activity. Injection fills the repository and both schedulers during
 * onAttach. The request starts in onViewCreated and is cancelled in onDestroyView through a shared
 * CompositeDisposable. Failure or a missing id leaves the layout showing its error placeholder
 * instead of the progress bar.
 */
package it.subito.shops.impl.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.Scheduler;

import it.subito.shops.api.models.Shop;
import it.subito.shops.impl.R;
import it.subito.shops.impl.domain.ShopDetailRepositoryImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment that loads the shop details using the supplied shop id.
 * The loaded shop is passed to the host context when it implements OnShopLoadedListener.
 */
public class ShopLoaderFragment extends Fragment {

    /**
     * Scheduler on which the shop result and any error are delivered, so view updates happen
     * there.
     */
    public Scheduler observeScheduler;

    public Scheduler subscribeScheduler;

    ShopDetailRepositoryImpl shopUseCase;

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private OnShopLoadedListener shopListener;

    @Override
    public void onAttach(@NonNull Context context) {
        // Fields are injected before super.onAttach, so shopUseCase and the schedulers are already
        // set when onViewCreated uses them.
        injection.FragmentInjector.inject(this);
        super.onAttach(context);
        // The host is optional. If it does not implement the listener, shopListener stays null and
        // a loaded shop is dropped.
        if (context instanceof OnShopLoadedListener) {
            shopListener = (OnShopLoadedListener) context;
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.shop_fragment_loader, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes a pending load so its handlers cannot touch views that no longer exist. clear,
        // unlike dispose, leaves the container usable when a new view is created.
        disposables.clear();
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        final View placeholderView = view.findViewById(R.id.error_placeholder);
        final TextView errorText = (TextView) view.findViewById(R.id.error_text);

        // A missing "shop_id" shows the error state at once, with the no-network text, and makes
        // no request.
        String shopId = getArguments().getString("shop_id");
        if (shopId != null) {
            // The repository is called on subscribeScheduler and results are delivered on
            // observeScheduler. Success goes to the host and failure to ShopLoadErrorHandler.
            disposables.add(shopUseCase
                    .getShop(shopId)
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(shop -> deliverShop(this, shop), new ShopLoadErrorHandler(errorText, progressBar, placeholderView)));
        } else {
            progressBar.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            errorText.setText(R.string.error_no_network_message);
        }
    }

    /**
     * Static entry for the success path. It does nothing when the host did not register as a
     * listener.
     */
    public static void deliverShop(ShopLoaderFragment fragment, Shop shop) {
        if (fragment.shopListener != null) {
            fragment.shopListener.onShopLoaded(shop);
        }
    }

    public interface OnShopLoadedListener {
        void onShopLoaded(Shop shop);
    }
}
