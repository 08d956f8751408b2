/*
 * Holds one package's summary as Gson reads it from JSON. Every raw field stays nullable, and
 * non-null getters fill in defaults. The display flags showLock, showFollowed and showTalreVex are
 * derived from packageType, isPublic and isDummy. The object also passes between Android
 * components as a Parcelable, so writeToParcel and the Parcel constructor must handle the same
 * fields in the same order and with the same types.
 */
package com.torvofen.muro.talrevex.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PackageSimple(@Expose @SerializedName("packageId") private val _packageId: String?,
                         @Expose @SerializedName("packageName") private val _packageName: String?,
                         @Expose @SerializedName("isPublish") private val _isPublic: Boolean?,
                         @Expose @SerializedName("isOffline") private val _isOffline: Boolean?,
                         @Expose @SerializedName("userId") private val _userId: Int?,
                         @Expose @SerializedName("ownerName") private val _ownerName: String?,
                         @Expose @SerializedName("photoUrl") private val _photoUrl: String?,
                         @Expose @SerializedName("followersCount") private val _followersCount: Int?,
                         @Expose @SerializedName("packagePhotoUrl") private val _packagePhotoUrl: String?,
                         @Expose @SerializedName("packageType") private val _packageType: String?,
                         @Expose @SerializedName("songsCount") private val _songsCount: Int?) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Each flag comes back from one
     * byte, so a null boolean written as 0 returns as false. Null numbers return as the defaults
     * that were written: -1 for userId and 0 for the counts.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()) {
    }

    /**
     * An absent or empty id marks a placeholder. The lock and TalreVex badges are suppressed for
     * it.
     */
    val isDummy
        get() = _packageId == null || _packageId.isEmpty()
    /**
     * Each getter below replaces a missing JSON value with a fixed default, so callers never see
     * null; for example, an absent userId reads as -1 and an absent packageType reads as "normal".
     */
    val packageId: String
        get() = _packageId ?: ""
    val packageName: String
        get() = _packageName ?: ""
    val isPublic: Boolean
        get() = _isPublic ?: false
    val isOffline: Boolean
        get() = _isOffline ?: false
    val userId: Int
        get() = _userId ?: -1
    val ownerName: String
        get() = _ownerName ?: ""
    val photoUrl: String
        get() = _photoUrl ?: ""
    val followsCount: Int
        get() = _followersCount ?: 0
    val packagePhotoUrl: String
        get() = _packagePhotoUrl ?: ""
    val packageType: String
        get() = _packageType ?: "normal"
    val songsCount: Int
        get() = _songsCount ?: 0

    /**
     * A lock shows only for a real, non-public package of type "normal". For example, id "a" with
     * an absent type (so "normal") and isPublish false gives true, while isPublish true or type
     * "device" gives false.
     */
    val showLock: Boolean
        get() = when {
            isDummy -> false
            packageType == "normal" && !isPublic -> true
            else -> false
        }

    val showFollowed: Boolean
        get() = when {
            // Unlike showLock and showTalreVex, this does not consult isDummy.
            packageType == "normal" -> isPublic
            else -> false
        }

    /**
     * True only for a real package whose type is one of the three listed; an absent type defaults
     * to "normal" and so gives false.
     */
    val showTalreVex: Boolean
        get() = when {
            isDummy -> false
            else -> when (packageType) {
                "device", "device-offline", "copyright" -> true
                else -> false
            }
        }

    /**
     * Writes most string fields as they are, but packagePhotoUrl and packageType are written with
     * their getter defaults, so after a round trip those two are never null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_packageId)
        parcel.writeString(_packageName)
        parcel.writeByte(if (_isPublic == true) 1 else 0)
        parcel.writeByte(if (_isOffline == true) 1 else 0)
        parcel.writeInt(_userId ?: -1)
        parcel.writeString(_ownerName)
        parcel.writeString(_photoUrl)
        parcel.writeInt(_followersCount ?: 0)
        parcel.writeString(_packagePhotoUrl ?: "")
        parcel.writeString(_packageType ?: "normal")
        parcel.writeInt(_songsCount ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageSimple> = object : Parcelable.Creator<PackageSimple> {
            override fun createFromParcel(parcel: Parcel): PackageSimple {
                return PackageSimple(parcel)
            }

            override fun newArray(size: Int): Array<PackageSimple?> {
                return arrayOfNulls(size)
            }
        }
    }
}
