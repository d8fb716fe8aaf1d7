/*
 * Exception subclass that adds nothing beyond passing its nullable message to Exception.
 */
package it.subito.common.ui.recyclerview.multview.delegation

class IllegalItemForAdapterDelegateException(message : String?)
    : Exception(message)
