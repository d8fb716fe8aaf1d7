/*
 * Read-only view of the form configuration and whether it is editable.
 */
package it.subito.adin.impl.renbeto.flowstate

import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.Config

interface FormConfigState {

    val config: Config

    val isEditable: Boolean
}
