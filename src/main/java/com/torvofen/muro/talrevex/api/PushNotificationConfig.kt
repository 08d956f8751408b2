/*
 * Describes one push notification setting by name, key and category, with value as its on/off
 * state; value is a var, so the flag can be changed in place.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PushNotificationConfig(@Expose @SerializedName("name") val name: String,
                                  @Expose @SerializedName("key") val key: String,
                                  @Expose @SerializedName("category") val category: String,
                                  @Expose @SerializedName("value") var value: Boolean)
