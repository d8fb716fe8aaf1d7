/*
 * Supplies an inbox screen state whose only behavior is inflating the empty-inbox layout passed to
 * its constructor.
 */
package com.fenlelia.messaging.core.inbox.ui

import androidx.fragment.app.Fragment

import com.fenlelia.messaging.core.R

class EmptyInboxFragment : Fragment(R.layout.mc_inbox_empty_fragment)
