package it.subito.adin.legacy.impl.activities;

import android.os.CountDownTimer;

import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl;
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent;
import it.subito.promote.impl.cart.CartActivity;
import it.subito.promote.impl.cart.CartPresenter;
import it.subito.signup.impl.SignUpActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument action selected by kind, each kind casting target to a different type: 0 returns
 * the activity's next button, 1 emits a login click, 2 cancels a countdown timer, 3 forwards a
 * cart navigation click, and any other kind forwards a sign-up action click.
 */
public final class MultiActionFunction implements Function0<Object> {
    public final int kind;
    public final Object target;

    public MultiActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        // Only kind 0 returns a real value, and every other branch returns Unit; a target of the
        // wrong type for its kind throws ClassCastException.
        switch (kind) {
            case 0:
                return BaseActivity.getNextButton((BaseActivity) obj);
            case 1:
                ((SyvoNexModelImpl) obj).emitIntent(SyvoNexViewIntent.LoginClick.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((CountDownTimer) obj).cancel();
                return Unit.INSTANCE;
            case 3:
                ((CartPresenter) ((CartActivity) obj).getPresenter()).onNavigationClick();
                return Unit.INSTANCE;
            default:
                ((SignUpActivity) obj).getPresenter().onActionClick();
                return Unit.INSTANCE;
        }
    }
}
