/*
 * Carries the state of each step of an ad insertion flow as a sealed family of Parcelable data
 * classes. Each class writes its fields into a Parcel by hand, and its CREATOR companion reads
 * them back in exactly the same order. Nullable values get an int flag first: 0 means absent, 1
 * means a payload follows. Enums travel as their name and are restored with valueOf, and
 * collections are prefixed with their element count. Write and read must change together, because
 * a field added, dropped or moved on one side shifts every later read.
 */
package it.subito.adin.impl.renbeto.datamodel.flowstate

import android.os.Parcel
import android.os.Parcelable
import ad.listing.ListingType
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.FormItemConfiguration
import it.subito.adin.impl.renbeto.error.AdInErrorCta
import it.subito.adinshipment.api.ShippingChoice

/**
 * Sealed, so every kind of step state is declared below and a when over AdStepInfo can cover all
 * subclasses.
 */
sealed class AdStepInfo : Parcelable {

    data class AdStepOneInfo(
        val images: List<AdInImage> = emptyList(),
        val retryAction: AdInErrorCta? = null,
    ) : AdStepInfo() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count comes first so createFromParcel knows how many images to read back; an
            // empty list writes just 0.
            dest.writeInt(images.size)
            images.forEach {
                dest.writeParcelable(it, flags)
            }
            // A flag of 0 marks a missing retry action, and the name follows only when the flag is
            // 1.
            if (retryAction == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(retryAction.name)
            }
        }

        companion object CREATOR : Parcelable.Creator<AdStepOneInfo> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AdStepOneInfo {
                val size = parcel.readInt()
                val imagesResult = mutableListOf<AdInImage?>()

                for (i in 0 until size) {
                    // Each readParcelable result goes into a nullable list, which is cast to
                    // List<AdInImage> on return; the cast does not check the elements.
                    imagesResult.add(parcel.readParcelable<AdInImage>(AdStepOneInfo::class.java.classLoader))
                }

                val retryAction = if (parcel.readInt() == 0) {
                    null
                } else {
                    // valueOf throws IllegalArgumentException if the stored name is no longer an
                    // AdInErrorCta constant.
                    AdInErrorCta.valueOf(parcel.readString()!!)
                }

                return AdStepOneInfo(imagesResult as List<AdInImage>, retryAction)
            }

            /**
             * Arrays from newArray start with all slots null; the Parcelable machinery fills them.
             */
            override fun newArray(size: Int): Array<AdStepOneInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class AdStepTwoInfo(
        val adType: ListingType = ListingType.SELL,
        val contentVersion: Int = 1,
        val id: String? = null,
        val title: String = "",
        val description: String = "",
        val isPrivateAdvertiser: Boolean = true,
        val town: Pair<String, String> = Pair("",""),
        val price: String? = null,
        val phoneNumber: String = "",
        val hidePhone: Boolean = false,
        val isShipmentAvailable: Boolean = true,
        val adFeatures: Map<String, Feature> = emptyMap()
    ) : AdStepInfo() {

        override fun describeContents() = 0

        /**
         * The order here defines the wire layout that createFromParcel reads positionally.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(adType.name)
            dest.writeInt(contentVersion)
            // writeString accepts null, so id and price may be absent; the read side keeps them
            // nullable but asserts title, description and phoneNumber with !!.
            dest.writeString(id)
            dest.writeString(title)
            dest.writeString(description)
            dest.writeInt(if (isPrivateAdvertiser) 1 else 0)
            // Kotlin's Pair is Serializable, so town goes through Java serialization and is cast
            // back to Pair<String, String> on read.
            dest.writeSerializable(town)
            dest.writeString(price)
            dest.writeString(phoneNumber)
            dest.writeInt(if (hidePhone) 1 else 0)
            dest.writeInt(if (isShipmentAvailable) 1 else 0)
            dest.writeInt(adFeatures.size)
            // Each entry writes its key, then Feature's own parcel data; for two features the
            // layout is 2, k1, f1, k2, f2.
            adFeatures.forEach { (k: String, v: Feature) ->
                dest.writeString(k)
                v.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<AdStepTwoInfo> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AdStepTwoInfo {
                // Positional arguments depend on the constructor's parameter order matching the
                // write order above.
                return AdStepTwoInfo(
                    ListingType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as Pair<String, String>,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    mutableMapOf<String?, Feature>().apply {
                        // The count read here drives how many key and Feature pairs are consumed,
                        // and Feature.CREATOR must read exactly what Feature.writeToParcel wrote.
                        repeat(parcel.readInt()) {
                            put(
                                key = parcel.readString(),
                                value = Feature.CREATOR.createFromParcel(parcel)
                            )
                        }
                    } as Map<String, Feature>,
                )
            }

            override fun newArray(size: Int): Array<AdStepTwoInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class AdStepTwoPromoteInfo(
        val adId: String,
        val adVersion: String,
        val categoryId: String,
        val adType: ListingType,
        val title: String,
        val price: Int?
    ) : AdStepInfo() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(adId)
            dest.writeString(adVersion)
            dest.writeString(categoryId)
            dest.writeString(adType.name)
            dest.writeString(title)
            // A price of 150 writes 1 then 150, while null writes only 0; also runs the second
            // write after the flag.
            if (price == null) dest.writeInt(0) else dest.writeInt(1).also {
                dest.writeInt(price)
            }
        }

        companion object CREATOR : Parcelable.Creator<AdStepTwoPromoteInfo> {
            override fun createFromParcel(parcel: Parcel): AdStepTwoPromoteInfo {
                // Named arguments keep this mapping readable, but the reads still run top to
                // bottom in write order; price reads its value only when the flag is nonzero.
                return AdStepTwoPromoteInfo(
                    adId = parcel.readString()!!,
                    adVersion = parcel.readString()!!,
                    categoryId = parcel.readString()!!,
                    adType = ListingType.valueOf(parcel.readString()!!),
                    title = parcel.readString()!!,
                    price = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AdStepTwoPromoteInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds only an optional retry action, encoded with the same flag-then-name scheme as
     * AdStepOneInfo.
     */
    data class AdStepThreeInfo(
        val retryAction: AdInErrorCta? = null
    ) : AdStepInfo() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (retryAction == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(retryAction.name)
            }
        }

        companion object CREATOR : Parcelable.Creator<AdStepThreeInfo> {
            override fun createFromParcel(parcel: Parcel): AdStepThreeInfo {
                val retryAction = if (parcel.readInt() == 0) {
                    null
                } else {
                    AdInErrorCta.valueOf(parcel.readString()!!)
                }

                return AdStepThreeInfo(retryAction)
            }

            override fun newArray(size: Int): Array<AdStepThreeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Step configuration: the image count, a pro flag and the list of form item configurations.
     */
    data class Configuration(
        val numberOfImages: Int = 0,
        val isPro: Boolean = false,
        val widgetsConfiguration: List<FormItemConfiguration> = emptyList()
    ) : AdStepInfo() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(numberOfImages)
            dest.writeInt(if (isPro) 1 else 0)
            dest.writeInt(widgetsConfiguration.size)
            // Each item serializes itself, and the read side rebuilds the items through
            // FormItemConfiguration.CREATOR after the count.
            widgetsConfiguration.forEach { it.writeToParcel(dest, flags) }
        }

        companion object CREATOR : Parcelable.Creator<Configuration> {
            override fun createFromParcel(parcel: Parcel): Configuration {
                return Configuration(
                    numberOfImages = parcel.readInt(),
                    isPro = parcel.readInt() != 0,
                    widgetsConfiguration = mutableListOf<FormItemConfiguration>().apply {
                        repeat(parcel.readInt()) {
                            add(FormItemConfiguration.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Configuration?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both choices are mutable vars, so the selection can change in place after construction.
     */
    data class ShippingSelection(
        var userChoice: ShippingChoice?,
        var remoteChoice: ShippingChoice
    ) : AdStepInfo() {

        /**
         * Prefers the user's choice and falls back to the remote one when the user has not chosen;
         * a null userChoice yields remoteChoice.
         */
        val effectiveChoice: ShippingChoice
            get() = userChoice ?: remoteChoice

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable records a null marker for a missing userChoice, which readParcelable
            // turns back into null.
            dest.writeParcelable(userChoice,flags)
            dest.writeParcelable(remoteChoice,flags)
        }

        companion object CREATOR : Parcelable.Creator<ShippingSelection> {
            override fun createFromParcel(parcel: Parcel): ShippingSelection {
                return ShippingSelection(
                    userChoice = parcel.readParcelable<ShippingChoice>(ShippingSelection::class.java.classLoader),
                    remoteChoice = parcel.readParcelable<ShippingChoice>(ShippingSelection::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ShippingSelection?> {
                return arrayOfNulls(size)
            }
        }

    }
}
