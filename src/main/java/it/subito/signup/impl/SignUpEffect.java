/*
 * An empty marker interface: it declares nothing, so implementing it only tags a type.
 */
package it.subito.signup.impl;

public interface SignUpEffect {}
