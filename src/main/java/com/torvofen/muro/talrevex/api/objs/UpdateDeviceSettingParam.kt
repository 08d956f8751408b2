/*
 * Request body of device settings where every field is nullable; Gson by default leaves null
 * fields out of the JSON unless serializeNulls is enabled.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateDeviceSettingParam(
    @Expose @SerializedName("displayName") val displayName: String?,
    @Expose @SerializedName("motorSpeed") val motorSpeed: Int?,
    @Expose @SerializedName("motorAftTime") val motorAftTime: Int?,
    @Expose @SerializedName("dstEnabled") val dstEnabled: Boolean?,
    @Expose @SerializedName("dstOffsetMinutes") val dstOffsetMinutes: Int?,
)
