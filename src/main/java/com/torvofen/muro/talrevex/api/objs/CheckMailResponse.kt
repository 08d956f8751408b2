/*
 * BaseResponse subclass that reports isUsed for a mail check, plus an accountType that may be
 * null.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckMailResponse (

    @field:[SerializedName("isUsed")Expose]
    val isUsed : Boolean,
    @field:[SerializedName("accountType") Expose]
    val accountType : String?

) : BaseResponse()
