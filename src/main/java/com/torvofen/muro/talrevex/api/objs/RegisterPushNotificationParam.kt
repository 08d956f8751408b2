/*
 * Request body pairing a channel with a registration id, both required strings sent under matching
 * JSON keys.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegisterPushNotificationParam(
        @field:[Expose SerializedName("channel")] val channel: String,
        @field:[Expose SerializedName("registrationId")] val registrationId: String
)
