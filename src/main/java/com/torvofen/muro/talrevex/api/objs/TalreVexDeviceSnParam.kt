/*
 * Request body that serializes a single device serial under the key deviceSn.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TalreVexDeviceSnParam(
    @Expose
    @SerializedName("deviceSn") val deviceSn: String
)
