/*
 * Plain ViewHolder wrapping a login row view, with no extra state.
 */
package login.presentation

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoginViewHolder(view: View) : RecyclerView.ViewHolder(view)
