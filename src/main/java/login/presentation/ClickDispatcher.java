/*
 * Routes a view click to one of two handlers chosen by kind, using the two objects captured at
 * construction as the target and the argument.
 */
package login.presentation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.chip.CallbackAdapter;

import autocomplete.model.AutocompleteTownItem;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ClickDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 passes the view holder and the delegate to LoginAdapterDelegate.openLogin. Any
        // other kind treats target as a CallbackAdapter and argument as the chosen town item.
        switch (this.kind) {
            case 0:
                LoginAdapterDelegate.openLogin((RecyclerView.ViewHolder) this.target, (LoginAdapterDelegate) this.argument);
                return;
            default:
                CallbackAdapter callbackAdapter = (CallbackAdapter) this.target;
                // A null adapter turns the click into a no-op instead of throwing.
                if (callbackAdapter != null) {
                    callbackAdapter.invoke((AutocompleteTownItem) this.argument);
                    return;
                }
                return;
        }
    }
}
