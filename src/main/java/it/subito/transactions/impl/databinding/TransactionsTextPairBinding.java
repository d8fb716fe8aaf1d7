/*
 * Gives typed access to the two CactusTextViews of a label-and-value row, either by inflating a
 * new row or by binding one that already exists. Both paths end in bind, which casts the root and
 * finds the two texts by id.
 */
package it.subito.transactions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.transactions.impl.R;

/** View binding for transactions_text_pair.xml: a label and its value in one row. */
public final class TransactionsTextPairBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CactusTextView title;

    @NonNull
    public final CactusTextView subtitle;

    private TransactionsTextPairBinding(@NonNull LinearLayout rootView, @NonNull CactusTextView title,
            @NonNull CactusTextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionsTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false and then adding the view by hand keeps the returned
        // view the row's own root. With attach true, LayoutInflater returns the parent instead,
        // and bind would cast that. The parent is still passed so the row gets its layout params.
        View root = inflater.inflate(R.layout.transactions_text_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionsTextPairBinding bind(@NonNull View rootView) {
        return new TransactionsTextPairBinding((LinearLayout) rootView,
                (CactusTextView) BindingViews.require(rootView, R.id.pairTitle),
                (CactusTextView) BindingViews.require(rootView, R.id.pairSubtitle));
    }
}
