package stubs.server

import android.app.ApplicationPackageManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager

/**
 * The package manager's provider lookup by ComponentInfoFlags (API 33), which Robolectric's package manager lacks: it
 * answers as its lookup by int flags does, as the system does.
 */
@Implements(value = ApplicationPackageManager::class, isInAndroidSdk = false)
class ProviderInfoShadow : ShadowApplicationPackageManager() {

    @Implementation(minSdk = Build.VERSION_CODES.TIRAMISU)
    protected fun getProviderInfo(component: ComponentName, flags: PackageManager.ComponentInfoFlags): ProviderInfo =
        getProviderInfo(component, flags.value.toInt())
}
