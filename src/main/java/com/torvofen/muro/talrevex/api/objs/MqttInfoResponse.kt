/*
 * Gson model whose data object is read into one MqttInfo, added to the BaseResponse fields.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.MqttInfo

data class MqttInfoResponse(
    @Expose
    @SerializedName("data") val mqttInfo: MqttInfo
) : BaseResponse()
