/*
 * Gson reads the response's JSON "data" array into pairingDevices, a list of PairingDevice; the
 * remaining fields come from BaseResponse.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.PairingDevice

data class GetPairingDevicesResponse(
    @Expose
    @SerializedName("data")
    val pairingDevices: List<PairingDevice>
) : BaseResponse()
