package stubs.server

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * The texts the activity's compose views show (texts and text fields' contents), measured and laid out as a frame
 * would be (Robolectric draws none).
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Activity.composeTexts(): List<String> {
    fun composeRoots(view: View): List<ViewRootForTest> = (view as? ViewRootForTest)?.let(::listOf)
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } }.orEmpty()
    return composeRoots(window.decorView).flatMap { root ->
        root.measureAndLayoutForTest()
        generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap(SemanticsNode::children).ifEmpty { null } }
            .flatten().flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
            }.toList()
    }
}
