/*
 * Holds one followed user's photo URL, name and user id, mapped from the JSON keys photoUrl, name
 * and userId.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Following(
        @Expose
        @SerializedName("photoUrl")
        val photoUrl: String,
        @Expose
        @SerializedName("name")
        val userName: String,
        @Expose
        @SerializedName("userId")
        val userId: String
)
