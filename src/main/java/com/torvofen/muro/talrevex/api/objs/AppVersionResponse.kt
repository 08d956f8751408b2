/*
 * BaseResponse subclass that adds androidVersion, read as a string from the JSON key
 * android_version.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppVersionResponse (

    @field:[SerializedName("android_version") Expose]
    val androidVersion: String
        ) : BaseResponse()
