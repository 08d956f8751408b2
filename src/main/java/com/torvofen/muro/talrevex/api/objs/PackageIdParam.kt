/*
 * Request body sending one package id, which may be null, under the key packageId.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PackageIdParam(
        @field:[Expose SerializedName("packageId")] val packageId: String?
)
