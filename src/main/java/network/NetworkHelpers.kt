package network

import android.content.Context
import app.logging.Logs
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import okhttp3.logging.HttpLoggingInterceptor

/**
 * One instance acts as both the HTTP log sink and a library version extractor.
 */
internal class NetworkHelpers : HttpLoggingInterceptor.Logger, LibraryVersionComponent.VersionExtractor<Any> {
    override fun extract(context: Any): String {
        // Throws ClassCastException if given anything other than a Context.
        return FirebaseCommonRegistrar.c(context as Context)
    }

    override fun log(message: String) {
        Logs.forest.log(message)
    }
}
