package com.torvofen.muro.talrevex.api

import serialization.DurationDialogFragment
import serialization.JsonField

/**
 * msec is sent as a string, not a number. type defaults to "music" when omitted.
 */
data class PrepareMusicMsg(@DurationDialogFragment @JsonField("songId") private val songId: String,
                           @DurationDialogFragment @JsonField("type") private val type: String = "music",
                           @DurationDialogFragment @JsonField("msec") private val msec: String,
                           @DurationDialogFragment @JsonField("ctrl_id") private val ctrlID: String)
