package recommendation.tracking

import androidx.annotation.VisibleForTesting
import com.google.gson.annotations.SerializedName
import com.oblera.shared.events.schema.objects.SchemaObjectWithoutType

/**
 * Query parameters object carrying the SDRN id of the item a recommendation relates to.
 * */
@VisibleForTesting
internal class ItemIdObject(@SerializedName("itemId") val itemId: String): SchemaObjectWithoutType()
