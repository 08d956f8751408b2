/*
 * Request body that sets one notification option, named by key, to a boolean value.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateNotificationConfigParam(
    @Expose @SerializedName("key") val key: String,
    @Expose @SerializedName("value") val value: Boolean
)
