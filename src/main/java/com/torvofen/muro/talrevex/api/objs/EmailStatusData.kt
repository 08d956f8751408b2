/*
 * The JSON key isActive is read into the property isActivate, so the two names differ.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EmailStatusData(
    @Expose
    @SerializedName("isActive")
    val isActivate: Boolean
): BaseResponse()
