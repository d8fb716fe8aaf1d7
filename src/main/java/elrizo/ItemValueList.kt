/*
 * A list of ItemValue that serializes itself to JSON with a fresh Gson instance; the prepare and
 * load hooks do nothing.
 */
package elrizo

import app.solranor.model.JsonModelContract
import com.google.gson.Gson
import it.subito.adin.legacy.impl.models.solranor.ItemValue

class ItemValueList: ArrayList<ItemValue>(), JsonModelContract {

	override fun onPrepare() {
	}

	override fun onLoaded() {
	}


	override fun serialize(): String {
		return Gson().toJson(this)
	}
}
