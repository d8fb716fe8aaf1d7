package ui

import androidx.fragment.app.FragmentActivity

/** Goes back from a screen as the system's back does: the activity's own back callbacks first, else it finishes. */
fun navigateBack(activity: FragmentActivity) = activity.onBackPressedDispatcher.onBackPressed()
