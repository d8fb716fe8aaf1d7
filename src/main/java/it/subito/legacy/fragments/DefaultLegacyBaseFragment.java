/*
 * Abstract StageFragment subclass adding no members, so subclasses still implement onContentReady.
 */
package it.subito.legacy.fragments;

public abstract class DefaultLegacyBaseFragment extends StageFragment {
}
