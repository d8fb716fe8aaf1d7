package com.oblera.domain.messaging.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.PermissionResolver;

@Metadata(mv = {1, 1, 15}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0011\n\u0002\u0010\u000e\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u001d\u0010\u0005\u001a\u00020\u00062\u000e\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\bH\u0016\u00a2\u0006\u0002\u0010\nJ%\u0010\u0005\u001a\u00020\u00062\u000e\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\b2\u0006\u0010\u000b\u001a\u00020\u0003H\u0016\u00a2\u0006\u0002\u0010\fJ\u0010\u0010\r\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\tH\u0016J\u0018\u0010\r\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\t2\u0006\u0010\u000b\u001a\u00020\u0003H\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f", d2 = {"Lcom/oblera/domain/messaging/utils/MessagingPermissionResolver;", "Lcom/oblera/domain/messaging/PermissionResolver;", "applicationContext", "Landroid/content/Context;", "(Landroid/content/Context;)V", "arePermissionsGranted", "", "permissions", "", "", "([Ljava/lang/String;)Z", "context", "([Ljava/lang/String;Landroid/content/Context;)Z", "isPermissionGranted", "permission", "messagingusecase_release"})
public final class MessagingPermissionResolver implements PermissionResolver {
    private final Context applicationContext;

    public MessagingPermissionResolver(Context applicationContext) {
        Intrinsics.checkParameterIsNotNull(applicationContext, "applicationContext");
        this.applicationContext = applicationContext;
    }

    @Override
    public boolean isPermissionGranted(String permission) {
        Intrinsics.checkParameterIsNotNull(permission, "permission");
        return isPermissionGranted(permission, applicationContext);
    }

    /**
     * An empty permission name counts as granted.
     */
    @Override
    public boolean isPermissionGranted(String permission, Context context) {
        Intrinsics.checkParameterIsNotNull(permission, "permission");
        Intrinsics.checkParameterIsNotNull(context, "context");
        return permission.length() == 0
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean arePermissionsGranted(String[] permissions) {
        return arePermissionsGranted(permissions, applicationContext);
    }

    /**
     * A missing permission array counts as granted.
     */
    @Override
    public boolean arePermissionsGranted(String[] permissions, Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (permissions != null) {
            for (String permission : permissions) {
                if (!isPermissionGranted(permission, context)) {
                    return false;
                }
            }
        }
        return true;
    }
}
