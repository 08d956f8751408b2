/*
 * Gson-mapped listing record with title, price, photo URL, link and an external id; each var is
 * bound to the JSON key in its @SerializedName.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Arranger(
    @Expose
    @SerializedName("title")
    var title:String,
    @Expose
    @SerializedName("price")
    var price:Float,
    @Expose
    @SerializedName("photoUrl")
    var photoUrl:String,
    @Expose
    @SerializedName("link")
    var link:String,
    @Expose
    @SerializedName("fiverrId")
    var fiverrId:String
)
