package it.subito.home.api

import androidx.fragment.app.Fragment

/**
 * Abstract fragment for the home screen.
 */
abstract class HomeFragment(contentLayoutId: Int) : Fragment(contentLayoutId)
