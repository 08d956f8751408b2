/*
 * Gson reads the response's JSON "data" object into customizedPackage as one PackageSimple; the
 * remaining fields come from BaseResponse.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.PackageSimple

data class GetCustomizedPackageResponse(
    @Expose
    @SerializedName("data")
    val customizedPackage: PackageSimple
) : BaseResponse()
