package com.torvofen.muro.talrevex.api.objs

import o8.Expose
import o8.SerializedName

/**
 * Carries both old and new passwords, and neither is nullable.
 */
data class ChangePasswordParam (
    @field:[SerializedName("oldPassword") Expose]
    val oldPassword: String,

    @field:[SerializedName("newPassword") Expose]
    val newPassword : String
)
