/*
 * Holds a user's current plan, read from JSON by Gson and passed between Android components as a
 * Parcelable. Gson fills the nullable private fields from the keys named in each annotation, and
 * the public getters turn a missing value into an empty string or zero. The parcel constructor and
 * writeToParcel must keep the same field order, because a Parcel reads values back by position
 * alone.
 */
package com.torvofen.muro.talrevex.api

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CurrentPlan(@field:Expose @field:SerializedName("platform") private val _platform:String?,
                       @field:Expose @field:SerializedName("userId") private val _userId:Int?,
                       @field:Expose @field:SerializedName("productType") private val _productType:String?,
                       @field:Expose @field:SerializedName("renewDate") private val _renewDate:String?,
                       @field:Expose @field:SerializedName("paymentPeriod") private val _paymentPeriod:String?) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes: platform, userId, productType, renewDate,
     * paymentPeriod.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_platform)
        // Writes through the getter, so a null _userId is stored as 0 and comes back as 0, not
        // null.
        parcel.writeInt(userId)
        parcel.writeString(_productType)
        parcel.writeString(_renewDate)
        parcel.writeString(_paymentPeriod)
    }
    override fun describeContents(): Int {
        return 0
    }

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
