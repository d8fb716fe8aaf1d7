/*
 * Abstract ActivityResultContract with NotificationKind as input and NavigationEvent as output; it
 * adds no members.
 */
package app.ui.contract2;

import androidx.activity.result.contract.ActivityResultContract;

import ui.navigation.NavigationEvent;

public abstract class ResultContractBase extends ActivityResultContract<NotificationKind, NavigationEvent> {
}
