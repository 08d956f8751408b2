package com.torvofen.muro.talrevex.api

import serialization.DurationDialogFragment
import serialization.JsonField

/**
 * value is mutable so a toggle can be applied to an existing config before it is sent back.
 */
data class PushNotificationConfig(@DurationDialogFragment @JsonField("name") val name: String,
                                  @DurationDialogFragment @JsonField("key") val key: String,
                                  @DurationDialogFragment @JsonField("category") val category: String,
                                  @DurationDialogFragment @JsonField("value") var value: Boolean)
