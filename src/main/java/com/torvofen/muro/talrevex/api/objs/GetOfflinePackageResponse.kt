/*
 * Gson reads the response's JSON "data" object into offlinePackage as one PackageSimple; the
 * remaining fields come from BaseResponse.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.PackageSimple

data class GetOfflinePackageResponse(
    @Expose
    @SerializedName("data")
    val offlinePackage: PackageSimple
) : BaseResponse()
