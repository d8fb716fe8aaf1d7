/*
 * Names the flow's component type; it adds nothing to FragmentListener.
 */
package it.subito.adin.impl.renbeto.flowstate;

import app.fragment.FragmentListener;

public interface RenbeToComponent extends FragmentListener {
}
