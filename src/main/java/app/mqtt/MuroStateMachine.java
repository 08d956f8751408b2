/*
 * Coordinates playback on the talrevex over MQTT. It turns MQTT events, talrevex status events and
 * player events into state changes, into MuroMqttClient publish calls and into
 * StateMachineListener callbacks. Each public entry point dispatches on its current state to one
 * private handler. Player events reach their per-state handlers only while MQTT is Connected and
 * the talrevex is in Stop. Multi-step actions, such as stopping one song and then preparing the
 * next, are chained through short-lived listeners that setPlayerState and setTalrevexState notify.
 * A PlaybackPositionTicker advances the Playing position, and chosen player states are pushed out
 * through changePlaybackState.
 */
package app.mqtt;

import android.util.Log;

import app.adapter.DelayedCallbackKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * This class drives three linked state machines: the MQTT connection, the talrevex state and the
 * player state. Many transitions start a 20 s timer that applies only if the state has not moved
 * on by then.
 *
 * The comments name states and events by what they mean; their classes carry other names. MQTT
 * states Released, Connecting, Connected, Disconnecting and Disconnected are PlayerEvent.Release,
 * Pause, Play, Seek and Stop. MQTT events Connect, ConnectAndPlay, ConnectionLost and Disconnect
 * are PlayerState.Loading, Idle, Ready and Failed. The talrevex state Halted is
 * PlaybackSignal.Seek. Player states Ended, Reset, Waiting, Preparing, Loaded, Starting, Pausing
 * and Stopping are PlaybackContext.Idle, ResetOk, Ended, WillPrepare, Prepared, WillPlay,
 * WillPause and WillEnd. Player events Reset, Update, Stop, StopPlayer, Stopped, Playing, Paused,
 * Loaded, LoadFailed, LoadCancelled and ResetCompleted are PlaybackEvent.ResetAndContinue, SeekTo,
 * End, Stop, EndSuccess, PlaySuccess, PauseSuccess, PrepareSuccess, PrepareFailure, PrepareBusy
 * and Idle.
 */
public final class MuroStateMachine {

    public static final Companion Companion = new Companion(null);

    /**
     * Receives every outcome. Callbacks run synchronously inside the handlers, normally after the
     * related state field has been updated, so the listener can read the new state through the
     * getters.
     */
    private final StateMachineListener stateMachineListener;

    /**
     * Used to connect, to reset and to publish prepare, play, pause, stop and reset commands. In
     * every publish call shown, the success callback only logs, and the failure callback reports
     * onPlayerErrorOthers without changing any state.
     */
    private final MuroMqttClient muroMqttClient;

    /**
     * Invoked only from handlePlayerEventPlaying, when the talrevex reports Stopped within 2 s of
     * the song's duration.
     */
    private final Function0<Unit> playerPlaybackCompleted;

    /**
     * Receives a type, song id, hash and position from publishPlayerState. The duration is never
     * passed on.
     */
    private final Function4<Integer, String, String, Long, Unit> changePlaybackState;

    /**
     * Starts as Released and is changed only through setMqttState. Unlike the other two states, it
     * has no listener list.
     */
    private PlayerEvent mqttState;
    private PlaybackSignal talrevexState;
    /**
     * Starts as Empty, the only player state in which StopPlayer does nothing and Prepare is the
     * only event acted on.
     */
    private PlaybackContext playerState;
    /**
     * Stays null until the first setPlayerState call, so getPreviousPlayerState can return null.
     */
    private PlaybackContext previousPlayerState;

    /**
     * An entry leaves this list only through the timeout posted by addTalrevexStateListener. An
     * entry that has unregistered stays in the list, silenced by its flag.
     */
    private final List<Function1<PlaybackSignal, Unit>> talrevexStateListeners;

    /**
     * Handled the same way as talrevexStateListeners. Entries are removed only when their timeout
     * fires, not when they unregister.
     */
    private final List<Function1<PlaybackContext, Unit>> playerStateListeners;

    /**
     * Assigned only here. publishPlayMusic resets it and sets its start position, the Starting
     * handler starts it ticking, and the pause and stop paths pause it.
     */
    private PlaybackPositionTicker progressTracker;

    public MuroStateMachine(MuroMqttClient muroMqttClient, StateMachineListener stateMachineListener, Function0<Unit> playerPlaybackCompleted, Function4<? super Integer, ? super String, ? super String, ? super Long, Unit> changePlaybackState) {
        Intrinsics.checkNotNullParameter(muroMqttClient, "muroMqttClient");
        Intrinsics.checkNotNullParameter(stateMachineListener, "stateMachineListener");
        Intrinsics.checkNotNullParameter(playerPlaybackCompleted, "playerPlaybackCompleted");
        Intrinsics.checkNotNullParameter(changePlaybackState, "changePlaybackState");
        this.muroMqttClient = muroMqttClient;
        this.stateMachineListener = stateMachineListener;
        this.playerPlaybackCompleted = playerPlaybackCompleted;
        this.changePlaybackState = (Function4<Integer, String, String, Long, Unit>)changePlaybackState;
        this.mqttState = PlayerEvent.Release.INSTANCE;
        this.talrevexState = PlaybackSignal.Idle.INSTANCE;
        this.playerState = PlaybackContext.Empty.INSTANCE;
        this.talrevexStateListeners = new ArrayList<Function1<PlaybackSignal, Unit>>();
        this.playerStateListeners = new ArrayList<Function1<PlaybackContext, Unit>>();
        this.progressTracker = new PlaybackPositionTicker();
    }

    /**
     * Returns the MQTT connection state, which is one of Released, Connecting, Connected,
     * Disconnecting or Disconnected.
     */
    public final PlayerEvent getPlayerEvent() {
        return this.mqttState;
    }

    public final PlaybackContext getPlaybackContext() {
        return this.playerState;
    }

    /**
     * Null until the player state has changed at least once.
     */
    public final PlaybackContext getPreviousPlayerState() {
        return this.previousPlayerState;
    }

    /**
     * Only the Playing class counts. Starting, Pausing, Paused and Stopping all return false, and
     * the ticker callback relies on this to ignore ticks outside Playing.
     */
    public final boolean isPlaying() {
        return this.playerState instanceof PlaybackContext.Playing;
    }

    /**
     * The Connecting and Disconnecting handlers are empty, so any MQTT event that arrives while a
     * connect attempt is pending or while the client is being reset is dropped.
     */
    public final void handleMqttEvent(PlayerState mqttEvent) {
        Intrinsics.checkNotNullParameter(mqttEvent, "mqttEvent");
        PlayerEvent state = this.mqttState;
        if (state instanceof PlayerEvent.Release) {
            handleMqttEventReleased(mqttEvent);
        } else if (state instanceof PlayerEvent.Pause) {
            handleMqttEventConnecting(mqttEvent);
        } else if (state instanceof PlayerEvent.Play) {
            handleMqttEventConnected(mqttEvent);
        } else if (state instanceof PlayerEvent.Seek) {
            handleMqttEventDisconnecting(mqttEvent);
        } else {
            if (!(state instanceof PlayerEvent.Stop)) {
                throw new NoWhenBranchMatchedException();
            }
            handleMqttEventDisconnected(mqttEvent);
        }
    }

    /**
     * Dispatches on the current talrevex state. Each state maps to one handler.
     */
    public final void updateConnectionState(ConnectionState talrevexEvent) {
        Intrinsics.checkNotNullParameter(talrevexEvent, "talrevexEvent");
        PlaybackSignal state = this.talrevexState;
        if (state instanceof PlaybackSignal.Idle) {
            handleTalrevexEventIdle(talrevexEvent);
        } else if (state instanceof PlaybackSignal.Stop) {
            handleTalrevexEventStop(talrevexEvent);
        } else if (state instanceof PlaybackSignal.Init) {
            handleTalrevexEventInit(talrevexEvent);
        } else if (state instanceof PlaybackSignal.Play) {
            handleTalrevexEventPlay(talrevexEvent);
        } else if (state instanceof PlaybackSignal.Seek) {
            // The Halted state is handled by the method named handleTalrevexEventPlaying.
            handleTalrevexEventPlaying(talrevexEvent);
        } else {
            if (!(state instanceof PlaybackSignal.Pause)) {
                throw new NoWhenBranchMatchedException();
            }
            handleTalrevexEventPause(talrevexEvent);
        }
    }

    /**
     * Also re-entered from listener callbacks and from handlers that chain a second event, such as
     * Loaded chaining Play or Prepare chaining Stop. Each chained event therefore passes the MQTT
     * and talrevex checks again.
     */
    public final void handlePlaybackEvent(PlaybackEvent playerEvent) {
        Intrinsics.checkNotNullParameter(playerEvent, "playerEvent");
        // Player events are acted on only while MQTT is Connected and the talrevex is in Stop,
        // which serves as its ready state. Otherwise only Prepare has an effect: it records the
        // song as Ended so that a later ConnectAndPlay can prepare it again from the stored song,
        // hash and position.
        if (!(this.mqttState instanceof PlayerEvent.Play)) {
            handlePlayerEventDisconnected(playerEvent);
            return;
        }
        if (!(this.talrevexState instanceof PlaybackSignal.Stop)) {
            handlePlayerEventNotReady(playerEvent);
            return;
        }
        // StopPlayer is checked before the per-state dispatch, so it works from every player
        // state, including Starting, Pausing and Stopping. The only exception is Empty, which
        // stopPlayer ignores.
        if (playerEvent instanceof PlaybackEvent.Stop) {
            stopPlayer();
            return;
        }
        PlaybackContext state = this.playerState;
        if (state instanceof PlaybackContext.Empty) {
            handleDefaultPlayerEvent(playerEvent);
        } else if (state instanceof PlaybackContext.Idle) {
            handlePlayerEventEnded(playerEvent);
        } else if (state instanceof PlaybackContext.ResetOk) {
            handlePlayerEventReset(playerEvent);
        } else if (state instanceof PlaybackContext.Ended) {
            handlePlayerEventWaiting(playerEvent);
        } else if (state instanceof PlaybackContext.WillPrepare) {
            handlePlayerEventPreparing(playerEvent);
        } else if (state instanceof PlaybackContext.Prepared) {
            handlePlayerEventLoaded(playerEvent);
        } else if (state instanceof PlaybackContext.Resetting) {
            handlePlayerEventResetting(playerEvent);
        } else if (state instanceof PlaybackContext.WillPlay) {
            handlePlayerEventStarting(playerEvent);
        } else if (state instanceof PlaybackContext.Playing) {
            handlePlayerEventPlaying(playerEvent);
        } else if (state instanceof PlaybackContext.WillPause) {
            handlePlayerEventPausing(playerEvent);
        } else if (state instanceof PlaybackContext.Paused) {
            handlePlayerEventPaused(playerEvent);
        } else {
            if (!(state instanceof PlaybackContext.WillEnd)) {
                throw new NoWhenBranchMatchedException();
            }
            handlePlayerEventStopping(playerEvent);
        }
    }

    /**
     * Only Connect is acted on from Released. ConnectAndPlay, ConnectionLost and Disconnect leave
     * the state unchanged.
     */
    private final void handleMqttEventReleased(PlayerState mqttEvent) {
        if (mqttEvent instanceof PlayerState.Loading) {
            // Each attempt gets a fresh object, and the timer compares by reference. For example,
            // attempt 1 fails at 5 s and a Connect at 10 s starts attempt 2. When attempt 1's
            // timer fires at 20 s it sees attempt 2's object and does nothing.
            PlayerEvent.Pause connecting = new PlayerEvent.Pause();
            DelayedCallbackKt.postDelayed(20000L, () -> {
                if (this.mqttState == connecting) {
                    this.muroMqttClient.resetClient();
                    setMqttState(new PlayerEvent.Stop());
                    this.stateMachineListener.onMqttConnectingFailure(this);
                }
                return Unit.INSTANCE;
            });
            // Connecting is set before connect is called. A success or failure callback that ran
            // during connect therefore sets its own state after Connecting and is not overwritten
            // by it.
            setMqttState(connecting);
            this.muroMqttClient.connect(() -> {
                setMqttState(new PlayerEvent.Play());
                this.stateMachineListener.onMqttConnectingSuccess(this);
                return Unit.INSTANCE;
            }, () -> {
                setMqttState(new PlayerEvent.Stop());
                this.stateMachineListener.onMqttConnectingFailure(this);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Every MQTT event is ignored while connecting. Only the connect callbacks or the 20 s timer
     * move the state on from here.
     */
    private final void handleMqttEventConnecting(PlayerState mqttEvent) {
    }

    /**
     * Only ConnectionLost and Disconnect are acted on here. Both tear down the connection and
     * return the talrevex to Idle. They also end the current song, so the next Stop can be used to
     * prepare it again.
     */
    private final void handleMqttEventConnected(PlayerState mqttEvent) {
        // ConnectionLost arrives as PlayerState.Ready and Disconnect as PlayerState.Failed. The
        // flag only chooses which listener callback is made at the end.
        boolean connectionLost = mqttEvent instanceof PlayerState.Ready;
        if (!connectionLost && !(mqttEvent instanceof PlayerState.Failed)) {
            return;
        }
        // Disconnecting is held only for the duration of resetClient. Events that arrive during
        // that call reach the empty Disconnecting handler.
        setMqttState(new PlayerEvent.Seek());
        this.muroMqttClient.resetClient();
        setMqttState(new PlayerEvent.Stop());
        // Talrevex listeners hear Idle, but the StateMachineListener gets no onTalrevex callback
        // for it. After reconnecting, the talrevex must pass through Stop again before player
        // events are acted on.
        setTalrevexState(PlaybackSignal.Idle.INSTANCE);
        this.progressTracker.pause();
        // Ended keeps the song id and hash, so a later ConnectAndPlay can rebuild a Prepare from
        // playerState.
        PlaybackContext.Idle ended = PlaybackContext.toIdle(this.playerState, 0L, 1, null);
        setPlayerState(ended);
        publishPlayerState(1, ended);
        if (connectionLost) {
            this.stateMachineListener.onMqttConnectionLost(this);
        } else {
            this.stateMachineListener.onMqttNotConnected(this);
        }
    }

    /**
     * Every MQTT event is ignored while the client is being reset.
     */
    private final void handleMqttEventDisconnecting(PlayerState mqttEvent) {
    }

    /**
     * Both Connect and ConnectAndPlay start a new attempt from Disconnected, with the same 20 s
     * timeout. Only ConnectAndPlay goes on to resume the recorded song after success.
     */
    private final void handleMqttEventDisconnected(PlayerState mqttEvent) {
        if (mqttEvent instanceof PlayerState.Loading) {
            PlayerEvent.Pause connecting = new PlayerEvent.Pause();
            DelayedCallbackKt.postDelayed(20000L, () -> {
                if (this.mqttState == connecting) {
                    this.muroMqttClient.resetClient();
                    setMqttState(new PlayerEvent.Stop());
                    this.stateMachineListener.onMqttConnectingFailure(this);
                }
                return Unit.INSTANCE;
            });
            setMqttState(connecting);
            this.muroMqttClient.connect(() -> {
                setMqttState(new PlayerEvent.Play());
                this.stateMachineListener.onMqttConnectingSuccess(this);
                return Unit.INSTANCE;
            }, () -> {
                setMqttState(new PlayerEvent.Stop());
                this.stateMachineListener.onMqttConnectingFailure(this);
                return Unit.INSTANCE;
            });
        } else if (mqttEvent instanceof PlayerState.Idle) {
            PlayerEvent.Pause connecting = new PlayerEvent.Pause();
            DelayedCallbackKt.postDelayed(20000L, () -> {
                if (this.mqttState == connecting) {
                    this.muroMqttClient.resetClient();
                    setMqttState(new PlayerEvent.Stop());
                    this.stateMachineListener.onMqttConnectingFailure(this);
                }
                return Unit.INSTANCE;
            });
            setMqttState(connecting);
            this.muroMqttClient.connect(() -> {
                setMqttState(new PlayerEvent.Play());
                this.stateMachineListener.onMqttConnectingSuccess(this);
                // When the talrevex is already ready, the song recorded in playerState is prepared
                // at once. Otherwise a listener waits up to 20 s for the next Stop state, and if
                // none arrives the song is not resumed.
                if (this.talrevexState instanceof PlaybackSignal.Stop) {
                    PlaybackContext state = this.playerState;
                    // MQTT is already Connected at this point, so the Prepare reaches the
                    // per-state handler. From Ended it leads to handlePlayerEventEnded and
                    // publishPlayMusic.
                    handlePlaybackEvent(new PlaybackEvent.Prepare(state.getSongId(), state.getHashCode(), state.getDuration(), state.getPosition()));
                } else {
                    // resume the current song once the talrevex becomes ready
                    addTalrevexStateListener((newTalrevexState, unregister) -> {
                        if (newTalrevexState instanceof PlaybackSignal.Stop) {
                            unregister.invoke();
                            // The listener reads playerState when it fires, not when it was
                            // registered. If the recorded song changed in between, the newer song
                            // is prepared.
                            PlaybackContext state = this.playerState;
                            handlePlaybackEvent(new PlaybackEvent.Prepare(state.getSongId(), state.getHashCode(), state.getDuration(), state.getPosition()));
                        }
                        return Unit.INSTANCE;
                    }, 20000L);
                }
                return Unit.INSTANCE;
            }, () -> {
                setMqttState(new PlayerEvent.Stop());
                this.stateMachineListener.onMqttConnectingFailure(this);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * From Idle every talrevex event is accepted. The mapping is Connecting to Stop, Disconnected
     * to Init, Connected to Play, Closed to Halted and Failed to Pause. The other handlers use the
     * same mapping.
     */
    private final void handleTalrevexEventIdle(ConnectionState talrevexEvent) {
        PlaybackSignal newState;
        if (talrevexEvent instanceof ConnectionState.Connecting) {
            newState = PlaybackSignal.Stop.INSTANCE;
        } else if (talrevexEvent instanceof ConnectionState.Disconnected) {
            newState = PlaybackSignal.Init.INSTANCE;
        } else if (talrevexEvent instanceof ConnectionState.Connected) {
            newState = PlaybackSignal.Play.INSTANCE;
        } else if (talrevexEvent instanceof ConnectionState.Closed) {
            newState = PlaybackSignal.Seek.INSTANCE;
        } else {
            if (!(talrevexEvent instanceof ConnectionState.Failed)) {
                throw new NoWhenBranchMatchedException();
            }
            newState = PlaybackSignal.Pause.INSTANCE;
        }
        // Leaving Idle makes no StateMachineListener callback, even for the move into Stop. Only
        // the talrevex listeners registered through setTalrevexState hear it.
        setTalrevexState(newState);
    }

    /**
     * Stop is left on any event other than Connecting. Each exit pauses the ticker and ends the
     * current song at its default position before the listener hears about the new talrevex state.
     */
    private final void handleTalrevexEventStop(ConnectionState talrevexEvent) {
        if (!(talrevexEvent instanceof ConnectionState.Connecting)) {
            if (talrevexEvent instanceof ConnectionState.Disconnected) {
                // The talrevex state is set before the player state. Player listeners woken by the
                // Ended state below therefore already see a state other than Stop, so any Prepare
                // they dispatch is only recorded by handlePlayerEventNotReady.
                setTalrevexState(PlaybackSignal.Init.INSTANCE);
                this.progressTracker.pause();
                setPlayerState(PlaybackContext.toIdle(this.playerState, 0L, 1, null));
                publishPlayerState(1, this.playerState);
                this.stateMachineListener.onTalrevexOffline(this);
            } else if (talrevexEvent instanceof ConnectionState.Connected) {
                setTalrevexState(PlaybackSignal.Play.INSTANCE);
                this.progressTracker.pause();
                setPlayerState(PlaybackContext.toIdle(this.playerState, 0L, 1, null));
                publishPlayerState(1, this.playerState);
                this.stateMachineListener.onTalrevexOpl(this);
            } else if (talrevexEvent instanceof ConnectionState.Closed) {
                setTalrevexState(PlaybackSignal.Seek.INSTANCE);
                this.progressTracker.pause();
                setPlayerState(PlaybackContext.toIdle(this.playerState, 0L, 1, null));
                publishPlayerState(1, this.playerState);
                this.stateMachineListener.onTalrevexUpdating(this);
            } else {
                if (!(talrevexEvent instanceof ConnectionState.Failed)) {
                    throw new NoWhenBranchMatchedException();
                }
                setTalrevexState(PlaybackSignal.Pause.INSTANCE);
                this.progressTracker.pause();
                setPlayerState(PlaybackContext.toIdle(this.playerState, 0L, 1, null));
                publishPlayerState(1, this.playerState);
                this.stateMachineListener.onTalrevexUnknown(this);
            }
        }
    }

    /**
     * Each talrevex handler ignores the event that leads to its own state, so a repeated event
     * causes no state change and no listener callback. Here that event is Disconnected.
     */
    private final void handleTalrevexEventInit(ConnectionState talrevexEvent) {
        // Entering Stop from Init reports onTalrevexOnline but leaves the player state alone. A
        // song recorded as Ended waits for a Prepare, or for a talrevex listener added after a
        // ConnectAndPlay.
        if (talrevexEvent instanceof ConnectionState.Connecting) {
            setTalrevexState(PlaybackSignal.Stop.INSTANCE);
            this.stateMachineListener.onTalrevexOnline(this);
        }
        else if (!(talrevexEvent instanceof ConnectionState.Disconnected)) {
            if (talrevexEvent instanceof ConnectionState.Connected) {
                setTalrevexState(PlaybackSignal.Play.INSTANCE);
                this.stateMachineListener.onTalrevexOpl(this);
            }
            else if (talrevexEvent instanceof ConnectionState.Closed) {
                setTalrevexState(PlaybackSignal.Seek.INSTANCE);
                this.stateMachineListener.onTalrevexUpdating(this);
            }
            else {
                if (!(talrevexEvent instanceof ConnectionState.Failed)) {
                    throw new NoWhenBranchMatchedException();
                }
                setTalrevexState(PlaybackSignal.Pause.INSTANCE);
                this.stateMachineListener.onTalrevexUnknown(this);
            }
        }
    }

    /**
     * Here the repeated event is Connected, which falls through with no effect.
     */
    private final void handleTalrevexEventPlay(ConnectionState talrevexEvent) {
        if (talrevexEvent instanceof ConnectionState.Connecting) {
            setTalrevexState(PlaybackSignal.Stop.INSTANCE);
            this.stateMachineListener.onTalrevexOnline(this);
        }
        else if (talrevexEvent instanceof ConnectionState.Disconnected) {
            setTalrevexState(PlaybackSignal.Init.INSTANCE);
            this.stateMachineListener.onTalrevexOffline(this);
        }
        else if (!(talrevexEvent instanceof ConnectionState.Connected)) {
            if (talrevexEvent instanceof ConnectionState.Closed) {
                setTalrevexState(PlaybackSignal.Seek.INSTANCE);
                this.stateMachineListener.onTalrevexUpdating(this);
            }
            else {
                if (!(talrevexEvent instanceof ConnectionState.Failed)) {
                    throw new NoWhenBranchMatchedException();
                }
                setTalrevexState(PlaybackSignal.Pause.INSTANCE);
                this.stateMachineListener.onTalrevexUnknown(this);
            }
        }
    }

    /**
     * Serves the Halted state. Its repeated event is Closed, which falls through with no effect.
     */
    private final void handleTalrevexEventPlaying(ConnectionState talrevexEvent) {
        if (talrevexEvent instanceof ConnectionState.Connecting) {
            setTalrevexState(PlaybackSignal.Stop.INSTANCE);
            this.stateMachineListener.onTalrevexOnline(this);
        }
        else if (talrevexEvent instanceof ConnectionState.Disconnected) {
            setTalrevexState(PlaybackSignal.Init.INSTANCE);
            this.stateMachineListener.onTalrevexOffline(this);
        }
        else if (talrevexEvent instanceof ConnectionState.Connected) {
            setTalrevexState(PlaybackSignal.Play.INSTANCE);
            this.stateMachineListener.onTalrevexOpl(this);
        }
        else if (!(talrevexEvent instanceof ConnectionState.Closed)) {
            if (!(talrevexEvent instanceof ConnectionState.Failed)) {
                throw new NoWhenBranchMatchedException();
            }
            setTalrevexState(PlaybackSignal.Pause.INSTANCE);
            this.stateMachineListener.onTalrevexUnknown(this);
        }
    }

    /**
     * Failed is the repeated event here, and it reaches the final empty branch.
     */
    private final void handleTalrevexEventPause(ConnectionState talrevexEvent) {
        if (talrevexEvent instanceof ConnectionState.Connecting) {
            setTalrevexState(PlaybackSignal.Stop.INSTANCE);
            this.stateMachineListener.onTalrevexOnline(this);
        }
        else if (talrevexEvent instanceof ConnectionState.Disconnected) {
            setTalrevexState(PlaybackSignal.Init.INSTANCE);
            this.stateMachineListener.onTalrevexOffline(this);
        }
        else if (talrevexEvent instanceof ConnectionState.Connected) {
            setTalrevexState(PlaybackSignal.Play.INSTANCE);
            this.stateMachineListener.onTalrevexOpl(this);
        }
        else if (talrevexEvent instanceof ConnectionState.Closed) {
            setTalrevexState(PlaybackSignal.Seek.INSTANCE);
            this.stateMachineListener.onTalrevexUpdating(this);
        }
        else if (!(talrevexEvent instanceof ConnectionState.Failed)) {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Reached whenever MQTT is in any state other than Connected. Every event except Prepare is
     * dropped.
     */
    private final void handlePlayerEventDisconnected(PlaybackEvent playerEvent) {
        if (!(playerEvent instanceof PlaybackEvent.Prepare)) {
            return;
        }
        PlaybackEvent.Prepare prepare = (PlaybackEvent.Prepare) playerEvent;
        PlaybackContext.Idle ended = new PlaybackContext.Idle(prepare.getSongId(), prepare.getHashCode(), prepare.getDuration(), prepare.getPosition());
        setPlayerState(ended);
        publishPlayerState(1, ended);
        // onMqttConnectionLost is reported whatever the non-Connected MQTT state is, including
        // Released and Connecting.
        this.stateMachineListener.onMqttConnectionLost(this);
    }

    /**
     * The player state is recorded as Ended even though nothing is played. The listener then hears
     * the current talrevex state; Idle and Stop produce no callback.
     */
    private final void handlePlayerEventNotReady(PlaybackEvent playerEvent) {
        if (!(playerEvent instanceof PlaybackEvent.Prepare)) {
            return;
        }
        PlaybackEvent.Prepare prepare = (PlaybackEvent.Prepare) playerEvent;
        PlaybackContext.Idle ended = new PlaybackContext.Idle(prepare.getSongId(), prepare.getHashCode(), prepare.getDuration(), prepare.getPosition());
        setPlayerState(ended);
        publishPlayerState(1, ended);
        PlaybackSignal state = this.talrevexState;
        if (!(state instanceof PlaybackSignal.Idle) && !(state instanceof PlaybackSignal.Stop)) {
            if (state instanceof PlaybackSignal.Init) {
                this.stateMachineListener.onTalrevexOffline(this);
            } else if (state instanceof PlaybackSignal.Play) {
                this.stateMachineListener.onTalrevexOpl(this);
            } else if (state instanceof PlaybackSignal.Seek) {
                this.stateMachineListener.onTalrevexUpdating(this);
            } else {
                if (!(state instanceof PlaybackSignal.Pause)) {
                    throw new NoWhenBranchMatchedException();
                }
                this.stateMachineListener.onTalrevexUnknown(this);
            }
        }
    }

    /**
     * Before any song has been prepared, Prepare is the only event with an effect. Update, Stop
     * and the talrevex replies are ignored.
     */
    private final void handleDefaultPlayerEvent(PlaybackEvent event) {
        if (event instanceof PlaybackEvent.Prepare) {
            publishPlayMusic(((PlaybackEvent.Prepare) event).getSongId(), ((PlaybackEvent.Prepare) event).getHashCode(), ((PlaybackEvent.Prepare) event).getDuration(), ((PlaybackEvent.Prepare) event).getPosition());
        }
    }

    /**
     * Handles the Ended state. Prepare starts a song, a matching Reset resets the talrevex and
     * re-prepares the same song, and Update only moves the position.
     */
    private final void handlePlayerEventEnded(PlaybackEvent playerEvent) {
        if (playerEvent instanceof PlaybackEvent.Prepare) {
            PlaybackEvent.Prepare prepare = (PlaybackEvent.Prepare) playerEvent;
            publishPlayMusic(prepare.getSongId(), prepare.getHashCode(), prepare.getDuration(), prepare.getPosition());
        } else if (playerEvent instanceof PlaybackEvent.ResetAndContinue) {
            // A Reset for any hash other than the current song's is dropped.
            if (!Intrinsics.areEqual(this.playerState.getHashCode(), ((PlaybackEvent.ResetAndContinue) playerEvent).getHashCode())) {
                return;
            }
            // Resetting is built before the listener and timer so that both refer to this exact
            // object.
            PlaybackContext.Resetting resetting = PlaybackContext.toResetting(this.playerState, 0L, 1, null);
            // after the reset, prepare the same song again
            addPlayerStateListener((newPlayerState, unregister) -> {
                // The listener waits for ResetOk carrying the same song id and hash. It then
                // dispatches Prepare with ResetOk's position, which from ResetOk goes to
                // handlePlayerEventReset and publishPlayMusic.
                if (newPlayerState instanceof PlaybackContext.ResetOk && Intrinsics.areEqual(newPlayerState.getSongId(), resetting.getSongId())
                        && Intrinsics.areEqual(newPlayerState.getHashCode(), resetting.getHashCode())) {
                    unregister.invoke();
                    handlePlaybackEvent(new PlaybackEvent.Prepare(newPlayerState.getSongId(), newPlayerState.getHashCode(), newPlayerState.getDuration(), newPlayerState.getPosition()));
                }
                return Unit.INSTANCE;
            }, 20000L);
            // If no ResetCompleted arrives within 20 s, the song returns to Ended and
            // onPlayerNoResponse is reported. Any later state change, even to an equal value,
            // disarms this timer because the check is by reference.
            DelayedCallbackKt.postDelayed(20000L, () -> {
                PlaybackContext state = this.playerState;
                if (state == resetting) {
                    setPlayerState(PlaybackContext.toIdle(state, 0L, 1, null));
                    this.stateMachineListener.onPlayerNoResponse(this);
                }
                return Unit.INSTANCE;
            });
            // The listener was registered before this call and is notified by it, but Resetting
            // fails the listener's ResetOk check, so the listener keeps waiting.
            setPlayerState(resetting);
            // A failed publish only reports onPlayerErrorOthers. The state stays Resetting until
            // ResetCompleted arrives or the timer fires.
            this.muroMqttClient.publishReset(() -> {
                Log.i("MuroStateMachine", "publishMuroReset success");
                return Unit.INSTANCE;
            }, () -> {
                Log.i("MuroStateMachine", "publishMuroReset failure");
                this.stateMachineListener.onPlayerErrorOthers(this);
                return Unit.INSTANCE;
            });
        } else if (playerEvent instanceof PlaybackEvent.SeekTo) {
            // Update while Ended changes only the stored position. Nothing is published and the
            // ticker is not touched.
            setPlayerState(this.playerState.toIdle(((PlaybackEvent.SeekTo) playerEvent).getPosition()));
        }
    }

    /**
     * Handles the Reset state. Only Prepare has an effect, normally the one chained by the
     * listener in handlePlayerEventEnded.
     */
    private final void handlePlayerEventReset(PlaybackEvent playerEvent) {
        if (playerEvent instanceof PlaybackEvent.Prepare) {
            PlaybackEvent.Prepare prepare = (PlaybackEvent.Prepare) playerEvent;
            publishPlayMusic(prepare.getSongId(), prepare.getHashCode(), prepare.getDuration(), prepare.getPosition());
        }
    }

    /**
     * Handles the Waiting state. Update, Prepare and a Stop matching the current hash are acted
     * on.
     */
    private final void handlePlayerEventWaiting(PlaybackEvent playerEvent) {
        if (playerEvent instanceof PlaybackEvent.SeekTo) {
            // Update keeps the Waiting state and changes only its position.
            setPlayerState(this.playerState.toEnded(((PlaybackEvent.SeekTo) playerEvent).getPosition()));
        } else if (playerEvent instanceof PlaybackEvent.Prepare) {
            String currentSongId = this.playerState.getSongId();
            String currentHashCode = this.playerState.getHashCode();
            PlaybackEvent.Prepare prepare = (PlaybackEvent.Prepare) playerEvent;
            String nextSongId = prepare.getSongId();
            String nextHashCode = prepare.getHashCode();
            long nextDuration = prepare.getDuration();
            long nextPosition = prepare.getPosition();
            // stop the current song first, then prepare the next one
            addPlayerStateListener((newPlayerState, unregister) -> {
                if (newPlayerState instanceof PlaybackContext.Idle && Intrinsics.areEqual(newPlayerState.getSongId(), currentSongId)
                        && Intrinsics.areEqual(newPlayerState.getHashCode(), currentHashCode)) {
                    unregister.invoke();
                    handlePlaybackEvent(new PlaybackEvent.Prepare(nextSongId, nextHashCode, nextDuration, nextPosition));
                }
                return Unit.INSTANCE;
            }, 20000L);
            // The Stop carries the current hash, so it always matches. It moves the song to
            // Stopping, and a later Stopped moves it to Ended, which wakes the listener above to
            // dispatch Prepare. From Ended that Prepare reaches publishPlayMusic.
            handlePlaybackEvent(new PlaybackEvent.End(currentHashCode));
        } else if (playerEvent instanceof PlaybackEvent.End) {
            if (!Intrinsics.areEqual(this.playerState.getHashCode(), ((PlaybackEvent.End) playerEvent).getHashCode())) {
                return;
            }
            // Unlike Stop while Playing, this path does not publish the Stopping state through
            // changePlaybackState.
            PlaybackContext.WillEnd stopping = PlaybackContext.toWillEnd(this.playerState, 0L, 1, null);
            DelayedCallbackKt.postDelayed(20000L, () -> {
                PlaybackContext state = this.playerState;
                if (state == stopping) {
                    setPlayerState(PlaybackContext.toIdle(state, 0L, 1, null));
                    this.stateMachineListener.onPlayerNoResponse(this);
                }
                return Unit.INSTANCE;
            });
            setPlayerState(stopping);
            this.muroMqttClient.publishStop(() -> {
                Log.i("MuroStateMachine", "publishMuroStop success");
                return Unit.INSTANCE;
            }, () -> {
                Log.i("MuroStateMachine", "publishMuroStop failure");
                this.stateMachineListener.onPlayerErrorOthers(this);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Handles the Preparing state, waiting for the talrevex's answer to publishPrepareMusic.
     */
    private final void handlePlayerEventPreparing(PlaybackEvent playerEvent) {
        if (playerEvent instanceof PlaybackEvent.PrepareSuccess) {
            // A Loaded reply for another hash is ignored, and Preparing keeps its own timer.
            if (!Intrinsics.areEqual(this.playerState.getHashCode(), ((PlaybackEvent.PrepareSuccess) playerEvent).getHashCode())) {
                return;
            }
            PlaybackContext.Prepared loaded = PlaybackContext.toPrepared(this.playerState, 0L, 1, null);
            DelayedCallbackKt.postDelayed(20000L, () -> {
                PlaybackContext state = this.playerState;
                if (state == loaded) {
                    setPlayerState(PlaybackContext.toIdle(state, 0L, 1, null));
                    this.stateMachineListener.onPlayerNoResponse(this);
                }
                return Unit.INSTANCE;
            });
            // Loaded normally lasts only until the chained Play below moves the song to Starting.
            // Its timer then finds a different object and does nothing.
            setPlayerState(loaded);
            handlePlaybackEvent(new PlaybackEvent.Play(loaded.getHashCode()));
        } else if (playerEvent instanceof PlaybackEvent.PrepareFailure) {
            setPlayerState(PlaybackContext.toIdle(this.playerState, 0L, 1, null));
            this.stateMachineListener.onPrepareFailure(this);
        } else if (playerEvent instanceof PlaybackEvent.PrepareBusy) {
            setPlayerState(PlaybackContext.toIdle(this.playerState, 0L, 1, null));
            this.stateMachineListener.onPrepareBusy(this);
        }
    }

    /**
     * Handles the Loaded state. Only a Play carrying the current hash is acted on.
     */
    private final void handlePlayerEventLoaded(PlaybackEvent playerEvent) {
        if (playerEvent instanceof PlaybackEvent.Play) {
            if (!Intrinsics.areEqual(this.playerState.getHashCode(), ((PlaybackEvent.Play) playerEvent).getHashCode())) {
                return;
            }
            PlaybackContext.WillPlay starting = PlaybackContext.toWillPlay(this.playerState, 0L, 1, null);
            DelayedCallbackKt.postDelayed(20000L, () -> {
                PlaybackContext state = this.playerState;
                if (state == starting) {
                    setPlayerState(PlaybackContext.toIdle(state, 0L, 1, null));
                    this.stateMachineListener.onPlayerNoResponse(this);
                }
                return Unit.INSTANCE;
            });
            // Starting lasts until the talrevex reports Playing or the 20 s timer returns the song
            // to Ended.
            setPlayerState(starting);
            this.muroMqttClient.publishPlay(() -> {
                Log.i("MuroStateMachine", "publishMuroPlay success");
                return Unit.INSTANCE;
            }, () -> {
                Log.i("MuroStateMachine", "publishMuroPlay failure");
                this.stateMachineListener.onPlayerErrorOthers(this);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Handles the Resetting state. ResetCompleted is accepted without a hash check.
     */
    private final void handlePlayerEventResetting(PlaybackEvent playerEvent) {
        if (playerEvent instanceof PlaybackEvent.Idle) {
            // Setting ResetOk wakes the listener added in handlePlayerEventEnded. That listener
            // dispatches Prepare at once, moving the state to Preparing, so this timer usually
            // finds a different object.
            PlaybackContext.ResetOk reset = PlaybackContext.toResetOk(this.playerState, 0L, 1, null);
            DelayedCallbackKt.postDelayed(20000L, () -> {
                PlaybackContext state = this.playerState;
                if (state == reset) {
                    setPlayerState(PlaybackContext.toIdle(state, 0L, 1, null));
                    publishPlayerState(1, reset);
                }
                return Unit.INSTANCE;
            });
            setPlayerState(reset);
        }
    }

    /**
     * Handles the Starting state, waiting for the talrevex to report Playing for the current hash.
     */
    private final void handlePlayerEventStarting(PlaybackEvent playerEvent) {
        if (playerEvent instanceof PlaybackEvent.PlaySuccess) {
            String hashCode = this.playerState.getHashCode();
            PlaybackEvent.PlaySuccess started = (PlaybackEvent.PlaySuccess) playerEvent;
            if (!Intrinsics.areEqual(hashCode, started.getHashCode())) {
                return;
            }
            // The position comes from the talrevex's Playing report, so playback resumes from
            // where the talrevex says it is, not from the stored position.
            long position = started.getPosition();
            PlaybackContext.Playing playing = this.playerState.toPlaying(position);
            // The ticker is positioned before it starts, so ticks continue from the position the
            // talrevex reported rather than from an old one.
            this.progressTracker.setStoppedPosition(position);
            setPlayerState(playing);
            publishPlayerState(3, playing);
            // advance the position on every tick while the same song keeps playing
            this.progressTracker.startTicking(tick -> {
                long tickPosition = (long) tick;
                // Each tick reads the current state rather than the captured Playing object. Every
                // step therefore builds on the latest position and keeps the song's duration.
                PlaybackContext state = this.playerState;
                // Ticks that arrive after a pause, a stop or a change of song return here without
                // effect, even if the ticker is still running.
                if (!(isPlaying() && Intrinsics.areEqual(state.getSongId(), playing.getSongId()) && Intrinsics.areEqual(state.getHashCode(), playing.getHashCode()))) {
                    return Unit.INSTANCE;
                }
                // This worked example assumes a duration of 180000. A tick of 179000 publishes
                // that position. A tick of 180500 stops the ticker and publishes 180000 instead.
                // It then waits 20 s for the talrevex to report Stopped before forcing Ended at
                // position 0.
                if (tickPosition <= state.getDuration()) {
                    PlaybackContext.Playing progressed = state.toPlaying(tickPosition);
                    setPlayerState(progressed);
                    publishPlayerState(3, progressed);
                } else {
                    this.progressTracker.reset();
                    PlaybackContext.Playing fullDurationPlaying = state.toPlaying(state.getDuration());
                    setPlayerState(fullDurationPlaying);
                    publishPlayerState(3, fullDurationPlaying);
                    DelayedCallbackKt.postDelayed(20000L, () -> {
                        // The 20 s wait is disarmed by any state change after fullDurationPlaying,
                        // such as a Stopped report replacing it with Ended. If it runs, both
                        // onPlayerNoResponse and onPlayerZeroDurationIdle are reported.
                        if (this.playerState == fullDurationPlaying) {
                            PlaybackContext.Idle ended = fullDurationPlaying.toIdle(0L);
                            setPlayerState(ended);
                            publishPlayerState(1, ended);
                            this.stateMachineListener.onPlayerNoResponse(this);
                            this.stateMachineListener.onPlayerZeroDurationIdle(this);
                        }
                        return Unit.INSTANCE;
                    });
                }
                return Unit.INSTANCE;
            });
            // Reported after the state is Playing and the ticker has started, so the listener
            // already sees the new position.
            this.stateMachineListener.onPlayerStartPlaying(this);
        }
    }

    /**
     * Handles the Playing state. Prepare switches songs, a matching Pause or Stop is sent to the
     * talrevex, and a matching Stopped means the talrevex ended the song on its own.
     */
    private final void handlePlayerEventPlaying(PlaybackEvent playerEvent) {
        if (playerEvent instanceof PlaybackEvent.Prepare) {
            String currentSongId = this.playerState.getSongId();
            String currentHashCode = this.playerState.getHashCode();
            PlaybackEvent.Prepare prepare = (PlaybackEvent.Prepare) playerEvent;
            String nextSongId = prepare.getSongId();
            String nextHashCode = prepare.getHashCode();
            long nextDuration = prepare.getDuration();
            long nextPosition = prepare.getPosition();
            // pause, then stop the current song, then prepare the next one
            addPlayerStateListener((newPlayerState, unregister) -> {
                if (newPlayerState instanceof PlaybackContext.Paused && Intrinsics.areEqual(newPlayerState.getSongId(), currentSongId)
                        && Intrinsics.areEqual(newPlayerState.getHashCode(), currentHashCode)) {
                    unregister.invoke();
                    handlePlaybackEvent(new PlaybackEvent.End(currentHashCode));
                }
                return Unit.INSTANCE;
            }, 20000L);
            addPlayerStateListener((newPlayerState, unregister) -> {
                if (newPlayerState instanceof PlaybackContext.Idle && Intrinsics.areEqual(newPlayerState.getSongId(), currentSongId)
                        && Intrinsics.areEqual(newPlayerState.getHashCode(), currentHashCode)) {
                    unregister.invoke();
                    handlePlaybackEvent(new PlaybackEvent.Prepare(nextSongId, nextHashCode, nextDuration, nextPosition));
                }
                return Unit.INSTANCE;
            }, 20000L);
            // Pause moves the song to Pausing. A Paused report moves it to Paused and wakes the
            // first listener, which dispatches Stop. The Stopped report then moves it to Ended and
            // wakes the second listener, which prepares the next song. Each listener gives up
            // after 20 s.
            handlePlaybackEvent(new PlaybackEvent.Pause(currentHashCode));
        } else if (playerEvent instanceof PlaybackEvent.Pause) {
            if (!Intrinsics.areEqual(this.playerState.getHashCode(), ((PlaybackEvent.Pause) playerEvent).getHashCode())) {
                return;
            }
            // The ticker is paused before leaving Playing, so its position stops advancing while
            // the talrevex confirms.
            this.progressTracker.pause();
            PlaybackContext.WillPause pausing = PlaybackContext.toWillPause(this.playerState, 0L, 1, null);
            DelayedCallbackKt.postDelayed(20000L, () -> {
                PlaybackContext state = this.playerState;
                if (state == pausing) {
                    setPlayerState(PlaybackContext.toIdle(state, 0L, 1, null));
                    this.stateMachineListener.onPlayerNoResponse(this);
                }
                return Unit.INSTANCE;
            });
            setPlayerState(pausing);
            // Pausing is published at once, before the talrevex confirms, using type 2 as the
            // Paused state does.
            publishPlayerState(2, pausing);
            this.muroMqttClient.publishPause(() -> {
                Log.i("MuroStateMachine", "publishMuroPause success");
                return Unit.INSTANCE;
            }, () -> {
                Log.i("MuroStateMachine", "publishMuroPause failure");
                this.stateMachineListener.onPlayerErrorOthers(this);
                return Unit.INSTANCE;
            });
        } else if (playerEvent instanceof PlaybackEvent.End) {
            if (!Intrinsics.areEqual(this.playerState.getHashCode(), ((PlaybackEvent.End) playerEvent).getHashCode())) {
                return;
            }
            this.progressTracker.pause();
            PlaybackContext.WillEnd stopping = PlaybackContext.toWillEnd(this.playerState, 0L, 1, null);
            DelayedCallbackKt.postDelayed(20000L, () -> {
                PlaybackContext state = this.playerState;
                if (state == stopping) {
                    setPlayerState(PlaybackContext.toIdle(state, 0L, 1, null));
                    this.stateMachineListener.onPlayerNoResponse(this);
                }
                return Unit.INSTANCE;
            });
            setPlayerState(stopping);
            // Stop from Playing publishes Stopping with type 1. Stop from Paused or Waiting does
            // not publish it.
            publishPlayerState(1, stopping);
            this.muroMqttClient.publishStop(() -> {
                Log.i("MuroStateMachine", "publishMuroStop success");
                return Unit.INSTANCE;
            }, () -> {
                Log.i("MuroStateMachine", "publishMuroStop failure");
                this.stateMachineListener.onPlayerErrorOthers(this);
                return Unit.INSTANCE;
            });
        } else if (playerEvent instanceof PlaybackEvent.EndSuccess) {
            String hashCode = this.playerState.getHashCode();
            PlaybackEvent.EndSuccess stopped = (PlaybackEvent.EndSuccess) playerEvent;
            if (!Intrinsics.areEqual(hashCode, stopped.getHashCode())) {
                return;
            }
            long duration = this.playerState.getDuration();
            long position = stopped.getPosition();
            // Pausing the ticker and setting its position keep it in line with the position the
            // talrevex reported as Ended.
            this.progressTracker.pause();
            this.progressTracker.setStoppedPosition(position);
            PlaybackContext.Idle ended = this.playerState.toIdle(position);
            setPlayerState(ended);
            publishPlayerState(1, ended);
            // With a duration of 180000, a position of 179200 leaves 800, which is under 2000, so
            // the song counts as completed. A position of 60000 leaves 120000, so
            // onPlayerStoppedUnexpectedly is reported instead.
            if (isNearEnd(duration, position)) {
                // After 2 s, if nothing has moved the state on, the song is rewound to position 0
                // and onPlayerZeroDurationIdle is reported.
                DelayedCallbackKt.postDelayed(2000L, () -> {
                    if (this.playerState == ended) {
                        PlaybackContext.Idle rewound = ended.toIdle(0L);
                        setPlayerState(rewound);
                        publishPlayerState(1, rewound);
                        this.stateMachineListener.onPlayerZeroDurationIdle(this);
                    }
                    return Unit.INSTANCE;
                });
                // The callback runs after the rewind timer is posted. If it leads to a new
                // Prepare, the state changes and the rewind finds a different object and does
                // nothing.
                this.playerPlaybackCompleted.invoke();
            } else {
                this.stateMachineListener.onPlayerStoppedUnexpectedly(this);
            }
        }
    }

    /**
     * Handles the Pausing state. Only a Paused report for the current hash is acted on. A Stop
     * here is dropped, and only StopPlayer, checked earlier, can end the song.
     */
    private final void handlePlayerEventPausing(PlaybackEvent playerEvent) {
        if (playerEvent instanceof PlaybackEvent.PauseSuccess) {
            String hashCode = this.playerState.getHashCode();
            PlaybackEvent.PauseSuccess paused = (PlaybackEvent.PauseSuccess) playerEvent;
            if (!Intrinsics.areEqual(hashCode, paused.getHashCode())) {
                return;
            }
            long position = paused.getPosition();
            PlaybackContext.Paused pausedState = this.playerState.toPaused(position);
            // The ticker keeps the reported position while paused. The next Playing report sets it
            // again from the talrevex's own position.
            this.progressTracker.setStoppedPosition(position);
            setPlayerState(pausedState);
            publishPlayerState(2, pausedState);
        }
    }

    /**
     * Handles the Paused state. Prepare switches songs, a matching Play resumes, a matching Stop
     * ends the song, and Update moves the position.
     */
    private final void handlePlayerEventPaused(PlaybackEvent playerEvent) {
        if (playerEvent instanceof PlaybackEvent.Prepare) {
            String currentSongId = this.playerState.getSongId();
            String currentHashCode = this.playerState.getHashCode();
            PlaybackEvent.Prepare prepare = (PlaybackEvent.Prepare) playerEvent;
            String nextSongId = prepare.getSongId();
            String nextHashCode = prepare.getHashCode();
            long nextDuration = prepare.getDuration();
            long nextPosition = prepare.getPosition();
            // stop the current song first, then prepare the next one
            addPlayerStateListener((newPlayerState, unregister) -> {
                if (newPlayerState instanceof PlaybackContext.Idle && Intrinsics.areEqual(newPlayerState.getSongId(), currentSongId)
                        && Intrinsics.areEqual(newPlayerState.getHashCode(), currentHashCode)) {
                    unregister.invoke();
                    handlePlaybackEvent(new PlaybackEvent.Prepare(nextSongId, nextHashCode, nextDuration, nextPosition));
                }
                return Unit.INSTANCE;
            }, 20000L);
            // The current hash always matches, so this Stop moves to Stopping. After Stopped, the
            // song is Ended and the listener above prepares the next song.
            handlePlaybackEvent(new PlaybackEvent.End(currentHashCode));
        } else if (playerEvent instanceof PlaybackEvent.Play) {
            // A Play for another hash is dropped, and the song stays Paused.
            if (!Intrinsics.areEqual(this.playerState.getHashCode(), ((PlaybackEvent.Play) playerEvent).getHashCode())) {
                return;
            }
            PlaybackContext.WillPlay starting = PlaybackContext.toWillPlay(this.playerState, 0L, 1, null);
            DelayedCallbackKt.postDelayed(20000L, () -> {
                PlaybackContext state = this.playerState;
                if (state == starting) {
                    setPlayerState(PlaybackContext.toIdle(state, 0L, 1, null));
                    this.stateMachineListener.onPlayerNoResponse(this);
                }
                return Unit.INSTANCE;
            });
            setPlayerState(starting);
            this.muroMqttClient.publishPlay(() -> {
                Log.i("MuroStateMachine", "publishMuroPlay success");
                return Unit.INSTANCE;
            }, () -> {
                Log.i("MuroStateMachine", "publishMuroPlay failure");
                this.stateMachineListener.onPlayerErrorOthers(this);
                return Unit.INSTANCE;
            });
        } else if (playerEvent instanceof PlaybackEvent.End) {
            if (!Intrinsics.areEqual(this.playerState.getHashCode(), ((PlaybackEvent.End) playerEvent).getHashCode())) {
                return;
            }
            PlaybackContext.WillEnd stopping = PlaybackContext.toWillEnd(this.playerState, 0L, 1, null);
            DelayedCallbackKt.postDelayed(20000L, () -> {
                PlaybackContext state = this.playerState;
                if (state == stopping) {
                    setPlayerState(PlaybackContext.toIdle(state, 0L, 1, null));
                    this.stateMachineListener.onPlayerNoResponse(this);
                }
                return Unit.INSTANCE;
            });
            setPlayerState(stopping);
            this.muroMqttClient.publishStop(() -> {
                Log.i("MuroStateMachine", "publishMuroStop success");
                return Unit.INSTANCE;
            }, () -> {
                Log.i("MuroStateMachine", "publishMuroStop failure");
                this.stateMachineListener.onPlayerErrorOthers(this);
                return Unit.INSTANCE;
            });
        } else if (playerEvent instanceof PlaybackEvent.SeekTo) {
            // Update while Paused changes only the stored position. The ticker's position is not
            // changed until the talrevex reports Playing.
            setPlayerState(this.playerState.toPaused(((PlaybackEvent.SeekTo) playerEvent).getPosition()));
        }
    }

    /**
     * Handles the Stopping state. Unlike Stopped while Playing, there is no near-end check here
     * and playerPlaybackCompleted is not called.
     */
    private final void handlePlayerEventStopping(PlaybackEvent playerEvent) {
        if (playerEvent instanceof PlaybackEvent.EndSuccess) {
            String hashCode = this.playerState.getHashCode();
            PlaybackEvent.EndSuccess stopped = (PlaybackEvent.EndSuccess) playerEvent;
            if (!Intrinsics.areEqual(hashCode, stopped.getHashCode())) {
                return;
            }
            long position = stopped.getPosition();
            PlaybackContext.Idle ended = this.playerState.toIdle(position);
            setPlayerState(ended);
            publishPlayerState(1, ended);
        }
    }

    /**
     * Builds Preparing from the arguments, not from the current state, so any song can be started
     * from Empty, Ended or Reset. Only the hash and position are published. The song id and
     * duration stay in the state, where hash checks, ticks and isNearEnd use them.
     */
    private final void publishPlayMusic(String songId, String hashCode, long duration, long position) {
        // The ticker is reset and positioned at the start position, so ticks after Playing count
        // from there.
        this.progressTracker.reset();
        this.progressTracker.setStoppedPosition(position);
        PlaybackContext.WillPrepare preparing = new PlaybackContext.WillPrepare(songId, hashCode, duration, position);
        DelayedCallbackKt.postDelayed(20000L, () -> {
            PlaybackContext state = this.playerState;
            if (state == preparing) {
                setPlayerState(PlaybackContext.toIdle(state, 0L, 1, null));
                this.stateMachineListener.onPlayerNoResponse(this);
            }
            return Unit.INSTANCE;
        });
        // Set after the timer is posted and before the publish, so a failure callback leaves the
        // song in Preparing until the timer fires.
        setPlayerState(preparing);
        this.muroMqttClient.publishPrepareMusic(hashCode, position, () -> {
            Log.i("MuroStateMachine", "publishMuroPlayMusic success");
            return Unit.INSTANCE;
        }, () -> {
            Log.i("MuroStateMachine", "publishMuroPlayMusic failure");
            this.stateMachineListener.onPlayerErrorOthers(this);
            return Unit.INSTANCE;
        });
    }

    /**
     * Ends the song locally and publishes Ended without sending a stop to the talrevex, then
     * reports onTakeover.
     */
    private final void stopPlayer() {
        if (this.playerState instanceof PlaybackContext.Empty) {
            return;
        }
        this.progressTracker.pause();
        PlaybackContext.Idle state = PlaybackContext.toIdle(this.playerState, 0L, 1, null);
        this.setPlayerState(state);
        publishPlayerState(1, state);
        this.stateMachineListener.onTakeover(this);
    }

    /**
     * The callback receives each new player state together with an unregister function. It keeps
     * firing for every state until it calls unregister or the timeout removes it, so callers that
     * want one reaction must unregister first.
     */
    private final void addPlayerStateListener(Function2<? super PlaybackContext, ? super Function0<Unit>, Unit> onNewState, long timeoutMs) {
        Ref.BooleanRef isValid = new Ref.BooleanRef();
        isValid.element = true;
        // Unregistering only clears the flag. The list entry stays until the timeout below, which
        // keeps the list unchanged while setPlayerState is looping over it.
        Function0<Unit> unregister = () -> {
            isValid.element = false;
            return Unit.INSTANCE;
        };
        Function1<PlaybackContext, Unit> listener = playerState -> {
            if (isValid.element) {
                onNewState.invoke(playerState, unregister);
            }
            return Unit.INSTANCE;
        };
        this.playerStateListeners.add(listener);
        // Removal happens after the timeout whether or not the callback ever matched a state.
        DelayedCallbackKt.postDelayed(timeoutMs, () -> {
            this.playerStateListeners.remove(listener);
            return Unit.INSTANCE;
        });
    }

    /**
     * This works like addPlayerStateListener, but for talrevex states.
     */
    private final void addTalrevexStateListener(Function2<? super PlaybackSignal, ? super Function0<Unit>, Unit> onNewState, long timeoutMs) {
        Ref.BooleanRef isValid = new Ref.BooleanRef();
        isValid.element = true;
        Function0<Unit> unregister = () -> {
            isValid.element = false;
            return Unit.INSTANCE;
        };
        Function1<PlaybackSignal, Unit> listener = talrevexState -> {
            if (isValid.element) {
                onNewState.invoke(talrevexState, unregister);
            }
            return Unit.INSTANCE;
        };
        this.talrevexStateListeners.add(listener);
        DelayedCallbackKt.postDelayed(timeoutMs, () -> {
            this.talrevexStateListeners.remove(listener);
            return Unit.INSTANCE;
        });
    }

    /**
     * No listeners are told about MQTT state changes. Code that waits for one reads mqttState
     * directly, as the connect timers do.
     */
    private final void setMqttState(PlayerEvent mqttState) {
        this.mqttState = mqttState;
    }

    /**
     * Listeners are called after the field is updated, so this.talrevexState already holds the new
     * value inside them.
     */
    private final void setTalrevexState(PlaybackSignal talrevexState) {
        this.talrevexState = talrevexState;
        for (Function1<PlaybackSignal, Unit> listener : this.talrevexStateListeners) {
            listener.invoke(talrevexState);
        }
    }

    /**
     * The old state is saved first, and listeners are called only after both fields are set. Each
     * listener receives this call's value, even if an earlier listener's chained event has already
     * moved playerState further on.
     */
    private final void setPlayerState(PlaybackContext playerState) {
        this.previousPlayerState = this.playerState;
        this.playerState = playerState;
        for (Function1<PlaybackContext, Unit> listener : this.playerStateListeners) {
            listener.invoke(playerState);
        }
    }

    /**
     * The duration is not sent. Callers pass 3 with Playing states, 2 with Pausing and Paused
     * states, and 1 with every other state they publish.
     */
    private final void publishPlayerState(int type, PlaybackContext state) {
        this.changePlaybackState.invoke(type, state.getSongId(), state.getHashCode(), state.getPosition());
    }

    // less than two seconds left counts as played to the end
    private final boolean isNearEnd(long duration, long position) {
        // With a duration of 180000, a position of 178500 gives 1500, which is true, and 178000
        // gives 2000, which is false. A position beyond the duration gives a negative result and
        // is also true.
        return duration - position < 2000L;
    }

    /**
     * Holds no members. The public constructor ignores its marker argument and calls the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Every callback receives the machine itself, so the receiver can read getPlaybackContext,
     * getPreviousPlayerState and getPlayerEvent. onPlayerErrorOthers reports a failed publish and
     * leaves all states as they were.
     */
    public static interface StateMachineListener {
        public void onMqttNotConnected(MuroStateMachine machine);

        public void onMqttConnectingSuccess(MuroStateMachine machine);

        public void onPrepareFailure(MuroStateMachine machine);

        public void onMqttConnectingFailure(MuroStateMachine machine);

        public void onPlayerErrorOthers(MuroStateMachine machine);

        public void onPrepareBusy(MuroStateMachine machine);

        public void onPlayerStartPlaying(MuroStateMachine machine);

        public void onMqttConnectionLost(MuroStateMachine machine);

        public void onTalrevexOnline(MuroStateMachine machine);

        public void onTalrevexOpl(MuroStateMachine machine);

        public void onTalrevexUnknown(MuroStateMachine machine);

        public void onPlayerNoResponse(MuroStateMachine machine);

        public void onPlayerZeroDurationIdle(MuroStateMachine machine);

        public void onTakeover(MuroStateMachine machine);

        public void onPlayerStoppedUnexpectedly(MuroStateMachine machine);

        public void onTalrevexOffline(MuroStateMachine machine);

        public void onTalrevexUpdating(MuroStateMachine machine);
    }
}
