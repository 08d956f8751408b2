/*
 * Holds the share code read from the JSON key share_code, extending BaseResponse.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ShareCodeResponse(
    @Expose @SerializedName("share_code") val shareCode: String
) : BaseResponse()
