package util

import android.os.Bundle

/** The int stored under key in bundle, or defaultValue when there is no bundle or no such key. */
fun getInt(bundle: Bundle?, key: String, defaultValue: Int): Int = bundle?.getInt(key, defaultValue) ?: defaultValue
