/*
 * Holds one alarm record that Gson maps to and from JSON by the @SerializedName keys, and that
 * Android can pass between components as a Parcelable. The secondary constructor reads values in
 * exactly the order writeToParcel writes them, so both must change together whenever a field is
 * added, removed or reordered.
 */
package com.torvofen.muro.talrevex.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TalreVexAlarm (
    @Expose @SerializedName("alarmId") val alarmId: String?,
    @Expose @SerializedName("userId") val userId: String?,
    @Expose @SerializedName("alarmName") val alarmName: String?,
    @Expose @SerializedName("atTime") val utcTime: String?,
    @Expose @SerializedName("weekDays") val weekDays: List<String>?,
    @Expose @SerializedName("repeatMode") val duration: String?,
    @Expose @SerializedName("isLaunch") val isLaunch: Boolean?,
    @Expose @SerializedName("gmtOffset") var gmtOffsetSec: Int?,
    @Expose @SerializedName("playMode") val playMode: String?,
    @Expose @SerializedName("dstEnabled") val dstEnabled: Boolean?,
    @Expose @SerializedName("dstOffsetMinutes") var dstOffsetMinutes: Int?,
    @Expose @SerializedName("playPackage") val playPackage: PackageSimple?

) : Parcelable{
    /**
     * Null Boolean and Int fields were written as false and 0, so after a round trip they come
     * back non-null rather than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readParcelable(PackageSimple::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alarmId)
        parcel.writeString(userId)
        parcel.writeString(alarmName)
        parcel.writeString(utcTime)
        parcel.writeStringList(weekDays)
        parcel.writeString(duration)
        // null flags and offsets are written as false / 0
        parcel.writeByte(if (isLaunch == true) 1 else 0)
        parcel.writeInt(gmtOffsetSec ?: 0)
        parcel.writeString(playMode)
        parcel.writeByte(if (dstEnabled == true) 1 else 0)
        parcel.writeInt(dstOffsetMinutes ?: 0)
        // The nested PackageSimple is written with its class name, and the constructor reads it
        // back using PackageSimple's class loader.
        parcel.writeParcelable(playPackage, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel; newArray returns an array
     * filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<TalreVexAlarm> {
        override fun createFromParcel(parcel: Parcel): TalreVexAlarm {
            return TalreVexAlarm(parcel)
        }

        override fun newArray(size: Int): Array<TalreVexAlarm?> {
            return arrayOfNulls(size)
        }
    }
}
