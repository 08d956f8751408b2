/*
 * Gson reads the response's JSON "data" array into torvoNixList, a list of TorvoNixSimple that
 * stays reassignable because it is a var.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.TorvoNixSimple

data class TorvoNixListPageResponse(
    @Expose
    @SerializedName("data")
    var torvoNixList: List<TorvoNixSimple>
) : BasePageResponse()
