package com.fenlelia.trust.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout base for the trust views, offering the three standard view constructors.
 */
internal abstract class TrustBaseView : ConstraintLayout {

    // These are always the ones used by the sub classes.
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

}
