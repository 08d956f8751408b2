package com.torvofen.muro.talrevex.api

import o8.a_2
import o8.c_2

/**
 * Two instances are equal exactly when their ctrlID strings match.
 */
data class CtrlIDMsg(
    @a_2
    @c_2("ctrl_id")
    val ctrlID:String
)
