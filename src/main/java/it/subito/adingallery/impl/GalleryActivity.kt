/*
 * Hosts the gallery navigation graph: it inflates a simple layout, finds the NavController on its
 * nav host view, and passes the launching intent's extras to the graph's start destination as its
 * arguments.
 */
package it.subito.adingallery.impl

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.ui3.lazyNone
import ui.binding.SimpleLayoutBinding

class GalleryActivity : AppCompatActivity() {

    private val binding: SimpleLayoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        SimpleLayoutBinding.inflate(layoutInflater)
    }

    private val navController: NavController by lazyNone {
        Navigation.findNavController(binding.navHost)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before navController is first read, because the lookup needs the
        // nav host view to be attached.
        setContentView(binding.root)
        navController.setGraph(R.xml.gallery_nav_graph, intent?.extras)
    }
}
