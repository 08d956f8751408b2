/*
 * scanWifi uses this to sort repository results: swapping the arguments gives strongest first,
 * e.g. -40 before -70, and a null RSSI sorts last.
 */
package com.torvofen.muro.talrevex.home.setting.connect;

import com.torvofen.muro.talrevex.api.ConnectionScanWifi;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders access points by descending signal strength.
public final class RssiComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((ConnectionScanWifi.AP) second).getRssi(), ((ConnectionScanWifi.AP) first).getRssi());
    }
}
