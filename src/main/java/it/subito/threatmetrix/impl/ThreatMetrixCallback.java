/*
 * Empty marker interface that declares no methods for implementers.
 */
package it.subito.threatmetrix.impl;

public interface ThreatMetrixCallback {
}
