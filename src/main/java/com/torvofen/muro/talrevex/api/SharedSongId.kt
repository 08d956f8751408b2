package com.torvofen.muro.talrevex.api

import serialization.DurationDialogFragment
import serialization.JsonField

/**
 * Wraps a single id so it serializes as an object with a songId key, not a bare string.
 */
data class SharedSongId(@DurationDialogFragment @JsonField("songId") val songId: String)
