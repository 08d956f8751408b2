/*
 * Holds the delete token received as JSON and passed between Android components as a Parcelable.
 * The getter gives an empty string when the token is missing.
 */
package com.torvofen.muro.talrevex.api

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeleteAccount (
    @field:Expose @field:SerializedName("deleteToken") private val _deleteToken:String?) : Parcelable {
    /**
     * A null string read from the parcel becomes an empty token here, so a round trip never
     * restores null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_deleteToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    val deleteToken: String
        get() = _deleteToken ?: ""

    companion object CREATOR : Parcelable.Creator<DeleteAccount> {
        override fun createFromParcel(parcel: Parcel): DeleteAccount {
            return DeleteAccount(parcel)
        }

        override fun newArray(size: Int): Array<DeleteAccount?> {
            return arrayOfNulls(size)
        }
    }
}
