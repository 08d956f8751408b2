package com.torvofen.muro.talrevex.api.objs

import com.torvofen.muro.talrevex.api.DeleteAccount
import o8.a_2
import o8.c_2

/**
 * The label "data" maps to deleteAccount, so the property name and label differ.
 */
data class DeleteAccountResponse(
    @a_2
    @c_2("data")
    val deleteAccount: DeleteAccount
): BaseResponse()
