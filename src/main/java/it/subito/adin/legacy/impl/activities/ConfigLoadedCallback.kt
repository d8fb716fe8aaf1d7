/*
 * Stores fetched categories as the config's login step, then tries resuming the activity. Failures
 * are ignored, because BaseActivity shows the error page.
 */
package it.subito.adin.legacy.impl.activities

import app.adin.config.AdinConfig
import app.adin.config.CategoryList
import app.network2.RequestListener

class ConfigLoadedCallback (private val activity : BaseActivity): RequestListener<CategoryList> {

    override fun onFailure(cause: Int) = Unit

    override fun onSuccess(result: CategoryList) {
        AdinConfig.getInstance().setLoginStep(result)
        BaseActivity.resumeIfReady(activity)
    }

}
