/*
 * Sends userId under the key "userId"; Gson by default drops the key when userId is null.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserIdParam(
	@Expose
	@SerializedName("userId")
	val userId: String?
)
