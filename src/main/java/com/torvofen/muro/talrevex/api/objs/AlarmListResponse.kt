package com.torvofen.muro.talrevex.api.objs

import com.torvofen.muro.talrevex.api.TalreVexAlarm
import o8.Expose
import o8.SerializedName

/**
 * The TalreVexAlarm list is read from "data" but held as arrangerList.
 */
data class AlarmListResponse (
    @field:[SerializedName("data") Expose]
    val arrangerList: List<TalreVexAlarm>
) : BaseResponse()
