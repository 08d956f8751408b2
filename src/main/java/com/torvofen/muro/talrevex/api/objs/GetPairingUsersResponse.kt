/*
 * Gson reads the response's JSON "data" array into pairingUsers, a list of MemberBasicInfo; the
 * remaining fields come from BaseResponse.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.MemberBasicInfo

data class GetPairingUsersResponse(
    @Expose
    @SerializedName("data")
    val pairingUsers: List<MemberBasicInfo>
) : BaseResponse()
