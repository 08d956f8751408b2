/*
 * BaseResponse subclass whose nullable activateData is read from the JSON data key as
 * EmailStatusData.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckMailStatusResponse (
    @field:[SerializedName("data") Expose]
    val activateData: EmailStatusData?
    ) : BaseResponse()
