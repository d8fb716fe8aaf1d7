/*
 * A read-only title and an optional subtitle, shared by several flow-state views.
 */
package it.subito.adin.impl.renbeto.flowstate

interface TitleState {

    val title: String

    val subtitle: String?
}
