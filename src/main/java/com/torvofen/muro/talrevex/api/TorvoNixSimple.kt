/*
 * Holds a PackageSimple read from the JSON key package, paired with an integer count.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TorvoNixSimple(
    @Expose
    @SerializedName("count")
    val count: Int,
    @Expose
    @SerializedName("package")
    val packageData: PackageSimple
)
