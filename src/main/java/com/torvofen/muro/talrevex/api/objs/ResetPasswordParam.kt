/*
 * Request body with email, password and verification code as required strings; the code goes under
 * the JSON key verifyCode.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResetPasswordParam(
        @field:[Expose SerializedName("email")] val email: String,
        @field:[Expose SerializedName("password")] val password: String,
        @field:[Expose SerializedName("verifyCode")] val verifyCode: String
)
