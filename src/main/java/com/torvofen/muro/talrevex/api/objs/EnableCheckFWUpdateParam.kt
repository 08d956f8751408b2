/*
 * Request body whose Kotlin names differ from the snake_case JSON keys device_sn and
 * enable_check_firmware_update that Gson writes.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EnableCheckFWUpdateParam(
    @Expose
    @SerializedName("device_sn")
    val deviceSN: String,
    @Expose
    @SerializedName("enable_check_firmware_update")
    val shouldCheckUpdate: Boolean
)
