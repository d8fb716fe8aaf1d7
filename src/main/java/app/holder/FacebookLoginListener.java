/*
 * Listener contract for a login flow with three outcomes: success with a login result, an error
 * carrying a FacebookException, or cancellation.
 */
package app.holder;

import com.facebook.FacebookException;

import org.jetbrains.annotations.NotNull;

public interface FacebookLoginListener<RESULT> {
    void onSuccess(com.facebook.login.z loginResult);

    void onError(@NotNull FacebookException facebookException);

    void onCancel();
}
