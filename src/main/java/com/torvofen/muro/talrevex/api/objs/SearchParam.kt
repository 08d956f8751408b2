/*
 * Request body sending one required search keyword under the JSON key keyword.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchParam(
        @field:[Expose SerializedName("keyword")] val keyword: String
)
