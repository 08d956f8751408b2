package com.torvofen.muro.talrevex.api.objs

import com.torvofen.muro.talrevex.api.TalreVexAlarm
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The TalreVexAlarm list is read from "data" but held as arrangerList.
 */
data class AlarmListResponse (
    @field:[SerializedName("data") Expose]
    val arrangerList: List<TalreVexAlarm>
) : BaseResponse()
