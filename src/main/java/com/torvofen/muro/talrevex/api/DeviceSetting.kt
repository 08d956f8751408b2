/*
 * Carries one device's display name, motor speed, motorAftTime, dst flag and offset in minutes,
 * mapped by Gson from the JSON keys named in each annotation.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeviceSetting(
    @field:Expose @field:SerializedName("displayName") val displayName: String,
    @field:Expose @field:SerializedName("motorSpeed") val motorSpeed: Int,
    @field:Expose @field:SerializedName("motorAftTime") val motorAftTime: Int,
    @field:Expose @field:SerializedName("dstEnabled") val dstEnabled: Boolean,
    @field:Expose @field:SerializedName("dstOffsetMinutes") val dstOffsetMinutes: Int
)
