/*
 * BaseResponse subclass whose arrangerList is filled from the JSON data array of Arranger items.
 */
package com.torvofen.muro.talrevex.api.objs

import com.torvofen.muro.talrevex.api.Arranger
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ArrangerListResponse (
    @field:[SerializedName("data") Expose]
    val arrangerList: List<Arranger>
) : BaseResponse()
