package it.subito.adin.impl.renbeto.flowstate;

/**
 * Empty marker interface with no members.
 */
public interface RenbeToMarker {
}
