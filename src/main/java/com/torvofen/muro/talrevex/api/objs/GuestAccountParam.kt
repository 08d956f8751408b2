/*
 * Gson maps this class to and from a JSON object with the string keys "lang" and "country", in
 * that order.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GuestAccountParam(
    @Expose
    @SerializedName("lang")
    val lang: String,
    @Expose
    @SerializedName("country")
    val country: String
)
