package com.torvofen.muro.talrevex.api.objs

import o8.Expose
import o8.SerializedName

/**
 * activateData under "data" is nullable, so callers must handle its absence.
 */
data class CheckMailStatusResponse (
    @field:[SerializedName("data") Expose]
    val activateData: EmailStatusData?
    ) : BaseResponse()
