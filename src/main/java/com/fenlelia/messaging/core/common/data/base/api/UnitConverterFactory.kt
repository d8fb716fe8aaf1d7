package com.fenlelia.messaging.core.common.data.base.api

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Converts the body of calls declared as returning Unit (or Response<Unit>) to Unit, so an empty
 * or non-JSON body never reaches the Gson converter.
 */
object UnitConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? =
        if (type == Unit::class.java) {
            Converter<ResponseBody, Unit> { body -> body.close() }
        } else {
            null
        }
}
