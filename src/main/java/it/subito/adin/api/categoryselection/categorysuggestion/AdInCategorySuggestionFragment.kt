/*
 * Declares an abstract Fragment subclass that adds no members of its own.
 */
package it.subito.adin.api.categoryselection.categorysuggestion

import androidx.fragment.app.Fragment

abstract class AdInCategorySuggestionFragment : Fragment()
