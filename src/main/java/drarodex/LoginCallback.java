/*
 * Callback whose result depends on kind. Kinds 0 and 2 return Unit, kind 1 returns the result of
 * x.f.a(), and any other value, such as 3 or -1, returns HomeItemType.createSerializer().
 */
package drarodex;

import com.facebook.login.x;

import toggles.home.HomeItemType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginCallback implements Function0 {
    public final int kind;

    public LoginCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return x.f.a();
            case 2:
                return Unit.INSTANCE;
            default:
                return HomeItemType.createSerializer();
        }
    }
}
