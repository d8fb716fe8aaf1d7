package app.viewability

import ads.source.AdView
import android.view.View

/** An ad view waiting to be shown in its [container] until the container is visible enough. */
class AdvViewListener(val container: View, val ad: AdView)
