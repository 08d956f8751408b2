/*
 * Gson reads the response's JSON "data" array into configList, a list of PushNotificationConfig
 * that stays reassignable because it is a var.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.PushNotificationConfig

data class LoadPushNotificationConfigsResponse(
    @Expose
    @SerializedName("data")
    var configList: List<PushNotificationConfig>
) : BasePageResponse()
