/*
 * Same ordering as RssiComparator, used for AP lists parsed in onReceiveCustomData; a null RSSI
 * sorts after every non-null one.
 */
package com.torvofen.muro.talrevex.home.setting.connect;

import com.torvofen.muro.talrevex.api.ConnectionScanWifi;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders access points by descending signal strength.
public final class SignalStrengthComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((ConnectionScanWifi.AP) second).getRssi(), ((ConnectionScanWifi.AP) first).getRssi());
    }
}
