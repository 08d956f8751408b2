package com.torvofen.muro.talrevex.api.objs

import o8.Expose
import o8.SerializedName

/**
 * Only the android_version key is mapped, and it stays a String.
 */
data class AppVersionResponse (

    @field:[SerializedName("android_version") Expose]
    val androidVersion: String
        ) : BaseResponse()
