/*
 * Abstract Fragment base type that adds no members of its own.
 */
package it.subito.syvonex.api

import androidx.fragment.app.Fragment

abstract class SyvoNexFragment : Fragment()
