package com.torvofen.muro.talrevex.api

import android.os.Parcel
import android.os.Parcelable

import o8.a_2
import o8.c_2

data class CurrentPlan(@field:a_2 @field:c_2("platform") private val _platform:String?,
                       @field:a_2 @field:c_2("userId") private val _userId:Int?,
                       @field:a_2 @field:c_2("productType") private val _productType:String?,
                       @field:a_2 @field:c_2("renewDate") private val _renewDate:String?,
                       @field:a_2 @field:c_2("paymentPeriod") private val _paymentPeriod:String?) : Parcelable {
    /**
     * Reads must follow the write order in writeToParcel exactly. Parcel values are positional, so
     * reordering either side shifts every field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_platform)
        // Writes the defaulted getter, so a null userId comes back as 0 after a parcel round trip.
        parcel.writeInt(userId)
        parcel.writeString(_productType)
        parcel.writeString(_renewDate)
        parcel.writeString(_paymentPeriod)
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * These getters map null to an empty string or 0, so callers never handle null.
     */
    val paymentPeriod: String
        get() = _paymentPeriod ?: ""

    val platform: String
        get() = _platform ?: ""

    val productType: String
        get() = _productType ?: ""

    val renewDate: String
        get() = _renewDate ?: ""

    val userId: Int
        get() = _userId ?: 0

    companion object CREATOR : Parcelable.Creator<CurrentPlan> {
        override fun createFromParcel(parcel: Parcel): CurrentPlan {
            return CurrentPlan(parcel)
        }

        override fun newArray(size: Int): Array<CurrentPlan?> {
            return arrayOfNulls(size)
        }
    }
}
