/*
 * A zero-argument function that does a different job for each type number, on a target whose class
 * depends on that type. The jobs are: emitting the confirm intent, preparing a cache directory,
 * flipping a Boolean state, building a presenter context, reading a Boolean state, and reading a
 * fragment flag. BuyerReturnScreenLambda builds it with type 0 and the buyer return model as the
 * confirm callback. A type paired with the wrong target fails with ClassCastException on invoke.
 */
package app.compose.buyerreturn;

import android.content.Context;
import android.os.BaseBundle;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import it.subito.signup.impl.SignUpPresenter;
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl;
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnViewIntent;
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsRoleSlideFragment;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of several actions on {@code target}, chosen by {@code type}.
 */
public final class StateFunction0 implements Function0 {

    public final int type;

    public final Object target;

    public StateFunction0(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.type) {
            case 0:
                ((BuyerItemReturnModelImpl) this.target).emitIntent(BuyerItemReturnViewIntent.OnConfirmButtonClick.INSTANCE);
                result = Unit.INSTANCE;
                break;
            case 1:
                int ignored = coil.util.j_2.d_3;
                // A null cache directory is turned into an IllegalStateException; otherwise mkdirs
                // creates the directory when it is absent, its result is ignored, and the File is
                // returned.
                File cacheDir = ((Context) this.target).getCacheDir();
                if (cacheDir == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                cacheDir.mkdirs();
                result = cacheDir;
                break;
            case 2:
                MutableState<Boolean> mutableState = (MutableState) this.target;
                // Inverts the stored value, for example false becomes true; a null value would
                // throw when it is unboxed.
                mutableState.setValue(Boolean.valueOf(!mutableState.getValue().booleanValue()));
                result = Unit.INSTANCE;
                break;
            case 3:
                result = SignUpPresenter.createPresenterContext((SignUpPresenter) this.target);
                break;
            case 4:
                // Returns the state's current Boolean boxed again, throwing if the value is null.
                result = Boolean.valueOf(((Boolean) ((State) this.target).getValue()).booleanValue());
                break;
            // Any type other than 0 to 4 reads KEY_SHOW_ONLY_ACTIVE from the fragment's arguments,
            // giving false when there are no arguments or, through getBoolean, when the key is
            // absent.
            default:
                ManageMyTransactionsRoleSlideFragment.Companion companion = ManageMyTransactionsRoleSlideFragment.INSTANCE;
                BaseBundle arguments = ((ManageMyTransactionsRoleSlideFragment) this.target).getArguments();
                result = Boolean.valueOf(arguments != null ? arguments.getBoolean("KEY_SHOW_ONLY_ACTIVE") : false);
                break;
        }
        return result;
    }
}
