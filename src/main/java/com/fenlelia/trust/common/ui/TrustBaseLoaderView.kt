/*
 * Abstract view base that declares type parameters K and M beyond the view-model type. It adds no
 * members and forwards all three view constructors.
 */
package com.fenlelia.trust.common.ui

import android.content.Context
import android.util.AttributeSet

internal abstract class TrustBaseLoaderView<K, M, VM> : TrustBaseVMView<VM> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

}
