/*
 * Describes a song package as Gson parses it from JSON, with every field nullable and each public
 * getter supplying a default: an empty string, an empty list, false, 0, -1 for the owner id, or
 * "normal" for the type. Parcelable support writes the thirteen fields in a fixed order that the
 * Parcel constructor reads back, and CREATOR calls that constructor. writeToParcel applies the
 * same defaults as the getters, so getter results stay equal across a parcel round trip.
 */
package com.torvofen.muro.talrevex.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PackageDetail(
    @Expose @SerializedName("packageId") private val _packageId: String?,
    @Expose @SerializedName("packageName") private val _packageName: String?,
    @Expose @SerializedName("isPublish") private val _isPublic: Boolean?,
    @Expose @SerializedName("isOffline") private val _isOffline: Boolean?,
    @Expose @SerializedName("userId") private val _userId: Int?,
    @Expose @SerializedName("ownerName") private val _ownerName: String?,
    @Expose @SerializedName("photoUrl") private val _photoUrl: String?,
    @Expose @SerializedName("followersCount") private val _followersCount: Int?,
    @Expose @SerializedName("songs") private val _songList: List<SongSimple>?,
    @Expose @SerializedName("followerUserId") private val _followerUserId: List<String>?,
    @Expose @SerializedName("packagePhotoUrl") private val _packagePhotoUrl: String?,
    @Expose @SerializedName("packageType") private val _packageType: String?,
    @Expose @SerializedName("songsCount") private val _songsCount: Int?
): Parcelable {

    /**
     * Reads fields in the same order they are written. The two flag bytes become Booleans, so a
     * null flag arrives as false. Integer fields arrive non-null; for example, a missing owner id
     * arrives as -1.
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
        parcel.createTypedArrayList(SongSimple.CREATOR),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_packageId)
        parcel.writeString(_packageName)
        parcel.writeByte(if (_isPublic == true) (1).toByte() else 0)
        parcel.writeByte(if (_isOffline == true) (1).toByte() else 0)
        // Null numbers cannot go through writeInt, so defaults are written instead: -1 for an
        // absent owner id and 0 for the counts, the same values their getters return.
        parcel.writeInt(_userId ?: -1)
        parcel.writeString(_ownerName)
        parcel.writeString(_photoUrl ?: "")
        parcel.writeInt(_followersCount ?: 0)
        parcel.writeTypedList(_songList)
        parcel.writeStringList(_followerUserId)
        parcel.writeString(_packagePhotoUrl ?: "")
        // A missing type is stored as "normal", matching the packageType getter, so a read-back
        // package never has a null type.
        parcel.writeString(_packageType ?: "normal")
        parcel.writeInt(_songsCount ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    val packageId: String
        get() = _packageId ?: ""
    val packageName: String
        get() = _packageName ?: ""
    val isOffline: Boolean
        get() = _isOffline ?: false
    val isPublic: Boolean
        get() = _isPublic ?: false
    val userId: Int
        get() = _userId ?: -1
    val ownerName: String
        get() = _ownerName ?: ""
    val photoUrl: String
        get() = _photoUrl ?: ""
    /**
     * Exposes the "followersCount" value under the name followsCount, returning 0 when it is
     * absent.
     */
    val followsCount: Int
        get() = _followersCount ?: 0
    val songList: List<SongSimple>
        get() = _songList ?: listOf()
    val followerUserId: List<String>
        get() = _followerUserId ?: listOf()
    val packagePhotoUrl: String
        get() = _packagePhotoUrl ?: ""
    val packageType: String
        get() = _packageType ?: "normal"
    val songsCount: Int
        get() = _songsCount ?: 0

    /**
     * Android uses this CREATOR to rebuild a PackageDetail from a Parcel, and newArray only
     * allocates a null-filled array.
     */
    companion object CREATOR : Parcelable.Creator<PackageDetail> {
        override fun createFromParcel(parcel: Parcel): PackageDetail {
            return PackageDetail(parcel)
        }

        override fun newArray(size: Int): Array<PackageDetail?> {
            return arrayOfNulls(size)
        }
    }
}
