/*
 * Routes a view click to one of five targets by kind. It casts the captured object to the type
 * that kind needs and, for three of the kinds, also passes the clicked view along.
 */
package ui.listeners;

import android.view.View;

import com.fenlelia.messaging.core.conversation.ui.ConversationFragment;
import com.braintreepayments.api.CardDetailsFragment;
import com.google.android.material.search.SearchView;

import io.didomi.sdk.L5_2;

import it.subito.selvora.ui.widget.ListItem;

public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickRouter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 does nothing beyond the cast and a getClass call on the list item.
            case 0:
                ((ListItem) this.target).getClass();
                return;
            case 1:
                ConversationFragment.B1((ConversationFragment) this.target, view);
                return;
            // popBackStack is asynchronous, so the parent manager removes the top entry on its
            // next pending-operations pass, not during this click.
            case 2:
                ((CardDetailsFragment) this.target).getParentFragmentManager().popBackStack();
                return;
            case 3:
                SearchView.j((SearchView) this.target, view);
                return;
            // Any kind above 3 lands here.
            default:
                L5_2.z1((L5_2) this.target, view);
                return;
        }
    }
}
