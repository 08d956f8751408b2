/*
 * Pairs two LiveData values, one for the result and one for an error message.
 */
package com.torvofen.muro.talrevex.api.objs

import androidx.lifecycle.LiveData

data class ResponseData<T>(
        val data: LiveData<T>,
        val errorMsg: LiveData<String>
)
