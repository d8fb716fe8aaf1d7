/*
 * Wraps one of six zero-argument actions on a single receiver as a Function0, chosen by kind when
 * invoke runs. Each branch casts receiver to its own type and returns that call's result, or Unit
 * where the call has no result.
 */
package callbacks;

import androidx.compose.foundation.lazy.LazyListState;

import it.subito.mellatec.impl.fullscreen.FullscreenImageViewHolder;
import it.subito.common.ui.widget.CactusCheckBoxGroupItemView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;
import it.subito.settings.tos.impl.TermsOfServiceFragment;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewActionDispatcher implements Function0 {
    public final int kind;
    public final Object receiver;
    public ViewActionDispatcher(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CactusFieldLayout.onCaptionUpdated((CactusFieldLayout) receiver);
            case 1:
                ((CactusCheckBoxGroupItemView) receiver).setOnClickListener(null);
                return Unit.INSTANCE;
            case 2:
                // Returns a Boolean that is true when the list has at least one visible item, so
                // an empty layout gives false.
                return !((Collection<?>) ((LazyListState) receiver).getLayoutInfo().getVisibleItemsInfo()).isEmpty();
            case 3:
                return TermsOfServiceFragment.showTabErrorPrivacy((TermsOfServiceFragment) receiver);
            case 4:
                ((Function0) receiver).invoke();
                return Unit.INSTANCE;
            default:
                return FullscreenImageViewHolder.getPhotoView((FullscreenImageViewHolder) receiver);
        }
    }
}
