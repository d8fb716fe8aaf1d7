/*
 * Source-only annotation that limits an Int to VISIBLE, INVISIBLE or GONE.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.view.View
import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(View.VISIBLE, View.INVISIBLE, View.GONE)
annotation class Visibility
