package com.torvofen.muro.talrevex.api.objs

import com.torvofen.muro.talrevex.api.Arranger
import o8.Expose
import o8.SerializedName

/**
 * The Arranger entries are read from the "data" key of the response.
 */
data class ArrangerListResponse (
    @field:[SerializedName("data") Expose]
    val arrangerList: List<Arranger>
) : BaseResponse()
