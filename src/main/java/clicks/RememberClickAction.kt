package clicks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** The click [action], kept across recompositions while [key] stays the same. */
@Composable
fun rememberClickAction(key: Any?, action: () -> Unit): () -> Unit = remember(key) { action }
