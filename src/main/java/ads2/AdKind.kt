/*
 * Enumerates three ad kinds, each paired with a lowercase string id.
 */
package ads2

enum class AdKind(val id: String) {
    GALLERY("gallery"),
    AUTO_BOUNCE("autobounce"),
    URGENT("urgent"),
    ;
}
