package it.subito.adin.impl.categoryselection.search

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import it.subito.adin.impl.R
import it.subito.adin.impl.categoryselection.categorysuggestion.AdInCategorySuggestionFragmentImpl
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StartedApp

/**
 * Choosing the category of a new ad by its title: the Insert tab's search field opens the category search,
 * which lists the categories the replacement server suggests for the typed title, most likely first; the one picked,
 * the user being under its ad limit there, goes back to the tab, which opens the insertion of an ad with that title in it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class AdInCategorySuggestionSearchActivityTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun typedTitleListsTheSuggestedCategoriesAndThePickOpensTheInsertion() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        for ((title, category) in listOf("Red bike" to "41", "Mountain bike" to "41", "Bike rack" to "2", "Sofa" to "14")) {
            app.device.postAd(userId, """{"title":"$title","category":"$category","type":"sell"}""")
        }
        app.startLoggedIn("ada@example.org", "secret123")
        val tab = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val fragment = AdInCategorySuggestionFragmentImpl()
        tab.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val compose = (fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        fun field() = descendants(compose.semanticsOwner.unmergedRootSemanticsNode)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "suggestionInput" }
            ?.let { field -> descendants(field).firstOrNull { it.config.contains(SemanticsActions.OnClick) } }
        runUntil { field() != null }
        field()!!.config[SemanticsActions.OnClick].action!!.invoke()

        runUntil { shadowOf(tab).peekNextStartedActivityForResult() != null }
        val request = shadowOf(tab).nextStartedActivityForResult.intent
        val search = Robolectric.buildActivity(AdInCategorySuggestionSearchActivity::class.java, request).setup().visible().get()
        search.findViewById<EditText>(R.id.editSearch)!!.setText("bike")
        val list = search.findViewById<RecyclerView>(R.id.categoryList)!!
        runUntil { list.childCount == 3 }
        // the suggestions come first, the footer after them
        val rows = (0 until 2).map { list.getChildAt(it) as ViewGroup }
        // two of the three bike ads are bicycles, so their category comes first
        assertEquals(
            listOf("SPORTS E HOBBY", "MOTORI"),
            rows.map { it.findViewById<TextView>(R.id.subtitleInput)!!.text.toString() },
        )

        // a car accessory: its insertion is the legacy one, after a check of the user's ads in the category
        rows.last().performClick()
        runUntil { search.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        shadowOf(tab).receiveResult(request, Activity.RESULT_OK, shadowOf(search).resultIntent)
        runUntil { shadowOf(tab).peekNextStartedActivity() != null }
        val insertion = shadowOf(tab).nextStartedActivity
        assertEquals("it.subito.adin.legacy.impl.activities.SolraNorNg", insertion.component!!.className)
        assertEquals("2" to "bike", insertion.getStringExtra("category_id") to insertion.getStringExtra("ad_title"))
    }

    private fun descendants(node: SemanticsNode): List<SemanticsNode> =
        generateSequence(listOf(node)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()

    /** Runs the main looper, its clock moving on (the title's debounce, the list's frames), until [condition] holds. */
    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
