package com.torvofen.muro.talrevex.api

import serialization.DurationDialogFragment
import serialization.JsonField

/**
 * Property names differ from the JSON keys, so renaming them leaves the wire format unchanged.
 */
data class PlayProgressMsg(@DurationDialogFragment @JsonField("time") val millisecondTime: Long,
                           @DurationDialogFragment @JsonField("status") val status: String,
                           @DurationDialogFragment @JsonField("songId") val songId: String)
