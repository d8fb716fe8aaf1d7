/*
 * Maps a navigator screen to its tracking UI type. The when has no else branch, so it compiles
 * only while LISTING and HOME cover every Screen value.
 */
package analytics.search

import app.items.ScreenNavigator
import com.oblera.shared.events.schema.objects.UIElement

object SearchEntryPointMapper {

    fun toUiType(screen: ScreenNavigator.Screen) = when(screen) {
        ScreenNavigator.Screen.LISTING -> UIElement.UIType.Listing
        ScreenNavigator.Screen.HOME -> UIElement.UIType.Homepage
    }
}
