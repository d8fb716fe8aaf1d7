package it.subito.adin.legacy.impl.activities;

import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl;
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent;
import it.subito.signup.impl.SignUpActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument action chosen by kind: 0 returns the activity's previous button, 1 emits a retry
 * click, and any other kind forwards a close click to the sign-up presenter.
 */
public final class RetryOrCloseAction implements Function0<Object> {
    public final int kind;
    public final Object target;

    public RetryOrCloseAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // target must be of the type its kind casts to, or a ClassCastException follows; branches
        // other than 0 return Unit.
        switch (i) {
            case 0:
                return BaseActivity.getPrevButton((BaseActivity) obj);
            case 1:
                ((SyvoNexModelImpl) obj).emitIntent(SyvoNexViewIntent.RetryClick.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((SignUpActivity) obj).getPresenter().onCloseClick();
                return Unit.INSTANCE;
        }
    }
}
