package com.torvofen.muro.talrevex.api

import android.os.Parcel
import android.os.Parcelable
import serialization.DurationDialogFragment
import serialization.JsonField

data class PairingDevice(
    @DurationDialogFragment @JsonField("isBinding") val isBinding: Boolean,
    @DurationDialogFragment @JsonField("displayName") val displayName: String,
    @DurationDialogFragment @JsonField("deviceSn") val deviceSn: String
) : Parcelable {
    /**
     * Null strings from the parcel become "" because the properties are non-null.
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
     * Naming the companion CREATOR gives the static CREATOR field Parcelable requires.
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
