package com.torvofen.muro.talrevex.api.objs

import o8.a_2
import o8.c_2

/**
 * The only result field is isUsed, a non-null Boolean.
 */
data class CheckUserNameResponse(
    @a_2
    @c_2("isUsed")
    val isUsed: Boolean
): BaseResponse()
