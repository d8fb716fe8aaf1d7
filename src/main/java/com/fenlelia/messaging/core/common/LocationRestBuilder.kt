/*
 * Builds REST clients for a given base url on a default OkHttpClient with no added interceptors.
 */
package com.fenlelia.messaging.core.common

import com.fenlelia.messaging.core.common.data.base.api.RestBuilder
import okhttp3.OkHttpClient

class LocationRestBuilder(url: String) : RestBuilder(url) {

    override fun provideOkHttpClient(): OkHttpClient = OkHttpClient()
}
