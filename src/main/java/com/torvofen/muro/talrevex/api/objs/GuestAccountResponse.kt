/*
 * Gson reads the response's JSON "data" object into guestAccount as one GuestAccount, which stays
 * reassignable because it is a var.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.GuestAccount

data class GuestAccountResponse(
    @Expose
    @SerializedName("data")
    var guestAccount: GuestAccount
) : BasePageResponse()
