/*
 * Carries a pairable device's serial number, display name and binding flag, read from JSON by Gson
 * and passed between Android components as a Parcelable.
 */
package com.torvofen.muro.talrevex.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PairingDevice(
    @Expose @SerializedName("isBinding") val isBinding: Boolean,
    @Expose @SerializedName("displayName") val displayName: String,
    @Expose @SerializedName("deviceSn") val deviceSn: String
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; a null string from the parcel becomes empty,
     * so both text fields stay non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isBinding) 1 else 0)
        parcel.writeString(displayName)
        parcel.writeString(deviceSn)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR gives Android the static creator field it looks up by
     * name.
     */
    companion object CREATOR : Parcelable.Creator<PairingDevice> {
        override fun createFromParcel(parcel: Parcel): PairingDevice {
            return PairingDevice(parcel)
        }

        override fun newArray(size: Int): Array<PairingDevice?> {
            return arrayOfNulls(size)
        }
    }
}
