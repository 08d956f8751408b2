package com.torvofen.muro.talrevex.api.objs

import o8.a_2
import o8.c_2

/**
 * Property isActivate carries the label "isActive"; renaming the property leaves the label
 * unchanged.
 */
data class EmailStatusData(
    @a_2
    @c_2("isActive")
    val isActivate: Boolean
): BaseResponse()
