/*
 * Request body with a required package name and a publish flag that stays false unless the caller
 * sets it.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PackageParam(
        @field:[Expose SerializedName("packageName")] val packageName: String,
        @field:[Expose SerializedName("isPublish")] val isPublish: Boolean = false
)
