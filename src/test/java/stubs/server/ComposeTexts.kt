package stubs.server

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * The texts the activity's compose view shows (texts and text fields' contents), measured and laid out as a frame
 * would be (Robolectric draws none).
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Activity.composeTexts(): List<String> {
    val root = composeRoot(window.decorView) ?: return emptyList()
    root.measureAndLayoutForTest()
    return generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap(SemanticsNode::children).ifEmpty { null } }
        .flatten().flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
        }.toList()
}

private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
    ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

/** Taps the clickable element of the activity's compose view that shows [text] (among its merged texts); false if none does. */
@OptIn(ExperimentalComposeUiApi::class)
fun Activity.composeClick(text: String): Boolean {
    val root = composeRoot(window.decorView) ?: return false
    root.measureAndLayoutForTest()
    val target = generateSequence(listOf(root.semanticsOwner.rootSemanticsNode)) { level -> level.flatMap(SemanticsNode::children).ifEmpty { null } }
        .flatten().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        } ?: return false
    target.config[SemanticsActions.OnClick].action!!.invoke()
    return true
}
