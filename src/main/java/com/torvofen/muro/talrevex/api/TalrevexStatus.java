/*
 * Names the states a Talrevex session can report: MQTT connection, readiness, reset, preparation,
 * playback, pausing, seeking and release. getEntries returns one EnumEntries list built at class
 * load, in declaration order.
 */
package com.torvofen.muro.talrevex.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TalrevexStatus {
    Init,
    MqttConnecting,
    MqttConnectOk,
    MqttConnectFail,
    MqttConnectionLost,
    OnlineReady,
    Offline,
    AuthenticationExpired,
    Resetting,
    ResetOk,
    Error,
    Busy,
    WaitingStopSignal,
    Stopped,
    Preparing,
    Prepared,
    PrepareFail,
    WaitingPlaySignal,
    Playing,
    PlayProgress,
    PlaySongDone,
    WaitingPauseSignal,
    Paused,
    ProgressSeeking,
    SeekingStop,
    Interrupt,
    TalrevexTakeOver,
    TalrevexMultiUser,
    MqttReleasing,
    MqttReleased;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TalrevexStatus> getEntries() {
        return $ENTRIES;
    }
}
