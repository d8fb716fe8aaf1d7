package requests

import app.solranor.model.VersionInfo
import network.request.JsonRequest

/**
 * The legacy insertion's config versions (the form's and the locations'), read at the wizard's
 * start to tell whether its caches and locations are stale.
 */
class ConfigRequest : JsonRequest<VersionInfo>(VersionInfo::class.java) {

    override fun getPath() = "api/v5/config/version.js"
}
