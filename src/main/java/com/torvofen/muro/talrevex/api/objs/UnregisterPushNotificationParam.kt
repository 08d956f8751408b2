/*
 * Request body pairing a channel name with a registrationId, both required non-null strings.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UnregisterPushNotificationParam(
    @Expose @SerializedName("channel") val channel: String,
    @Expose @SerializedName("registrationId") val registrationId: String
)
