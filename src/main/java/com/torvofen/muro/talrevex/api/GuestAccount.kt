/*
 * Carries guest login credentials parsed from JSON and passed between Android components as a
 * Parcelable. The raw fields may be null from JSON, and the public getters turn null into an empty
 * string. writeToParcel writes the password, then the email, and the Parcel constructor reads them
 * back in that same order, so the two must stay in step.
 */
package com.torvofen.muro.talrevex.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GuestAccount(
        @Expose
        @SerializedName("password")
        private val _password: String?,
        @Expose
        @SerializedName("email")
        private val _email: String?
) : Parcelable {
        val password: String
                get() = _password ?: ""
        val email: String
                get() = _email ?: ""

        constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString() ?: ""
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(_password)
                parcel.writeString(_email)
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Android looks up the companion named CREATOR to rebuild instances and arrays from a
         * Parcel.
         */
        companion object CREATOR : Parcelable.Creator<GuestAccount> {
                override fun createFromParcel(parcel: Parcel): GuestAccount {
                        return GuestAccount(parcel)
                }

                override fun newArray(size: Int): Array<GuestAccount?> {
                        return arrayOfNulls(size)
                }
        }
}
