/*
 * Forwards media-session commands to a MuroStateMachine and republishes its state changes as
 * PlaybackStateCompat. The constructor builds a MuroMqttClient whose MqttEventHandler turns client
 * events into playback events, connection states and online broadcasts. It also gives the machine
 * two callbacks: completion calls the listener's onPlaybackStopped, and a state change goes to
 * publishPlaybackState. The control methods read the machine's playback context or player event to
 * choose which event to send, so the playback state lives in the machine and this adapter keeps
 * none of its own.
 */
package app.mqtt;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MqttInfo;
import com.torvofen.muro.talrevex.home.player.MediaPlayerBase;
import com.torvofen.muro.talrevex.home.player.PlaybackStateListener;

import kotlin.Unit;

public final class TalrevexPlayerAdapterV2 extends MediaPlayerBase {
    public static final Companion COMPANION = new Companion(null);

    private final MuroStateMachine stateMachine;
    private final PlaybackStateListener playbackInfoListener;
    /**
     * Used only to send the online-status broadcasts, which setPackage limits to this app's own
     * package.
     */
    private final Context context2;

    /**
     * Ctrl, prepare and play events become PlaybackEvents, and device events become
     * ConnectionStates plus a broadcast. A lost connection resets the player state to Ready.
     * onCtrlOnline and onCtrlOffline do nothing.
     */
    public final class MqttEventHandler implements MuroMqttClient.MqttEventListener {
        @Override
        public void onCtrlOnline() {
        }

        @Override
        public void onCtrlOffline() {
        }

        @Override
        public void onCtrlReady() {
            stateMachine.handlePlaybackEvent(PlaybackEvent.Idle.INSTANCE);
        }

        @Override
        public void onCtrlTakeover() {
            // A takeover of the ctrl is handled as a Stop of local playback.
            stateMachine.handlePlaybackEvent(PlaybackEvent.Stop.INSTANCE);
        }

        @Override
        public void onDeviceOnline() {
            // Online maps to Connecting, not Connected; Connected comes only from onDeviceOpl.
            stateMachine.updateConnectionState(ConnectionState.Connecting.INSTANCE);
            context2.sendBroadcast(new Intent("com.torvofen.muro.talrevex.MURO_BOX_STATUS")
                    .putExtra("is_muro_box_online", true)
                    .setPackage(context2.getPackageName()));
        }

        @Override
        public void onDeviceOffline() {
            // Only offline broadcasts false. Updating, OPL and unknown devices all broadcast true.
            stateMachine.updateConnectionState(ConnectionState.Disconnected.INSTANCE);
            context2.sendBroadcast(new Intent("com.torvofen.muro.talrevex.MURO_BOX_STATUS")
                    .putExtra("is_muro_box_online", false)
                    .setPackage(context2.getPackageName()));
        }

        @Override
        public void onDeviceUpdating() {
            // Updating sets the Closed connection state, yet the broadcast still reports online.
            stateMachine.updateConnectionState(ConnectionState.Closed.INSTANCE);
            context2.sendBroadcast(new Intent("com.torvofen.muro.talrevex.MURO_BOX_STATUS")
                    .putExtra("is_muro_box_online", true)
                    .setPackage(context2.getPackageName()));
        }

        @Override
        public void onDeviceOpl() {
            stateMachine.updateConnectionState(ConnectionState.Connected.INSTANCE);
            context2.sendBroadcast(new Intent("com.torvofen.muro.talrevex.MURO_BOX_STATUS")
                    .putExtra("is_muro_box_online", true)
                    .setPackage(context2.getPackageName()));
        }

        @Override
        public void onDeviceUnknown() {
            // Unknown maps to Failed, but the broadcast still reports online.
            stateMachine.updateConnectionState(ConnectionState.Failed.INSTANCE);
            context2.sendBroadcast(new Intent("com.torvofen.muro.talrevex.MURO_BOX_STATUS")
                    .putExtra("is_muro_box_online", true)
                    .setPackage(context2.getPackageName()));
        }

        @Override
        public void onPrepareReady(String hashCode) {
            // A null hash throws here, so no event reaches the machine; the handlers below do the
            // same.
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            stateMachine.handlePlaybackEvent(new PlaybackEvent.PrepareSuccess(hashCode));
        }

        @Override
        public void onPrepareBusy(String hashCode) {
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            stateMachine.handlePlaybackEvent(new PlaybackEvent.PrepareBusy(hashCode));
        }

        @Override
        public void onPrepareFailure(String hashCode) {
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            stateMachine.handlePlaybackEvent(new PlaybackEvent.PrepareFailure(hashCode));
        }

        @Override
        public void onPlayStarted(String hashCode, long time) {
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            // The reported time travels inside the event, so the machine, not this adapter, holds
            // the position.
            stateMachine.handlePlaybackEvent(new PlaybackEvent.PlaySuccess(hashCode, time));
        }

        @Override
        public void onPlayPaused(String hashCode, long time) {
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            stateMachine.handlePlaybackEvent(new PlaybackEvent.PauseSuccess(hashCode, time));
        }

        @Override
        public void onPlayEnded(String hashCode, long time) {
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            stateMachine.handlePlaybackEvent(new PlaybackEvent.EndSuccess(hashCode, time));
        }

        @Override
        public void onConnectionLost(Throwable cause) {
            // A lost connection goes through handleMqttEvent with Ready rather than through a
            // PlaybackEvent.
            stateMachine.handleMqttEvent(PlayerState.Ready.INSTANCE);
        }
    }

    /**
     * tagResolver becomes the machine's StateMachineListener. A null for any of the four arguments
     * throws before any field is set.
     */
    public TalrevexPlayerAdapterV2(final Context context, final PlaybackStateListener listener, final MqttInfo mqttInfo, final MuroStateMachine.StateMachineListener tagResolver) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "playbackInfoListener");
        Intrinsics.checkNotNullParameter(mqttInfo, "mqttInfo");
        Intrinsics.checkNotNullParameter(tagResolver, "stateMachineListener");
        this.context2 = context;
        this.playbackInfoListener = listener;

        // Captured by the two lambdas so that they route to the static helpers with this instance.
        final TalrevexPlayerAdapterV2 self = this;

        this.stateMachine = new MuroStateMachine(
                new MuroMqttClient(context, mqttInfo.getUsername(), mqttInfo.getPassword(), mqttInfo.getDeviceSn(), new MqttEventHandler()),
                tagResolver,
                () -> onPlaybackCompleted(self),
                (state, songId, hashCode, timestamp) -> onPlaybackStateChanged(self, (int) state, songId, hashCode, (long) timestamp));
        // Puts the machine into Loading as the last step of construction.
        this.stateMachine.handleMqttEvent(PlayerState.Loading.INSTANCE);
    }

    /**
     * Returns Unit to fit the callback's Kotlin function type.
     */
    private static final Unit onPlaybackCompleted(TalrevexPlayerAdapterV2 it) {
        Log.i("MuroboxPlayerAdapterV2", "playerPlaybackCompleted");
        it.playbackInfoListener.onPlaybackStopped();
        return Unit.INSTANCE;
    }

    private static final Unit onPlaybackStateChanged(TalrevexPlayerAdapterV2 self, int state, String songId, String hashCode, long timestamp) {
        // A null songId or hashCode throws here, so the listener never gets a state that lacks
        // either id.
        Intrinsics.checkNotNullParameter(songId, "songId");
        Intrinsics.checkNotNullParameter(hashCode, "hashCode");
        Log.i("MuroboxPlayerAdapterV2", "playerPlaybackStateChanged");
        self.publishPlaybackState(state, songId, hashCode, timestamp);
        return Unit.INSTANCE;
    }

    /**
     * Unlike TalrevexPlayerAdapter, the position is the machine's timestamp, and songId and
     * hashCode always come from the same callback.
     */
    private final void publishPlaybackState(int state, String songId, String hashCode, long timestamp) {
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder().setActions(566)
                .setState(state, timestamp, 1.0f);
        Bundle extras = new Bundle();
        extras.putString("songId", songId);
        extras.putString("hashCode", hashCode);
        extras.putString("player_adapter_type", "adapter_type_muro_box_player");
        this.playbackInfoListener.onPlaybackStateChanged(stateBuilder.setExtras(extras).build());
    }

    @Override
    protected void onPause() {
        // Only a Playing context sends Pause; any other context just logs.
        if ((this.stateMachine.getPlaybackContext() instanceof PlaybackContext.Playing)) {
            this.stateMachine.handlePlaybackEvent(new PlaybackEvent.Pause(this.stateMachine.getPlaybackContext().getHashCode()));
        } else {
            Log.e("MuroboxPlayerAdapterV2", "Muro Box is not playing");
        }
    }

    @Override
    protected void onPlay() {
        // Paused resumes with Play on the same hash. Ended and Idle re-prepare the context's song.
        // Any other context type falls through with no event and no log.
        PlaybackContext context = this.stateMachine.getPlaybackContext();
        if ((context instanceof PlaybackContext.Playing)) {
            Log.e("MuroboxPlayerAdapterV2", "Muro Box is already playing");
        } else if ((context instanceof PlaybackContext.Paused)) {
            this.stateMachine.handlePlaybackEvent(new PlaybackEvent.Play(this.stateMachine.getPlaybackContext().getHashCode()));
        } else if ((context instanceof PlaybackContext.Empty)) {
            Log.e("MuroboxPlayerAdapterV2", "Player is still in init state");
        } else if ((context instanceof PlaybackContext.Ended) || (context instanceof PlaybackContext.Idle)) {
            PlaybackContext current = this.stateMachine.getPlaybackContext();
            // Example: an Ended context holding song s, hash h, duration d and position p sends
            // Prepare(s, h, d, p), not Play.
            this.stateMachine.handlePlaybackEvent(new PlaybackEvent.Prepare(current.getSongId(), current.getHashCode(), current.getDuration(), current.getPosition()));
        }

    }

    @Override
    public void loadMetadata(MediaMetadataCompat metadata, long position) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        MediaDescriptionCompat description = metadata.getDescription();
        String songId = description != null ? description.getMediaId() : null;
        BaseBundle data = metadata.getBundle();
        // Unlike TalrevexPlayerAdapter, the media id and the "hash_code" entry are read separately,
        // and both plus duration must be present. getLong yields 0 for a missing key, so duration
        // is null only without a bundle.
        String hashCode = data != null ? data.getString("hash_code") : null;
        BaseBundle data2 = metadata.getBundle();
        Long duration = data2 != null ? data2.getLong("android.media.metadata.DURATION") : null;
        // Example: metadata with a media id but no bundle leaves hashCode and duration null, so
        // the call only logs.
        if (songId != null && hashCode != null && duration != null) {
            this.stateMachine.handlePlaybackEvent(new PlaybackEvent.Prepare(songId, hashCode, duration, position));
        } else {
            Log.e("MuroboxPlayerAdapterV2", "onPrepare error: songId and hashCode can't be null");
        }

    }

    @Override
    protected void onStop() {
        // When the context is already Idle, no End is sent. Instead state 1,
        // PlaybackStateCompat.STATE_STOPPED, is published with the context's ids, and its position
        // is used as the timestamp.
        if ((this.stateMachine.getPlaybackContext() instanceof PlaybackContext.Idle)) {
            Log.e("MuroboxPlayerAdapterV2", "Muro Box is already idle");
            PlaybackContext current = this.stateMachine.getPlaybackContext();
            this.publishPlaybackState(1, current.getSongId(), current.getHashCode(), current.getPosition());
        } else {
            // Any context other than Idle, including Empty, sends End with its hash code.
            this.stateMachine.handlePlaybackEvent(new PlaybackEvent.End(this.stateMachine.getPlaybackContext().getHashCode()));
        }

    }

    @Override
    public void release() {
        // pause() is only called when the machine reports playing.
        if (isPlaying()) {
            pause();
        }
    }

    public final void onTalrevexOnline() {
        // While the machine's player event is Play, nothing happens; otherwise the machine returns
        // to Loading.
        if (!(this.stateMachine.getPlayerEvent() instanceof PlayerEvent.Play)) {
            this.stateMachine.handleMqttEvent(PlayerState.Loading.INSTANCE);
        }
    }

    public final void connectAndContinue() {
        // Same Play guard as onTalrevexOnline; otherwise it moves the machine to Idle.
        if (!(this.stateMachine.getPlayerEvent() instanceof PlayerEvent.Play)) {
            this.stateMachine.handleMqttEvent(PlayerState.Idle.INSTANCE);
        }
    }

    public final void resetAndContinue() {
        // Only an Idle context is reset; in any other context the call is ignored without a log.
        if ((this.stateMachine.getPlaybackContext() instanceof PlaybackContext.Idle)) {
            this.stateMachine.handlePlaybackEvent(new PlaybackEvent.ResetAndContinue(this.stateMachine.getPlaybackContext().getHashCode()));
        }
    }

    @Override
    public void seekTo(long position) {
        // Every seek is forwarded with no state check here, unlike TalrevexPlayerAdapter.
        this.stateMachine.handlePlaybackEvent(new PlaybackEvent.SeekTo(position));
    }

    public final void requestPlay() {
        // This only moves the machine to Loading; no Play playback event is sent.
        this.stateMachine.handleMqttEvent(PlayerState.Loading.INSTANCE);
    }

    public final void requestPause() {
        // requestPause and requestStop both send Failed, so the machine cannot tell them apart by
        // this event.
        this.stateMachine.handleMqttEvent(PlayerState.Failed.INSTANCE);
    }

    public boolean isPlaying() {
        // Read by release to decide whether to pause.
        return this.stateMachine.isPlaying();
    }

    public void requestStop() {
        this.stateMachine.handleMqttEvent(PlayerState.Failed.INSTANCE);
    }

    /**
     * Holds no members; its marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
