/*
 * After a locations update, rebuilds the region list from the provider, stores it as the config's
 * otp step and tries resuming. Failures are ignored, because BaseActivity shows the error page.
 */
package it.subito.adin.legacy.impl.activities

import app.adin.config.AdinConfig
import app.solranor.model.EmptyModel
import app.network2.RequestListener

class LocationsLoadedCallback(
    private val activity: BaseActivity
) : RequestListener<EmptyModel> {

    override fun onFailure(cause: Int) {
        return
    }

    override fun onSuccess(result: EmptyModel) {
        AdinConfig.getInstance().setOtpStep(BaseActivity.loadConfig(activity))
        BaseActivity.resumeIfReady(activity)
    }
}
