/*
 * Declares a class that takes a Context at construction and has no members or body.
 */
package it.subito.common.ui.formatters

import android.content.Context

class SolveRelFormatter(
    context: Context
)
