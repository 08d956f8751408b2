package com.torvofen.muro.talrevex.api

import android.os.Parcel
import android.os.Parcelable
import o8.a_2
import o8.c_2

data class GuestAccount(
        @a_2
        @c_2("password")
        private val _password: String?,
        @a_2
        @c_2("email")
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

        companion object CREATOR : Parcelable.Creator<GuestAccount> {
                override fun createFromParcel(parcel: Parcel): GuestAccount {
                        return GuestAccount(parcel)
                }

                override fun newArray(size: Int): Array<GuestAccount?> {
                        return arrayOfNulls(size)
                }
        }
}
