/*
 * Gson model for a message carrying one boolean under the key offline_changed.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OfflineChanged (

    @Expose
    @SerializedName("offline_changed")
    val offlineChanged: Boolean
)
