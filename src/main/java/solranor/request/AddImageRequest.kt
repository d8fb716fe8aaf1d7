/*
 * Session request carrying a file path, parsed into AddImageResponse.
 */
package solranor.request

import elrizo.AddImageResponse

data class AddImageRequest(val filePath: String) :
    SessionRequest<AddImageResponse>(AddImageResponse::class.java)
