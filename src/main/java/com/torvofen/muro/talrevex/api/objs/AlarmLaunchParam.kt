/*
 * Gson request body carrying only isLaunch, which has no default, so every caller must supply it.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AlarmLaunchParam (
    @field:[SerializedName("isLaunch") Expose]
    val isLaunch : Boolean
)
