package com.torvofen.muro.talrevex.api.objs

import o8.Expose
import o8.SerializedName

/**
 * Request body carrying only the isLaunch flag for an alarm.
 */
data class AlarmLaunchParam (
    @field:[SerializedName("isLaunch") Expose]
    val isLaunch : Boolean
)
