/*
 * Wraps a single isUsed boolean, read from the JSON key of that name.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckUserNameResponse(
    @Expose
    @SerializedName("isUsed")
    val isUsed: Boolean
): BaseResponse()
