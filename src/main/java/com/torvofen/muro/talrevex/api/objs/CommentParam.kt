/*
 * Request body with one field, serialized under the JSON key message.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CommentParam(
    @Expose
    @SerializedName("message")
    val message: String
)
