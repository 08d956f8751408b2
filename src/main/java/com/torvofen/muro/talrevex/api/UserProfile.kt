package com.torvofen.muro.talrevex.api

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's profile, as GET user/ returns it and as the UserProfile table stores it.
 * The constructor follows the table's column order (app/data/UserProfileDaoImpl).
 */
@Entity(tableName = "UserProfile")
data class UserProfile(
    @PrimaryKey @field:Expose @field:SerializedName("userId") val userId: String,
    @field:Expose @field:SerializedName("name") val userName: String?,
    @field:Expose @field:SerializedName("photoUrl") val photoUrl: String?,
    @field:Expose @field:SerializedName("packageCount") val packageCount: Int,
    @field:Expose @field:SerializedName("requestSongCount") val requestSongCount: Int,
    @field:Expose @field:SerializedName("followCount") val followCount: Int,
    @field:Expose @field:SerializedName("composeSongCount") val composeSongCount: Int,
    @field:Expose @field:SerializedName("deviceSn") val deviceSn: String?,
    @field:Expose @field:SerializedName("isAgreePolicy") val isAgreePolicy: Boolean,
    @field:Expose @field:SerializedName("userData") val userData: String?,
    @field:Expose @field:SerializedName("accountType") val accountType: String?,
    @field:Expose @field:SerializedName("isResetPassword") val isResetPassword: Boolean,
    @field:Expose @field:SerializedName("email") val accountEmail: String?,
    @field:Expose @field:SerializedName("website") val userWebsite: String?,
    @field:Expose @field:SerializedName("description") val userBio: String?,
    @field:Expose @field:SerializedName("location") val userLocation: String?
) : Parcelable {
    /** Reads the fields in the order writeToParcel writes them. */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(photoUrl)
        parcel.writeInt(packageCount)
        parcel.writeInt(requestSongCount)
        parcel.writeInt(followCount)
        parcel.writeInt(composeSongCount)
        parcel.writeString(deviceSn)
        parcel.writeByte(if (isAgreePolicy) 1 else 0)
        parcel.writeString(userData)
        parcel.writeString(accountType)
        parcel.writeByte(if (isResetPassword) 1 else 0)
        parcel.writeString(accountEmail)
        parcel.writeString(userWebsite)
        parcel.writeString(userBio)
        parcel.writeString(userLocation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserProfile> {
        override fun createFromParcel(parcel: Parcel): UserProfile {
            return UserProfile(parcel)
        }

        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }
    }
}
