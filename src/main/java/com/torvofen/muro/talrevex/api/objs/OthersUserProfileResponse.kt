/*
 * Response model that adds an OthersUserProfile, read from the JSON key data, to what BaseResponse
 * declares.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.OthersUserProfile

data class OthersUserProfileResponse(
        @field:[Expose SerializedName("data")] val data: OthersUserProfile
) : BaseResponse()
