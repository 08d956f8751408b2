/*
 * Context and Activity extensions that convert dp to pixels, read the theme's action bar height
 * and fetch the connectivity and Wi-Fi system services.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.util.TypedValue

fun Context.dpToPx(dp: Float): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

fun Context.getActionBarHeight(): Int {
    val tv = TypedValue ()
    // Themes without actionBarSize yield 0 instead of an error.
    return if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true))
        TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
    else 0
}

fun Context.getConnectivityManager() : ConnectivityManager {
    return this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
fun Activity.getWifiManager() : WifiManager {
    // Fetched through the application context, not the activity.
    return this.application.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
}
