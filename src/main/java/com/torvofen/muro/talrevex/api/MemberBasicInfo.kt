/*
 * Carries a member's photo URL, name and user id. It is filled from JSON, where the key name maps
 * to userName, and it is passed between Android components as a Parcelable. The fields are written
 * and read back in one fixed order, so the two sides stay in step.
 */
package com.torvofen.muro.talrevex.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MemberBasicInfo(
    @Expose
    @SerializedName("photoUrl")
    val photoUrl: String,
    @Expose
    @SerializedName("name")
    val userName: String,
    @Expose
    @SerializedName("userId")
    val userId: String
): Parcelable {
    /**
     * Reads the three strings in the same order writeToParcel wrote them. A null string becomes an
     * empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photoUrl)
        parcel.writeString(userName)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberBasicInfo> {
        override fun createFromParcel(parcel: Parcel): MemberBasicInfo {
            return MemberBasicInfo(parcel)
        }

        override fun newArray(size: Int): Array<MemberBasicInfo?> {
            return arrayOfNulls(size)
        }
    }
}
