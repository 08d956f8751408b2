package com.torvofen.muro.talrevex.api.objs

import o8.a_2
import o8.c_2

/**
 * packageId is held as a String, not as a number.
 */
data class CreatePackageResponse(
    @a_2
    @c_2("packageId")
    val packageId: String
): BaseResponse()
