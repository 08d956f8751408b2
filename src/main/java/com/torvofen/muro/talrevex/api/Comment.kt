/*
 * Immutable Gson-mapped comment record; commentId is bound to the JSON key id, and the other
 * fields use their own names as keys.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Comment (
    @Expose
    @SerializedName("id")
    val commentId:String,
    @Expose
    @SerializedName("userId")
    val userId:String,
    @Expose
    @SerializedName("userName")
    val userName:String,
    @Expose
    @SerializedName("content")
    val content:String,
    @Expose
    @SerializedName("photoUrl")
    val photoUrl:String
)
