/*
 * Gson reads the response's JSON "data" array of plain strings into categoryList; the remaining
 * fields come from BaseResponse.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetSupportCategoriesResponse(
    @Expose
    @SerializedName("data")
    val categoryList: List<String>
) : BaseResponse()
