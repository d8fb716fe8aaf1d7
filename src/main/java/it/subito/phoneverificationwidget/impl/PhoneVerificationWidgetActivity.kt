package it.subito.phoneverificationwidget.impl

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.NavHostFragment
import ui.form.EmptyLayoutBinding
import logging2.AndroidInjection

@StabilityInferred(parameters = 0)
class PhoneVerificationWidgetActivity : AppCompatActivity() {
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { EmptyLayoutBinding.inflate(layoutInflater) }

    /**
     * Resolved lazily because the nav host fragment exists only after setContentView has run in
     * onCreate; taken from the fragment, as its view (where findNavController looks) is not made yet.
     */
    private val navControllerLazy = lazy { (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController }
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Must come before navControllerLazy is read below, or findNavController cannot find the
        // host.
        setContentView(bindingLazy.value.root)
        with(navControllerLazy.value) {
            // The intent extras become the start arguments of the graph
            setGraph(navInflater.inflate(R.xml.widget_navigation_graph), intent.extras)
        }
    }
}
