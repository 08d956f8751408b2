/*
 * Gson model for a message with two string fields, mapped to the JSON keys action and songId.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TalrevexPreparedMsg (

    @Expose
    @SerializedName("action")
    val action: String,

    @Expose
    @SerializedName("songId")
    val songId: String
)
