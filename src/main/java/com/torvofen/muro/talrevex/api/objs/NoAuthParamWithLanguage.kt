/*
 * Request body whose six optional fields Gson writes under the keys named in SerializedName; every
 * field defaults to null, so callers set only the ones a call needs.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NoAuthParamWithLanguage(
        @field:[Expose SerializedName("email")]
        val email: String?=null,

        @field:[Expose SerializedName("password")]
        val password: String?=null,

        @field:[Expose SerializedName("lang")]
        val langCode: String?=null,

        @field:[Expose SerializedName("country")]
        val country: String?=null,

        @field:[Expose SerializedName("token")]
        val token: String?=null,

        @field:[Expose SerializedName("accountType")]
        val accountType: String?=null
)
