/*
 * Turns one callback argument into an action chosen by id. Id 0 casts the value to String and
 * dispatches it to a ChangePasswordActivity target as SetConfirmPassword. Any other id casts the
 * value to Context and returns a PresenceView whose status comes from the target's online status.
 */
package it.subito.settings.changepassword.impl

import android.content.Context
import it.subito.userprofile.impl.OnlineStatus
import it.subito.userprofile.ui.PresenceView

class ChangePasswordDispatcher(
  val target: Any,
  val id: Int
) : Function1<Any?, Any?> {
  /**
   * Returns Unit for id 0. Otherwise it returns the PresenceView itself, because also yields its
   * receiver after setting the status.
   */
  public override fun invoke(value: Any?): Any? = when(id) {
      0->{
          var string =value as String
        var intent = ChangePasswordIntent.SetConfirmPassword(password = string)
          target as ChangePasswordActivity
        target.dispatchViewIntent(intent)
        Unit
      }
    else ->{
          var context = value as Context
        var view = PresenceView(context)
        view.also{
          // Casting fails with ClassCastException when target has another type. OfflineStatus is
          // matched by type and Online as a single object.
          var onlineStatus  = target as OnlineStatus.OnlineStatusEnabled
          var status = when(onlineStatus){
              is OnlineStatus.OnlineStatusEnabled.OfflineStatus->{
                  var presence = PresenceView.PresenceStatus.OFFLINE
                  presence
              }
              
            OnlineStatus.OnlineStatusEnabled.Online -> { 
                var presence = PresenceView.PresenceStatus.ONLINE
                presence
            }
          }
          it.setStatus(status = status)
        }
      }
  }
}
