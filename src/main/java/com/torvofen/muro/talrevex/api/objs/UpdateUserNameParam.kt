/*
 * Wraps one name string, which Gson serialises under the JSON key "name".
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateUserNameParam(
	@Expose
	@SerializedName("name")
	val name: String
)
