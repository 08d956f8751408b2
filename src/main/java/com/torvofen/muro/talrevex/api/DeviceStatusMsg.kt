/*
 * Gson model of a status payload, read from its device_status JSON field.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeviceStatusMsg(
        @Expose
        @SerializedName("device_status")
        val deviceStatus: String
)
