package viewutils

import android.view.View
import app.ui3.hide as hideView
import app.ui3.show as showView

/** Hides the view (GONE), with the fade when animated. */
fun hide(view: View, animated: Boolean) = view.hideView(animated)

/** Shows the view (VISIBLE), with the fade when animated. */
fun show(view: View, animated: Boolean) = view.showView(animated)
