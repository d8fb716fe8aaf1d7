/*
 * Base view that holds a TrustConfig and a view model for subclasses. setViewModel shows the view
 * and binds at once. applyConfig stores the config and then either rebinds the current view model
 * or calls onViewModelMissing.
 */
package com.fenlelia.trust.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper
import com.fenlelia.trust.common.core.config.TrustConfig

internal abstract class TrustBaseVMView<VM> : TrustBaseView {

    protected var config: TrustConfig? = null
        private set

    var viewModel: VM? = null
        private set

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    protected abstract fun bindViewModel(viewModel: VM)

    protected abstract fun onViewModelMissing()

    /** Use this method to set the view model used by this view. */
    fun setViewModel(viewModel: VM) {
        this.viewModel = viewModel

        visibility = View.VISIBLE

        // Binding happens even if applyConfig has not yet been called, so config may still be null
        // here.
        bindViewModel(viewModel)
    }

    @CallSuper
    open fun applyConfig(config: TrustConfig) {
        this.config = config

        // In the layout editor, neither binding nor the missing callback runs.
        if (!isInEditMode) {
            viewModel?.let {
                // bindViewModel returns Unit, which is never null, so the elvis branch runs only
                // when viewModel is null.
                bindViewModel(it)
            } ?: onViewModelMissing()
        }
    }

}
