/*
 * Screen with an inflated layout whose button passes the click to the injected PermissionHandler.
 * openCallingActivity starts the Intent that was passed to this activity as an extra.
 */
package it.subito.advproximity.impl.screen

import logging2.AndroidInjection
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import it.subito.common.ui.extensions.lazyExtra
import javax.inject.Inject
import proximitybinding.PermissionViewBinding

class BackgroundLocationPermissionActivity : AppCompatActivity(), PermissionScreen {

    @Inject
    lateinit var permissionHandler: PermissionHandler

    /**
     * NONE mode is enough because the binding is only touched in onCreate.
     */
    private val bindingLazy: Lazy<PermissionViewBinding> = lazy(mode = LazyThreadSafetyMode.NONE) {
        PermissionViewBinding.inflate(layoutInflater)
    }

    private val callingActivityIntent: Intent by lazyExtra(CALLING_ACTIVITY_INTENT_KEY, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the super call, so permissionHandler is set before the button
        // listener can fire.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        val binding = bindingLazy.value
        setContentView(binding.root)

        binding.button.setOnClickListener {
            permissionHandler.onSettingClick(this)
        }
    }

    override fun openCallingActivity() {
        startActivity(callingActivityIntent)
    }

    companion object {
        internal const val CALLING_ACTIVITY_INTENT_KEY = "calling_activity_intent"
    }
}
