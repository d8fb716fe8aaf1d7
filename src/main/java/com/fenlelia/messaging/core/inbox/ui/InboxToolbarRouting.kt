/*
 * Declares what an inbox screen needs from its host to build toolbars. It asks for resource ids
 * for the menu items, the bulk-selection menu, a plurals title and a drawable. It also asks for
 * factories that inflate the normal and bulk-selection toolbars into a given app bar.
 */
package com.fenlelia.messaging.core.inbox.ui

import android.app.Activity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.annotation.PluralsRes
import androidx.appcompat.widget.Toolbar

interface InboxToolbarRouting {

    @IdRes
    fun provideMarkAsReadItemId(): Int

    @IdRes
    fun provideOptionsItemId(): Int

    @IdRes
    fun provideDeleteItemId(): Int

    @IdRes
    fun provideSelectAllItemId(): Int

    @IdRes
    fun provideCancelSelectionItemId(): Int

    @MenuRes
    fun provideBulkSelectionMenu(): Int

    /**
     * This is a plurals resource, so the title text can vary with a count.
     */
    @PluralsRes
    fun provideBulkSelectionToolbarTitle(): Int

    @DrawableRes
    fun provideDeactivateBulkSelectionIcon(): Int

    fun inflateToolbar(
        activity: Activity,
        appBarLayout: View,
        toolbarListener: ToolbarListener
    ): Toolbar

    fun provideBulkSelectionToolbar(
        activity: Activity,
        appBarLayout: View
    ): Toolbar
}
