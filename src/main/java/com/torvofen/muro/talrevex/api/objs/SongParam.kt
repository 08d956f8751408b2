/*
 * Request body with a song's name, visibility, comment setting, time, description, category list
 * and code; the Kotlin property isSongPublic is written under the JSON key isPublic.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SongParam(
    @Expose @SerializedName("songName") val songName: String,
    @Expose @SerializedName("isPublic") val isSongPublic: Boolean,
    @Expose @SerializedName("isCommentOpen") val isCommentOpen: Boolean,
    @Expose @SerializedName("time") val time: Int,
    @Expose @SerializedName("description") val description: String,
    @Expose @SerializedName("categories") val categories: ArrayList<String>,
    @Expose @SerializedName("code") val code: String
)
