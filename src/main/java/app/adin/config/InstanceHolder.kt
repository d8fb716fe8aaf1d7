/*
 * Holds one process-wide Environment2; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.adin.config

import errors2.Environment2

object InstanceHolder {
    lateinit var instance: Environment2
}
