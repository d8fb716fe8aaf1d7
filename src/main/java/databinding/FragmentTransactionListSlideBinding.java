/*
 * Binds an existing page of the transaction list. bind casts the root to FrameLayout and fetches
 * each child through BindingViews.require. It then hands the included stage-message view to
 * StageMessageBinding.bind, which resolves that view's own children. The list, the progress bar
 * and the empty block with its icon and title all come from the same root. There is no inflate, so
 * the caller supplies a root that is already inflated.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.subito.transactions.impl.R;
import it.subito.transactions.impl.databinding.BindingViews;
import it.subito.transactions.impl.databinding.StageMessageBinding;

/** View binding for fragment_transaction_list_slide.xml: one role's page of my transactions. */
public final class FragmentTransactionListSlideBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView transactionList;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final LinearLayout emptyTransactions;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    /**
     * Wraps the view with id includedBinding, whose children are resolved by
     * StageMessageBinding.bind rather than here.
     */
    @NonNull
    public final StageMessageBinding includedBinding;

    private FragmentTransactionListSlideBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView transactionList,
            @NonNull ProgressBar loadingProgressBar, @NonNull LinearLayout emptyTransactions, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull StageMessageBinding includedBinding) {
        this.rootView = rootView;
        this.transactionList = transactionList;
        this.loadingProgressBar = loadingProgressBar;
        this.emptyTransactions = emptyTransactions;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.includedBinding = includedBinding;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTransactionListSlideBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so the root cast runs before any lookup and the
        // included binding is built last. Each explicit cast throws ClassCastException if its id
        // resolves to a view of another type.
        return new FragmentTransactionListSlideBinding((FrameLayout) rootView,
                (RecyclerView) BindingViews.require(rootView, R.id.transactionList),
                (ProgressBar) BindingViews.require(rootView, R.id.loadingProgressBar),
                (LinearLayout) BindingViews.require(rootView, R.id.emptyTransactions),
                (ImageView) BindingViews.require(rootView, R.id.iconImage),
                (TextView) BindingViews.require(rootView, R.id.titleText),
                StageMessageBinding.bind(BindingViews.require(rootView, R.id.includedBinding)));
    }
}
