/*
 * Gson reads the response's JSON "data" object into unpairingSummary as one UnpairingSummary; the
 * remaining fields come from BaseResponse.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.UnpairingSummary

data class GetMyUnpairingSummaryResponse(
    @Expose
    @SerializedName("data")
    val unpairingSummary: UnpairingSummary
) : BaseResponse()
