/*
 * Gson sends the bio text under the JSON key "description", not "bio".
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateUserBioParam(
	@Expose
	@SerializedName("description")
	val description: String
)
