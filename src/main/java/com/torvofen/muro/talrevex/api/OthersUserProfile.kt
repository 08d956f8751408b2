/*
 * Holds another user's public profile as Gson parses it from JSON, with each @SerializedName key
 * mapped onto a nullable private field. Public getters hide those nulls by returning an empty
 * string or an empty list instead. The class also implements Parcelable. writeToParcel and the
 * Parcel constructor move the twelve fields in one fixed order, and CREATOR rebuilds an instance
 * from a Parcel through that constructor.
 */
package com.torvofen.muro.talrevex.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OthersUserProfile(
    @Expose @SerializedName("userId") private val _userId: String?,
    @Expose @SerializedName("name") private val _userName: String?,
    @Expose @SerializedName("photoUrl") private val _photoUrl: String?,
    @Expose @SerializedName("followerCount") private val _followerCount: Int,
    @Expose @SerializedName("followingCount") private val _followingCount: Int,
    @Expose @SerializedName("songsCollectedCount") private val _songsCollectedCount: Int,
    @Expose @SerializedName("isAlreadyFollowing") private val _isAlreadyFollowing: Boolean?,
    @Expose @SerializedName("website") private val _userWebsite: String?,
    @Expose @SerializedName("description") private val _userBio: String?,
    @Expose @SerializedName("location") private val _userLocation: String?,
    @Expose @SerializedName("publicSongs") private val _publicSongsList: List<SongSimple>?,
    @Expose @SerializedName("publishPackages") private val _publishPackages: List<PackageSimple>?
): Parcelable {
    /**
     * Reads values back in exactly the order writeToParcel writes them, so changing one read
     * without the matching write shifts every later field. A null userId string becomes an empty
     * string here, and the follow flag comes back as false whenever its byte is 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(SongSimple.CREATOR),
        parcel.createTypedArrayList(PackageSimple.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_userId)
        parcel.writeString(_userName)
        parcel.writeString(_photoUrl)
        parcel.writeInt(_followerCount)
        parcel.writeInt(_followingCount)
        parcel.writeInt(_songsCollectedCount)
        // Both null and false write 0, so after a parcel round trip the flag is false and never
        // null.
        parcel.writeByte(if (_isAlreadyFollowing == true) (1).toByte() else 0)  // This is needed because isAlreadyFollowing may be null.
        parcel.writeString(_userWebsite)
        parcel.writeString(_userBio)
        parcel.writeString(_userLocation)
        // A null list is written as a marker that createTypedArrayList reads back as null. The
        // elements use their own Parcelable forms, which SongSimple.CREATOR and
        // PackageSimple.CREATOR read back.
        parcel.writeTypedList(_publicSongsList)
        parcel.writeTypedList(_publishPackages)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Getters replace null fields with empty values, so callers need no null checks. Only
     * isAlreadyFollowing keeps a nullable type, which lets callers tell an unknown follow state
     * apart from false.
     */
    val userId: String
        get() = _userId ?: ""
    val userName: String
        get() = _userName ?: ""
    val photoUrl: String
        get() = _photoUrl ?: ""
    val followerCount: Int
        get() = _followerCount
    val followingCount: Int
        get() = _followingCount
    val songsCollectedCount: Int
        get() = _songsCollectedCount
    val isAlreadyFollowing: Boolean?
        get() = _isAlreadyFollowing
    val userWebsite: String
        get() = _userWebsite ?: ""
    val userBio: String
        get() = _userBio ?: ""
    val userLocation: String
        get() = _userLocation ?: ""
    val publicSongsList: List<SongSimple>
        get() = _publicSongsList ?: listOf()
    val publishPackages: List<PackageSimple>
        get() = _publishPackages ?: listOf()

    /**
     * Android looks up this CREATOR to rebuild profiles from a Parcel, and newArray only allocates
     * a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<OthersUserProfile> {
        override fun createFromParcel(parcel: Parcel): OthersUserProfile {
            return OthersUserProfile(parcel)
        }

        override fun newArray(size: Int): Array<OthersUserProfile?> {
            return arrayOfNulls(size)
        }
    }
}
