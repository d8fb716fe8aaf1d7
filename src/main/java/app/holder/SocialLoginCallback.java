/*
 * Adapts a graph request listener to a static handler. The constructor captures a response
 * callback, an access token, the login source, a completion flag, three permission sets and the
 * login manager. onCompleted passes all of them, plus the incoming response, to
 * AdDetailLoaderContentScope.handleResponse. The object has no logic of its own, so every decision
 * about the response is made in that handler.
 */
package app.holder;

import com.facebook.AccessToken;

import it.subito.sociallogin.impl.datasource.FacebookLoginCallback;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SocialLoginCallback implements QuasaRenTwoSideEffect.GraphRequestListener {
    public final AdDetailLoaderContentScope.ResponseCallback callback;
    public final AccessToken accessToken;
    public final FacebookLoginCallback loginSource;
    /**
     * The same AtomicBoolean instance reaches handleResponse, so any change made there is seen by
     * every other holder of this object.
     */
    public final AtomicBoolean completed;
    public final HashSet permissions;
    public final HashSet declinedPermissions;
    public final HashSet grantedPermissions;
    public final AdDetailLoaderContentScope loginManager;

    public SocialLoginCallback(AdDetailLoaderContentScope.ResponseCallback callback, AccessToken accessToken, FacebookLoginCallback loginSource, AtomicBoolean completed, HashSet permissions, HashSet declinedPermissions, HashSet grantedPermissions, AdDetailLoaderContentScope loginManager) {
        this.callback = callback;
        this.accessToken = accessToken;
        this.loginSource = loginSource;
        this.completed = completed;
        this.permissions = permissions;
        this.declinedPermissions = declinedPermissions;
        this.grantedPermissions = grantedPermissions;
        this.loginManager = loginManager;
    }

    @Override
    public final void onCompleted(QuasaRenTwoSideEffect objectInfo) {
        // The argument order must match handleResponse's parameter list, with the response object
        // last.
        AdDetailLoaderContentScope.handleResponse(this.callback, this.accessToken, this.loginSource, this.completed, this.permissions, this.declinedPermissions, this.grantedPermissions, this.loginManager, objectInfo);
    }
}
