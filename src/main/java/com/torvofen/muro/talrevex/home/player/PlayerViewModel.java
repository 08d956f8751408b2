/*
 * Backs a music player screen by mirroring a media session's metadata, playback state, repeat and
 * shuffle modes into data-binding fields, and by turning user actions and session events into
 * one-shot events that the UI layer observes and acts on. The MediaControllerCompat.Callback built
 * in the constructor is the entry point for session changes. Its metadata and state paths lead
 * into setSongSimple and applyPlaybackState, which can start a song detail load that chains a user
 * profile request, a song info request, an owner photo request and a like/dislike lookup through
 * the repository. Custom session events become PlayerErrorContext values. Connection failures and
 * busy reports first spend a small retry budget kept in retryCount and timed from startTimeMillis.
 * Comments are paged by posting a song id to songIdSource, and MIDI files are downloaded and
 * parsed with a bounded number of retries.
 */
package com.torvofen.muro.talrevex.home.player;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.Comment;
import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.OthersUserProfile;
import com.torvofen.muro.talrevex.api.SongDetail;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.UserProfile;
import com.torvofen.muro.talrevex.api.paging.Listing;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import app.styles.SingleLiveEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.Format;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.Glide;

import com.leff.midi.MidiFile;

import kotlin.Unit;

import app.adapter.BaseViewModel;
import app.adapter.DelayedCallbackKt;
import app.adapter.MidiUtils;
import app.adapter.MusicUtils;

public final class PlayerViewModel extends BaseViewModel {
    private static final String TAG = "PlayerViewModel";

    /**
     * Values compared against the string the session sends under EXTRA_PLAYER_ADAPTER_TYPE.
     * playerAdapterType holds whatever string arrives and falls back to the local value, which is
     * also its starting value. Comparing it with ADAPTER_TYPE_MURO_BOX_PLAYER fills the first flag
     * of every PlayerErrorContext.
     */
    private static final String ADAPTER_TYPE_LOCAL_PLAYER = "adapter_type_local_player";
    private static final String ADAPTER_TYPE_MURO_BOX_PLAYER = "adapter_type_muro_box_player";
    private static final String EXTRA_PLAYER_ADAPTER_TYPE = "player_adapter_type";
    /**
     * Extras key read from a PLAYING playback state. Its string is the hash code that decides
     * whether a new song detail load starts.
     */
    private static final String EXTRA_HASH_CODE = "hashCode";

    /**
     * Used twice: as the delay after which an unused retry count drops back to zero, and as the
     * length of the start window that isWithinStartWindow measures from startTimeMillis.
     */
    private static final long STARTUP_RETRY_TIMEOUT_MS = 20000L;
    /**
     * scheduleRetry refuses only once retryCount is greater than this. Counts 0 through 3 still
     * pass, so four retries are granted in a row before the fifth failure report turns into an
     * error.
     */
    private static final int STARTUP_RETRY_MAX = 3;

    private final MuroRepository repository;
    private final ObservableField<PlaybackStateCompat> playbackState;
    private final ObservableField<UserProfile> userProfile;
    private final ObservableBoolean isExtended;
    private final ObservableBoolean isPlaying;
    private final ObservableBoolean isShuffleOn;
    private final ObservableBoolean isLoading;
    private final ObservableInt repeatMode;
    private final ObservableField<String> photoUrl;
    private final ObservableField<String> userProfilePhotoUrl;
    private final ObservableBoolean isSongSimpleLoading;
    private final ObservableField<String> playerAdapterType;
    private final ObservableBoolean isSongDetailLoading;
    private final SingleLiveEvent<Void> logoutEvent;
    private final ObservableBoolean isStopped;
    private final ObservableBoolean isFavorite;
    private final ObservableField<String> songCode;
    private final SingleLiveEvent<Boolean> extendEvent;
    private final SingleLiveEvent<Void> playbackStartedEvent;
    private final SingleLiveEvent<Void> interruptEvent;
    private final SingleLiveEvent<SongDetail> songDetailEvent;
    private final SingleLiveEvent<String> errorMessageEvent;
    private final SingleLiveEvent<Void> playlistFinishedEvent;
    private final SingleLiveEvent<Void> showPlaylistEvent;
    private final SingleLiveEvent<Void> prepareBusyEvent;
    private final SingleLiveEvent<Void> networkErrorEvent;
    private final SingleLiveEvent<Void> takeoverEvent;
    private final ObservableField<Comment> currentComment;
    private final SingleLiveEvent<BrowseRequest> playerServiceEvent;
    private final ObservableField<MidiFile> midiFile;
    private final ObservableField<String> songName;
    private final ObservableField<String> ownerName;
    private final ObservableField<String> source;
    private final ObservableField<String> formattedDuration;
    private final ObservableField<String> formattedNoteCount;
    private final ObservableInt noteCount;
    private final ObservableInt playbackPosition;
    private final ObservableField<String> description;
    private final ObservableInt packageCount;
    private final ObservableInt commentsCount;
    private final ObservableInt listenTimes;
    private final ObservableInt likeCount;
    private final ObservableInt dislikeCount;
    private final ObservableField<String> shareCode;
    private final ObservableBoolean isCommentOpen;
    private final ObservableBoolean isOwner;
    private final ObservableBoolean isLiked;
    private final ObservableBoolean isDisliked;
    private final SingleLiveEvent<Void> playPauseEvent;
    private final SingleLiveEvent<Void> pauseEvent;
    private final SingleLiveEvent<Void> nextEvent;
    private final SingleLiveEvent<Void> previousEvent;
    private final SingleLiveEvent<Void> shuffleEvent;
    private final SingleLiveEvent<Void> repeatEvent;
    private final SingleLiveEvent<Void> subscriptionRepeatEvent;
    private final SingleLiveEvent<String> adapterTypeEvent;
    private final SingleLiveEvent<Void> refreshEvent;
    private final SingleLiveEvent<Void> unableActionEvent;
    private final SingleLiveEvent<Integer> pageEvent;
    private final SingleLiveEvent<Void> showDialogEvent;
    private final SingleLiveEvent<Void> stopEvent;
    private final SingleLiveEvent<SongSimple> songSimpleEvent;
    private final SingleLiveEvent<SongSimple> addSongToPackageEvent;
    private final SingleLiveEvent<SongDetail> addCommentEvent;
    private final SingleLiveEvent<Void> moreActionEvent;
    private final SingleLiveEvent<SongDetail> reportSongEvent;
    private final SingleLiveEvent<BrowseRequest> openPlaylistEvent;
    private final SingleLiveEvent<String> currentPlaylistId;
    private final SingleLiveEvent<Uri> midiUriEvent;
    private final SingleLiveEvent<String> userPhotoEvent;
    private final SingleLiveEvent<Drawable> photoDrawableEvent;
    private final SingleLiveEvent<String> otherUserIdEvent;
    private final SingleLiveEvent<String> otherProfileEvent;
    /**
     * Posting a value here re-runs the map in the constructor, which produces a fresh comment
     * Listing from the repository. Null posts happen in cleanPlayerUi and at the start of
     * fetchSongDetail.
     */
    private final MutableLiveData<String> songIdSource;
    private final MutableLiveData<String> userIdSource;
    private final SingleLiveEvent<PlayerErrorContext> playerErrorEvent;
    private final SingleLiveEvent<Void> networkOnlineEvent;

    private final ObservableField<String> titleText;
    private final ObservableBoolean isInitialized;

    /**
     * Browse request of the current playlist, set only through setCurrentMeta. While it is null,
     * clickShowCurrentPlaylist does nothing.
     */
    private BrowseRequest currentMeta;
    private SongSimple currentSongSimple;
    private SongDetail currentSongDetail;
    /**
     * Consecutive retries granted by scheduleRetry. It is reset to zero by play/pause, next,
     * previous, an adapter change, resetRetryState and the delayed callback that scheduleRetry
     * posts.
     */
    private int retryCount = 0;
    /**
     * Start of the current start window. It is set at construction and again on play/pause, next,
     * previous, an adapter change or resetRetryState, and isWithinStartWindow compares the clock
     * with it.
     */
    private long startTimeMillis = System.currentTimeMillis();
    /**
     * Hash code of the song the screen currently shows. setSongSimple and a PLAYING state carrying
     * a new hash both write it, and a song detail response is applied only when its hash code
     * equals this value.
     */
    private String currentHashCode;
    private OthersUserProfile othersUserProfile;
    private boolean isConvertingHashCode;

    /**
     * Set to fetchSongDetail's argument when a response is applied. That argument is a song id,
     * whether it came from setSongSimple or from a hash code conversion. cleanPlayerUi does not
     * reset it.
     */
    private String lastHashCode;

    private final LiveData<Listing<Comment>> listingLive;
    private final LiveData<androidx.paging.PagedList<Comment>> commentsLive;
    private final LiveData<String> errorMessageLive;

    /**
     * Session changes reach this callback only after the owner of this view model registers it on
     * a MediaControllerCompat obtained through getMediaCallback. syncWithMediaController reads the
     * controller's current values directly.
     */
    private final MediaControllerCompat.Callback mediaCallback;

    public PlayerViewModel(
            Application context,
            MuroRepository muroRepository
    ) {
        super(context);

        repository = muroRepository;
        playbackState = new ObservableField<>();
        userProfile = new ObservableField<>();
        isExtended = new ObservableBoolean(false);
        isPlaying = new ObservableBoolean(false);
        isShuffleOn = new ObservableBoolean(false);
        isLoading = new ObservableBoolean(false);
        repeatMode = new ObservableInt(0);
        photoUrl = new ObservableField<>();
        userProfilePhotoUrl = new ObservableField<>();
        isSongSimpleLoading = new ObservableBoolean(false);
        playerAdapterType = new ObservableField<String>(ADAPTER_TYPE_LOCAL_PLAYER);
        isSongDetailLoading = new ObservableBoolean(false);
        logoutEvent = new SingleLiveEvent<>();
        isStopped = new ObservableBoolean(false);
        isFavorite = new ObservableBoolean(false);
        songCode = new ObservableField<>();
        extendEvent = new SingleLiveEvent<>();
        playbackStartedEvent = new SingleLiveEvent<>();
        interruptEvent = new SingleLiveEvent<>();
        songDetailEvent = new SingleLiveEvent<>();
        errorMessageEvent = new SingleLiveEvent<>();
        playlistFinishedEvent = new SingleLiveEvent<>();
        showPlaylistEvent = new SingleLiveEvent<>();
        prepareBusyEvent = new SingleLiveEvent<>();
        networkErrorEvent = new SingleLiveEvent<>();
        takeoverEvent = new SingleLiveEvent<>();
        currentComment = new ObservableField<>();
        playerServiceEvent = new SingleLiveEvent<>();
        midiFile = new ObservableField<>();
        songName = new ObservableField<>();
        ownerName = new ObservableField<>();
        source = new ObservableField<>();
        formattedDuration = new ObservableField<>();
        formattedNoteCount = new ObservableField<>();
        // cleanPlayerUi restores Integer.MAX_VALUE, so this value marks the state in which
        // showSimpleNotes has not yet supplied a note count.
        noteCount = new ObservableInt(Integer.MAX_VALUE);
        playbackPosition = new ObservableInt(0);
        description = new ObservableField<>();
        packageCount = new ObservableInt(0);
        commentsCount = new ObservableInt(0);
        listenTimes = new ObservableInt(0);
        likeCount = new ObservableInt(0);
        dislikeCount = new ObservableInt(0);
        shareCode = new ObservableField<String>("");
        isCommentOpen = new ObservableBoolean(true);
        isOwner = new ObservableBoolean(false);
        isLiked = new ObservableBoolean(false);
        isDisliked = new ObservableBoolean(false);
        playPauseEvent = new SingleLiveEvent<>();
        pauseEvent = new SingleLiveEvent<>();
        nextEvent = new SingleLiveEvent<>();
        previousEvent = new SingleLiveEvent<>();
        shuffleEvent = new SingleLiveEvent<>();
        repeatEvent = new SingleLiveEvent<>();
        subscriptionRepeatEvent = new SingleLiveEvent<>();
        adapterTypeEvent = new SingleLiveEvent<>();
        refreshEvent = new SingleLiveEvent<>();
        unableActionEvent = new SingleLiveEvent<>();
        pageEvent = new SingleLiveEvent<>();
        showDialogEvent = new SingleLiveEvent<>();
        stopEvent = new SingleLiveEvent<>();
        songSimpleEvent = new SingleLiveEvent<>();
        addSongToPackageEvent = new SingleLiveEvent<>();
        addCommentEvent = new SingleLiveEvent<>();
        moreActionEvent = new SingleLiveEvent<>();
        reportSongEvent = new SingleLiveEvent<>();
        openPlaylistEvent = new SingleLiveEvent<>();
        currentPlaylistId = new SingleLiveEvent<>();
        midiUriEvent = new SingleLiveEvent<>();
        userPhotoEvent = new SingleLiveEvent<>();
        photoDrawableEvent = new SingleLiveEvent<>();
        otherUserIdEvent = new SingleLiveEvent<>();
        otherProfileEvent = new SingleLiveEvent<>();
        songIdSource = new MutableLiveData<>();
        userIdSource = new MutableLiveData<>();
        playerErrorEvent = new SingleLiveEvent<>();
        networkOnlineEvent = new SingleLiveEvent<>();

        titleText = new ObservableField<>();
        isInitialized = new ObservableBoolean(false);

        // Transformations.map runs only while an observer is attached, here through commentsLive
        // or errorMessageLive. It calls getSongComments once per value posted to songIdSource,
        // null included. Until then listingLive.getValue() stays null and reloadComment does
        // nothing.
        LiveData<Listing<Comment>> tempListingLive = Transformations.map(songIdSource, songId ->
                repository.getSongComments(songId));
        listingLive = tempListingLive;
        // Each time a new Listing arrives, switchMap drops the previous Listing's paged list and
        // error stream. Observers therefore see only the latest song's comments and errors.
        commentsLive = Transformations.switchMap(tempListingLive, listing -> listing.getPagedList());
        errorMessageLive = Transformations.switchMap(tempListingLive, listing -> listing.getErrorMsg());

        mediaCallback = new MediaControllerCompat.Callback() {
            @Override
            public void onExtrasChanged(Bundle extras) {
                Log.w(TAG, "onExtrasChanged: extras = " + extras);
                // Every extras change re-reads the adapter type. Null extras, or extras without
                // that key, set the local player type.
                PlayerViewModel.this.updatePlayerAdapterTypeIcon(extras);
            }

            @Override
            public void onMetadataChanged(MediaMetadataCompat mediaMetadata) {
                Log.e(TAG, "onMetadataChanged: mediaMetadata = " + mediaMetadata);

                // mediaId is read only for logging. The SongSimple is built from the whole
                // metadata object.
                String mediaId = null;
                MediaDescriptionCompat desc = mediaMetadata != null ? mediaMetadata.getDescription() : null;
                if (desc != null) {
                    mediaId = desc.getMediaId();
                }
                Log.e(TAG, "onMetadataChanged: mediaMetadata?.description?.mediaId = " + mediaId);

                // Null metadata is ignored, so the previous song stays on screen. Otherwise
                // setSongSimple refreshes the visible fields and can start a detail load.
                if (mediaMetadata != null) {
                    PlayerViewModel.this.setSongSimple(SongSimple.Companion.createFrom(mediaMetadata));
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Log.e(TAG, "onRepeatModeChanged: " + repeatMode);
                // The session's repeat mode value is stored as given, with no mapping.
                getRepeatMode().set(repeatMode);
            }

            @Override
            public void onSessionDestroyed() {
                super.onSessionDestroyed();
                Log.e(TAG, "onSessionDestroyed");
            }

            @Override
            public void onSessionEvent(String event, Bundle extras) {
                super.onSessionEvent(event, extras);

                // Each event name is tested by its own if rather than an else-if chain. The names
                // are distinct, so at most one branch acts per event.
                if (Objects.equals(event, "playlist_finished")) {
                    getPlaylistFinishedEvent().call();
                }

                // Failures within the retry budget raise no error: takeoverEvent fires if the
                // player was playing before, otherwise networkErrorEvent fires. Once scheduleRetry
                // refuses, a network-issue PlayerErrorContext is posted. Example: five failure
                // reports in a row, each under 20 s apart, give four retry events and then one
                // error.
                if (Objects.equals(event, "custom_event_mqtt_connecting_failure")) {
                    if (!scheduleRetry()) {
                        getPlayerErrorEvent().setValue(new PlayerErrorContext(
                                Objects.equals(getPlayerAdapterType().get(), ADAPTER_TYPE_MURO_BOX_PLAYER),
                                isWithinStartWindow(),
                                getIsExtended().get(),
                                R.string.player_error_banner_message_mobile_network_issue,
                                R.string.player_error_alert_title,
                                R.string.player_error_alert_message_mobile_network_issue
                        ));
                    } else {
                        // A missing extras bundle or a missing key counts as not playing.
                        boolean wasPlaying = extras != null && extras.getBoolean("is_previous_player_state_playing", false);
                        if (wasPlaying) {
                            getTakeoverEvent().call();
                        } else {
                            getNetworkErrorEvent().call();
                        }
                    }
                }

                // Connection loss spends the same retry budget and picks the same events as a
                // connecting failure.
                if (Objects.equals(event, "custom_event_mqtt_connection_lost")) {
                    if (!scheduleRetry()) {
                        getPlayerErrorEvent().setValue(new PlayerErrorContext(
                                Objects.equals(getPlayerAdapterType().get(), ADAPTER_TYPE_MURO_BOX_PLAYER),
                                isWithinStartWindow(),
                                getIsExtended().get(),
                                R.string.player_error_banner_message_mobile_network_issue,
                                R.string.player_error_alert_title,
                                R.string.player_error_alert_message_mobile_network_issue
                        ));
                    } else {
                        boolean wasPlaying = extras != null && extras.getBoolean("is_previous_player_state_playing", false);
                        if (wasPlaying) {
                            getTakeoverEvent().call();
                        } else {
                            getNetworkErrorEvent().call();
                        }
                    }
                }

                // A not-connected report is handled exactly like the two connection events above,
                // and all three share one retryCount.
                if (Objects.equals(event, "custom_event_mqtt_not_connected")) {
                    if (!scheduleRetry()) {
                        getPlayerErrorEvent().setValue(new PlayerErrorContext(
                                Objects.equals(getPlayerAdapterType().get(), ADAPTER_TYPE_MURO_BOX_PLAYER),
                                isWithinStartWindow(),
                                getIsExtended().get(),
                                R.string.player_error_banner_message_mobile_network_issue,
                                R.string.player_error_alert_title,
                                R.string.player_error_alert_message_mobile_network_issue
                        ));
                    } else {
                        boolean wasPlaying = extras != null && extras.getBoolean("is_previous_player_state_playing", false);
                        if (wasPlaying) {
                            getTakeoverEvent().call();
                        } else {
                            getNetworkErrorEvent().call();
                        }
                    }
                }

                // This event only signals recovery. It does not touch retryCount or the start
                // window.
                if (Objects.equals(event, "custom_event_talrevex_online")) {
                    getNetworkOnlineEvent().call();
                }

                // From here on, each report posts its error context at once without consulting
                // scheduleRetry; prepare-busy is the one exception. The isUserActive slot receives
                // isWithinStartWindow, which is true if a playback action, adapter change or reset
                // happened less than 20 s ago.
                if (Objects.equals(event, "custom_event_talrevex_offline")) {
                    getPlayerErrorEvent().setValue(new PlayerErrorContext(
                            Objects.equals(getPlayerAdapterType().get(), ADAPTER_TYPE_MURO_BOX_PLAYER),
                            isWithinStartWindow(),
                            getIsExtended().get(),
                            R.string.player_error_banner_message_talrevex_offline,
                            R.string.player_error_alert_title,
                            R.string.player_error_alert_message_talrevex_offline
                    ));
                }

                if (Objects.equals(event, "custom_event_talrevex_opl")) {
                    getPlayerErrorEvent().setValue(new PlayerErrorContext(
                            Objects.equals(getPlayerAdapterType().get(), ADAPTER_TYPE_MURO_BOX_PLAYER),
                            isWithinStartWindow(),
                            getIsExtended().get(),
                            R.string.player_error_banner_message_talrevex_opl,
                            R.string.player_error_alert_title,
                            R.string.player_error_alert_message_talrevex_opl
                    ));
                }

                if (Objects.equals(event, "custom_event_talrevex_updaTing")) {
                    getPlayerErrorEvent().setValue(new PlayerErrorContext(
                            Objects.equals(getPlayerAdapterType().get(), ADAPTER_TYPE_MURO_BOX_PLAYER),
                            isWithinStartWindow(),
                            getIsExtended().get(),
                            R.string.player_error_banner_message_talrevex_updating,
                            R.string.player_error_alert_title,
                            R.string.player_error_alert_message_talrevex_updating
                    ));
                }

                if (Objects.equals(event, "custom_event_talrevex_unknown")) {
                    getPlayerErrorEvent().setValue(new PlayerErrorContext(
                            Objects.equals(getPlayerAdapterType().get(), ADAPTER_TYPE_MURO_BOX_PLAYER),
                            isWithinStartWindow(),
                            getIsExtended().get(),
                            R.string.player_error_banner_message_talrevex_unknown,
                            R.string.player_error_alert_title,
                            R.string.player_error_alert_message_talrevex_unknown
                    ));
                }

                // The test is the inverse of the connection branches but means the same thing. A
                // granted retry fires prepareBusyEvent, and a refused one posts the control-issue
                // error.
                if (Objects.equals(event, "custom_event_player_prepare_busy")) {
                    if (scheduleRetry()) {
                        getPrepareBusyEvent().call();
                    } else {
                        getPlayerErrorEvent().setValue(new PlayerErrorContext(
                                Objects.equals(getPlayerAdapterType().get(), ADAPTER_TYPE_MURO_BOX_PLAYER),
                                isWithinStartWindow(),
                                getIsExtended().get(),
                                R.string.player_error_banner_message_control_issue,
                                R.string.player_error_alert_title,
                                R.string.player_error_alert_message_control_issue
                        ));
                    }
                }

                // Prepare failure and no-response share the play-issue texts. Takeover, unexpected
                // stop and prepare-busy after its retries share the control-issue texts.
                if (Objects.equals(event, "custom_event_player_prepare_failure")) {
                    getPlayerErrorEvent().setValue(new PlayerErrorContext(
                            Objects.equals(getPlayerAdapterType().get(), ADAPTER_TYPE_MURO_BOX_PLAYER),
                            isWithinStartWindow(),
                            getIsExtended().get(),
                            R.string.player_error_banner_message_play_issue,
                            R.string.player_error_alert_title,
                            R.string.player_error_alert_message_play_issue
                    ));
                }

                if (Objects.equals(event, "custom_event_player_takeover")) {
                    getPlayerErrorEvent().setValue(new PlayerErrorContext(
                            Objects.equals(getPlayerAdapterType().get(), ADAPTER_TYPE_MURO_BOX_PLAYER),
                            isWithinStartWindow(),
                            getIsExtended().get(),
                            R.string.player_error_banner_message_control_issue,
                            R.string.player_error_alert_title,
                            R.string.player_error_alert_message_control_issue
                    ));
                }

                if (Objects.equals(event, "custom_event_player_no_response")) {
                    getPlayerErrorEvent().setValue(new PlayerErrorContext(
                            Objects.equals(getPlayerAdapterType().get(), ADAPTER_TYPE_MURO_BOX_PLAYER),
                            isWithinStartWindow(),
                            getIsExtended().get(),
                            R.string.player_error_banner_message_play_issue,
                            R.string.player_error_alert_title,
                            R.string.player_error_alert_message_play_issue
                    ));
                }

                if (Objects.equals(event, "custom_event_player_stopped_unexpectedly")) {
                    getPlayerErrorEvent().setValue(new PlayerErrorContext(
                            Objects.equals(getPlayerAdapterType().get(), ADAPTER_TYPE_MURO_BOX_PLAYER),
                            isWithinStartWindow(),
                            getIsExtended().get(),
                            R.string.player_error_banner_message_control_issue,
                            R.string.player_error_alert_title,
                            R.string.player_error_alert_message_control_issue
                    ));
                }

                if (Objects.equals(event, "custom_event_player_error_others")) {
                    getPlayerErrorEvent().setValue(new PlayerErrorContext(
                            Objects.equals(getPlayerAdapterType().get(), ADAPTER_TYPE_MURO_BOX_PLAYER),
                            isWithinStartWindow(),
                            getIsExtended().get(),
                            R.string.player_error_banner_message_others,
                            R.string.player_error_alert_title,
                            R.string.player_error_alert_message_others
                    ));
                }

                // Starting playback fires the same event as the online report, so observers
                // receive one event for both.
                if (Objects.equals(event, "custom_event_player_start_playing")) {
                    getNetworkOnlineEvent().call();
                }

                if (Objects.equals(event, "custom_event_player_zero_duration_idle")) {
                    // Re-set the same MIDI file so observers redraw it
                    final MidiFile curMidi = getMidiFile().get();
                    // ObservableField.set notifies only when the new value differs from the stored
                    // one, so setting the same object directly would be silent. The null in
                    // between forces one change and then a second one back.
                    getMidiFile().set(null);
                    getMidiFile().set(curMidi);
                }
            }

            @Override
            public void onShuffleModeChanged(int shuffleMode) {
                Log.e(TAG, "onShuffleModeChanged: " + shuffleMode);
                // Only mode 1 counts as on. Any other value, including other shuffle modes, turns
                // the flag off.
                getIsShuffleOn().set(shuffleMode == 1);
            }

            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                // A null state is skipped, leaving every flag as it was.
                if (state != null) {
                    PlayerViewModel.this.applyPlaybackState(state);
                }
            }
        };
    }

    /**
     * Fetches the song owner's profile for its photo. On success it stores the profile for
     * loadOthersUserProfile and getOthersUserProfile and sets userProfilePhotoUrl. On failure, a
     * server 500 shows the server error message, API_ACCOUNT_EXPIRY_445 logs out, and anything
     * else is only logged.
     */
    private void requestProfilePhoto(String userId) {
        final PlayerViewModel viewModel = this;
        // The repository receives this fixed list of codes unchanged with every request.
        List<String> sizeList = kotlin.collections.CollectionsKt.listOf(
                "GI20",
                "MB40",
                "GI30",
                "GI30F",
                "K15",
                "WG20"
        );
        repository.getOthersUserProfile(
                userId,
                sizeList,
                new TalreVexApi.OthersProfileCallback() {
                    @Override
                    public void onFailure(String errorMsg) {
                        Log.e(TAG, "onGetSongUserProfilePhotoUrlFail");
                        if (Objects.equals(errorMsg, "API_SERVER_ERROR_500")) {
                            final String msg = MuroRepository.factory.getServerErrorMessage();
                            viewModel.getErrorMessageEvent().setValue(msg);
                        } else if (Objects.equals(errorMsg, "API_ACCOUNT_EXPIRY_445")) {
                            viewModel.logout();
                        }
                    }

                    @Override
                    public void onSuccess(OthersUserProfile othersUserProfile) {
                        Log.i(TAG, "onGetSongUserProfilePhotoUrlSuccess: userProfilePhotoUrl = " + othersUserProfile.getPhotoUrl());
                        viewModel.othersUserProfile = othersUserProfile;
                        viewModel.getUserProfilePhotoUrl().set(othersUserProfile.getPhotoUrl());
                    }
                });
    }

    /**
     * Attempt to schedule a retry for the player connection.
     * Returns true if retry is scheduled (caller should not show error),
     * false if max retries exceeded (caller should show error).
     */
    private boolean scheduleRetry() {
        // Trace from zero: calls raise retryCount to 1, 2, 3 and 4 and return true. The fifth call
        // sees 4 > 3 and returns false without posting a reset, so the count stays at 4 until the
        // last posted reset or a user action clears it.
        if (retryCount > STARTUP_RETRY_MAX) {
            Log.i(TAG, "retryCount = " + retryCount);
            return false;
        }

        final int count = retryCount + 1;
        // Reset the counter if no further retry happened in the meantime
        DelayedCallbackKt.postDelayed(STARTUP_RETRY_TIMEOUT_MS, () -> {
            if (retryCount == count) {
                retryCount = 0;
            }
            return Unit.INSTANCE;
        });
        retryCount = count;
        Log.i(TAG, "retryCount = " + retryCount);
        return true;
    }

    private void updatePlayerAdapterTypeIcon(Bundle extras) {
        String type = (extras != null ? extras.getString(EXTRA_PLAYER_ADAPTER_TYPE) : null);
        if (type == null) {
            type = ADAPTER_TYPE_LOCAL_PLAYER;
        }
        playerAdapterType.set(type);
        Log.w(TAG, "changePlayerAdapterTypeIcon: playerAdapterType = " + type);
    }

    /**
     * Entry point for position updates from outside the session callback. It writes the text first
     * and then the number, the same order applyPlaybackState uses.
     */
    public final void updatePlaybackPosition(int currPos) {
        updateFormattedDuration(currPos);
        playbackPosition.set(currPos);
    }

    /**
     * Central state handler used by both the session callback and syncWithMediaController. It
     * stores the raw state, updates the position unless the player is paused or buffering, and
     * clears isStopped. It then sets the loading and playing flags by state code, with extra work
     * for the playing and error states.
     */
    private void applyPlaybackState(PlaybackStateCompat state) {
        playbackState.set(state);

        int stateInt = state.getState();
        // States 2 and 6 are PlaybackStateCompat's paused and buffering states. Their reported
        // positions are not shown, so the last displayed position stays.
        if (stateInt != 6 && stateInt != 2) {
            updateFormattedDuration(state.getPosition());
            playbackPosition.set((int) state.getPosition());
        }

        // Cleared for every state, and only the stopped case below sets it back. Any later state
        // therefore clears the stopped look.
        isStopped.set(false);

        switch (stateInt) {
            // Codes follow PlaybackStateCompat: 0 none, 1 stopped, 2 paused, 3 playing, 6
            // buffering, 7 error, 8 connecting.
            case 0:
                isLoading.set(false);
                break;
            case 1:
                isLoading.set(false);
                isPlaying.set(false);
                isStopped.set(true);
                break;
            case 2:
                isLoading.set(false);
                isPlaying.set(false);
                break;
            case 3:
                isLoading.set(false);
                isPlaying.set(true);
                // Every PLAYING report fires playbackStartedEvent, even when the player was
                // already playing.
                getPlaybackStartedEvent().call();

                Bundle extras = state.getExtras();
                String hashCode = null;
                // Extras are optional. Without a hash code string, neither the detail load nor the
                // playlist id update happens.
                if (extras != null) {
                    hashCode = extras.getString(EXTRA_HASH_CODE);
                }
                if (hashCode != null) {
                    // Only a hash code that differs from the shown one starts a load. It is passed
                    // with convert set, so the repository first turns the hash code into a song
                    // id.
                    if (!Objects.equals(hashCode, currentHashCode)) {
                        currentHashCode = hashCode;
                        loadSongDetail(hashCode, true);
                    }
                    // currentPlaylistId is a one-shot event, so it is set only on a change. This
                    // avoids re-delivering the same id with every PLAYING report.
                    if (!Objects.equals(currentPlaylistId.getValue(), hashCode)) {
                        currentPlaylistId.setValue(hashCode);
                    }
                }
                break;
            case 6:
                isLoading.set(true);
                isPlaying.set(false);
                break;
            case 7:
                // Error state: the flags go idle, and then the error code decides between two
                // message-based cases and clearing the player.
                isLoading.set(false);
                isPlaying.set(false);

                int err = state.getErrorCode();
                // Under code 2, only the messages talrevex_offline and talrevex_interrupt cause an
                // action. Any other message under this code leaves the screen untouched.
                if (err == 2) {
                    CharSequence msg = state.getErrorMessage();
                    if (Objects.equals(msg, "talrevex_offline")) {
                        Log.w(TAG, "muro box is offline");
                        // The collapse is driven by the last value posted to extendEvent, not by
                        // isExtended. It posts false so observers collapse the panel too, and the
                        // adapter type then drops back to local.
                        if (Objects.equals(getExtendEvent().getValue(), Boolean.TRUE)) {
                            isExtended.set(false);
                            extendEvent.setValue(false);
                        }
                        playerAdapterType.set(ADAPTER_TYPE_LOCAL_PLAYER);
                    } else if (Objects.equals(msg, "talrevex_interrupt")) {
                        Log.w(TAG, "muro box interrupt app");
                        getInterruptEvent().call();
                    }
                } else if (err == 1 || err != 3) {
                    cleanPlayerUi();
                    stopEvent.call();
                } else {
                    cleanPlayerUi();
                    stopEvent.call();
                }
                break;
            case 8:
                isLoading.set(true);
                isPlaying.set(false);
                break;
            default:
                // Any code not listed above, such as PlaybackStateCompat's rewind or skipping
                // states, only logs and goes idle.
                Log.e(TAG, "NOT DEFINE THIS STATE!!!!!!! playbackState.state = " + state.getState());
                isLoading.set(false);
                isPlaying.set(false);
        }
    }

    /**
     * Returns every displayed song field to its empty value and posts a null song id, which also
     * produces a fresh comment Listing for null. It does not touch currentSongSimple,
     * currentSongDetail, currentHashCode or lastHashCode, so like, dislike, report and add-comment
     * actions still use the last loaded detail.
     */
    private void cleanPlayerUi() {
        Log.w(TAG, "cleanPlayerUi");
        noteCount.set(Integer.MAX_VALUE);
        photoUrl.set(null);
        userProfilePhotoUrl.set(null);
        songName.set("");
        ownerName.set("");
        source.set("");
        formattedDuration.set("");
        formattedNoteCount.set("");
        description.set("");
        packageCount.set(0);
        commentsCount.set(0);
        listenTimes.set(0);
        likeCount.set(0);
        dislikeCount.set(0);
        shareCode.set("");
        isCommentOpen.set(true);
        midiFile.set(null);
        currentPlaylistId.setValue("");
        isLiked.set(false);
        isDisliked.set(false);
        songCode.set("");
        songIdSource.setValue(null);
    }

    /**
     * Formats a position with a formatter created fresh on each call. Neither an exception from
     * format nor a null result changes the label, so the previous text stays.
     */
    private void updateFormattedDuration(long currPos) {
        Format format = MusicUtils.createDurationFormat();
        Object result;
        try {
            result = format.format(currPos);
        } catch (Throwable t) {
            // The throwable is wrapped as a Kotlin Result failure so the instanceof check below
            // can tell it apart from a formatted string.
            result = kotlin.ResultKt.createFailure(t);
        }

        String formatted = null;
        if (!(result instanceof kotlin.Result.Failure)) {
            formatted = (String) result;
        }

        if (formatted != null) {
            formattedDuration.set(formatted);
        }
    }

    /**
     * Posts the loaded SongDetail as addCommentEvent. Before any detail load succeeds, null is
     * posted as is.
     */
    public final void addComment() {
        Log.w(TAG, "addComment");
        SingleLiveEvent<SongDetail> eventObj = addCommentEvent;
        SongDetail songDetail = currentSongDetail;
        eventObj.setValue(songDetail);
    }

    /**
     * Counts up only when the comment belongs to the song currently shown. With no current song
     * the id is null, and only a null argument would match. The counter is adjusted locally and is
     * not reloaded from the server.
     */
    public final void incrementCommentsCount(String commentSongId) {
        SongSimple ss = currentSongSimple;
        String songId = ss != null ? ss.getSongId() : null;
        if (Objects.equals(songId, commentSongId)) {
            final int count = commentsCount.get();
            getCommentsCount().set(count + 1);
        }
    }

    /**
     * Applies the same guard as incrementCommentsCount to the package counter.
     */
    public final void incrementPackageCount(String songId) {
        SongSimple ss = currentSongSimple;
        String id = ss != null ? ss.getSongId() : null;
        if (Objects.equals(id, songId)) {
            final int count = packageCount.get();
            getPackageCount().set(count + 1);
        }
    }

    /**
     * Converts the loaded detail to a SongSimple for the add-to-package event. With no detail it
     * posts null.
     */
    public final void addSongToPackage() {
        Log.w(TAG, "addSongToPackage");
        SingleLiveEvent<SongSimple> eventObj = addSongToPackageEvent;
        SongDetail sd = currentSongDetail;
        SongSimple simple = null;
        if (sd != null) {
            simple = SongSimple.Companion.createFrom(sd);
        }
        eventObj.setValue(simple);
    }

    /**
     * Loads a circular profile photo at size by size pixels and hands the drawable out through
     * photoDrawableEvent instead of setting it on view. The view only ties the Glide request to
     * that view's lifecycle.
     */
    public final void loadProfileImage(final ImageView view, String rawUrl, int size) {
        com.bumptech.glide.load.model.GlideUrl glideUrl = null;
        if (!kotlin.text.StringsKt.isBlank(rawUrl)) {
            String url = rawUrl;
            EndPointGenerator generator = EndPointGenerator.INSTANCE;
            glideUrl = generator.getPhotoUrl(url);
        }

        // Disk caching is left to Glide's AUTOMATIC strategy, and the result is cropped to a
        // circle before delivery.
        Glide.with(view)
                .load(glideUrl)
                .apply(((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                        .circleCrop()
                        .fallback(R.drawable.ic_user))
                        .error(R.drawable.ic_user))
                .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>(size, size) {
                    @Override
                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        getPhotoDrawableEvent().setValue(resource);
                    }

                    // A blank or failing photo address comes back as the fallback or error icon.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        getPhotoDrawableEvent().setValue(errorDrawable);
                    }

                    // Nothing is posted here, so observers get no replacement when Glide releases
                    // the request.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    /**
     * Emits the requested adapter type and opens a new start window with a zeroed retry budget, so
     * failures after the switch get fresh retries.
     */
    public final void changePlayerAdapter(String adapterTypeString) {
        Log.i(TAG, "changePlayerAdapter");
        startTimeMillis = System.currentTimeMillis();
        retryCount = 0;
        adapterTypeEvent.setValue(adapterTypeString);
    }

    /**
     * Copies the controller's current values in this order: song, shuffle, repeat, adapter type,
     * playlist id, and playback state last. A null controller leaves everything as it was.
     */
    public final void syncWithMediaController(MediaControllerCompat controller) {
        if (controller != null) {
            MediaMetadataCompat md = controller.getMetadata();
            if (md != null) {
                setSongSimple(SongSimple.Companion.createFrom(md));
            }
            isShuffleOn.set(controller.getShuffleMode() == 1);
            repeatMode.set(controller.getRepeatMode());
            updatePlayerAdapterTypeIcon(controller.getExtras());

            // setSongSimple above posted an empty playlist id. This overwrites it with the
            // metadata's hash_code, or with null when the metadata or the key is missing.
            MediaMetadataCompat md2 = controller.getMetadata();
            String hash = null;
            if (md2 != null) {
                hash = md2.getString("hash_code");
            }
            currentPlaylistId.setValue(hash);

            // Applied last so that a PLAYING state can compare its hash code with the playlist id
            // just set.
            PlaybackStateCompat ps = controller.getPlaybackState();
            if (ps != null) {
                applyPlaybackState(ps);
            }
        }
    }

    /**
     * Flips isExtended and posts its new value, so the field and the event agree.
     */
    public final void clickExtendButton() {
        Log.i(TAG, "click extend Button");
        final boolean toggled = toggleFlag(isExtended);
        extendEvent.setValue(toggled);
    }

    /**
     * The first call finds the repository flag unset, sets it and returns false. Every later call
     * returns true while the repository keeps the flag.
     */
    public final boolean consumeFirstRunFlag() {
        if (repository.getFirstRunFlag()) {
            return true;
        }
        repository.setFirstRunFlag(true);
        return false;
    }

    /**
     * Each direct playback action resets the start window and the retry budget before emitting.
     * Errors reported within 20 s of the tap therefore carry isUserActive true.
     */
    public final void clickNext() {
        Log.i(TAG, "click next");
        startTimeMillis = System.currentTimeMillis();
        retryCount = 0;
        nextEvent.call();
    }

    /**
     * Returns the new value so callers can post it without a second read.
     */
    private boolean toggleFlag(ObservableBoolean field) {
        boolean flag = !field.get();
        field.set(flag);
        return flag;
    }

    /**
     * Posts the current detail, which may be null, and collapses the extended panel if it is open.
     * toggleFlag then returns false, matching the collapsed state.
     */
    public final void clickOthersProfile() {
        Log.i(TAG, "clickOthersProfile");
        songDetailEvent.setValue(currentSongDetail);
        if (isExtended.get()) {
            final boolean toggled = toggleFlag(isExtended);
            extendEvent.setValue(toggled);
        }
    }

    @SuppressLint("LongLogTag")
    public final void clickOthersProfileWithComment() {
        Log.i(TAG, "clickOthersProfileWithComment");
        // Forwards whatever user id was last posted to otherUserIdEvent, or null if none was.
        otherProfileEvent.setValue(otherUserIdEvent.getValue());
        if (isExtended.get()) {
            final boolean toggled = toggleFlag(isExtended);
            extendEvent.setValue(toggled);
        }
    }

    public final void clickPlayPause() {
        Log.i(TAG, "click play/pause");
        startTimeMillis = System.currentTimeMillis();
        retryCount = 0;
        playPauseEvent.call();
    }

    public final void clickPrevious() {
        Log.i(TAG, "click previous");
        startTimeMillis = System.currentTimeMillis();
        retryCount = 0;
        previousEvent.call();
    }

    /**
     * Unlike play/pause, next and previous, repeat and shuffle leave the retry state alone.
     */
    public final void clickRepeat() {
        Log.i(TAG, "click repeat");
        repeatEvent.call();
    }

    public final void clickShowCurrentPlaylist() {
        Log.i(TAG, "clickShowCurrentPlaylist. currentTalrevexMeta.parentId = " + (currentMeta != null ? currentMeta.toParentId() : null));
        // Opens only a playlist recorded through setCurrentMeta.
        if (currentMeta != null) {
            getOpenPlaylistEvent().setValue(currentMeta);
        }
    }

    public final void showPlaylist() {
        showPlaylistEvent.call();
    }

    /**
     * Does nothing until a SongDetail has loaded. The four values the repository returns replace
     * all four like fields at once, so the counters follow the server instead of being adjusted
     * locally. Failures are only logged and leave the fields unchanged.
     */
    public final void likeSong() {
        final SongDetail detail = currentSongDetail;
        if (detail == null) {
            return;
        }
        final String songId = detail.getSongId();
        Log.w(TAG, "likeSong = " + songId);
        final PlayerViewModel viewModel = this;
        repository.addSongLike(
                songId,
                (dislikeCount, likeCount, isLiked, isDisliked) -> {
                    int d = (int) dislikeCount;
                    int l = (int) likeCount;
                    boolean liked = (boolean) isLiked;
                    boolean disliked = (boolean) isDisliked;
                    viewModel.getLikeCount().set(l);
                    viewModel.getDislikeCount().set(d);
                    viewModel.getIsLiked().set(liked);
                    viewModel.getIsDisliked().set(disliked);
                    return Unit.INSTANCE;
                },
                errorMsg -> {
                    Log.e(TAG, "detect mail fail");
                    return Unit.INSTANCE;
                });
    }

    public final void clickShuffle() {
        Log.i(TAG, "click shuffle");
        shuffleEvent.call();
    }

    public final void clickSubscriptionRepeat() {
        Log.i(TAG, "click subscription repeat");
        subscriptionRepeatEvent.call();
    }

    /**
     * Logs out on the server first, and signs out locally only on success. A failure surfaces only
     * for a server 500; any other failure leaves the user signed in with nothing shown.
     */
    public final void logout() {
        Log.i(TAG, "logout");
        repository.logout(new TalreVexApi.ActionCallback() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(TAG, "onLogoutFail");
                if (Objects.equals(errorMsg, "API_SERVER_ERROR_500")) {
                    final String msg = MuroRepository.factory.getServerErrorMessage();
                    getErrorMessageEvent().setValue(msg);
                }
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "onLogoutSuccess");
                // On success it signs out of the Facebook SDK login, replaces EndPointGenerator's
                // auth token and fires logoutEvent, in that order.
                com.facebook.login.LoginManager.getInstance().logOut();
                EndPointGenerator.INSTANCE.setAuthToken("");
                getLogoutEvent().call();
            }
        });
    }

    /**
     * Taps on disabled next, previous and shuffle controls all share unableActionEvent, so the
     * observer cannot tell them apart.
     */
    public final void clickUnableNext() {
        Log.i(TAG, "click unable Next");
        unableActionEvent.call();
    }

    public final void moreAction() {
        Log.w(TAG, "moreAction");
        moreActionEvent.call();
    }

    public final void clickUnablePrevious() {
        Log.i(TAG, "click unable Previous");
        unableActionEvent.call();
    }

    /**
     * Resolves a share code to a song id and asks the player service to play that single song. A
     * failed lookup does nothing.
     */
    public final void openSharedSong(String shareCode) {
        repository.getSharedSongId(
                shareCode,
                new TalreVexApi.LookupCallback() {
                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(String songId) {
                        getPlayerServiceEvent().setValue(BrowseRequest.factory.createSingleSong(songId));
                    }
                });
    }

    public final void clickUnableShuffle() {
        Log.i(TAG, "click unable shuffle");
        unableActionEvent.call();
    }

    /**
     * Follows the same flow as openSharedSong but resolves a library slug instead.
     */
    public final void openSongBySlug(String songSlug) {
        repository.getLibrarySongId(
                songSlug,
                new TalreVexApi.LookupCallback() {
                    @Override
                    public void onSuccess(String songId) {
                        getPlayerServiceEvent().setValue(BrowseRequest.factory.createSingleSong(songId));
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * Refreshes the current comment Listing if one exists. Before any song id has passed through
     * an observed comment stream, there is nothing to refresh.
     */
    public final void reloadComment() {
        Log.w(TAG, "reloadComment");
        Listing<Comment> listing = listingLive.getValue();
        if (listing != null) {
            kotlin.jvm.functions.Function0<Unit> refresh = listing.getRefresh();
            if (refresh != null) {
                refresh.invoke();
            }
        }
    }

    /**
     * When playing, blocks the calling thread for 500 ms before resetting the shown position to 0;
     * otherwise it resets at once. An interrupt during the wait is rethrown unchecked through
     * sneakyThrow.
     */
    public final void refreshPlayerState() {
        try {
            if (isPlaying.get()) {
                Thread.sleep(500L);
                updatePlaybackPosition(0);
            } else {
                updatePlaybackPosition(0);
            }
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Mirror of likeSong using addSongDislike. The server's four values again replace all of the
     * like and dislike fields.
     */
    public final void dislikeSong() {
        final SongDetail detail = currentSongDetail;
        if (detail == null) {
            return;
        }
        final String songId = detail.getSongId();
        Log.w(TAG, "likeSong = " + songId);
        final PlayerViewModel viewModel = this;
        repository.addSongDislike(
                songId,
                (dislikeCount, likeCount, isLiked, isDisliked) -> {
                    int d = (int) dislikeCount;
                    int l = (int) likeCount;
                    boolean liked = (boolean) isLiked;
                    boolean disliked = (boolean) isDisliked;
                    viewModel.getLikeCount().set(l);
                    viewModel.getDislikeCount().set(d);
                    viewModel.getIsLiked().set(liked);
                    viewModel.getIsDisliked().set(disliked);
                    return Unit.INSTANCE;
                },
                errorMsg -> {
                    Log.e(TAG, "detect mail fail");
                    return Unit.INSTANCE;
                });
    }

    /**
     * Fills in the retries default. When bit 4 of mask is set, retries becomes 3 whatever was
     * passed; other mask bits and the last argument are ignored. Example: mask 4 with retries 0
     * downloads with 3 retries, while mask 0 keeps the passed count.
     */
    public static void downloadMidiFile$default(PlayerViewModel viewModel, String songHashCode, File filesDir, int retries, int mask, Object ignore) {
        if ((mask & 4) != 0) {
            retries = 3;
        }
        viewModel.downloadMidiFile(songHashCode, filesDir, retries);
    }

    /**
     * Asks the repository for the file, which also receives the retry count, and checks the result
     * here. A missing file, or one that fails to parse as MIDI, triggers a whole new download with
     * one retry fewer. Example: retries 3 allows up to four attempts, and after the last one fails
     * only a log line remains. A null or blank hash code returns at once.
     */
    public final void downloadMidiFile(String songHashCode, File filesDir, int retries) {
        Log.d(TAG, "downloadMidiFile: songHashCode = " + songHashCode);
        if (songHashCode == null || kotlin.text.StringsKt.isBlank(songHashCode)) {
            Log.e(TAG, "downloadMidiFile: songHashCode is empty(" + songHashCode + ")");
            return;
        }
        final PlayerViewModel viewModel = this;
        repository.downloadMidiFileByHashCode(
                songHashCode,
                filesDir,
                retries,
                file -> {
                    if (file.exists()) {
                        FileInputStream fis;
                        try {
                            // A failure to open the file is rethrown unchecked out of this
                            // callback rather than retried.
                            fis = new FileInputStream(file);
                        } catch (Throwable t) {
                            throw sneakyThrow(t);
                        }
                        Object result;
                        try {
                            // Parse errors become a Result failure, so the retry decision below
                            // treats them like a missing file. The stream is closed in every case.
                            result = new MidiFile(fis);
                        } catch (Throwable t) {
                            result = kotlin.ResultKt.createFailure(t);
                        } finally {
                            try {
                                fis.close();
                            } catch (IOException ignored) {
                            }
                        }

                        MidiFile midi = result instanceof kotlin.Result.Failure ? null : (MidiFile) result;
                        if (midi == null && retries > 0) {
                            viewModel.downloadMidiFile(songHashCode, filesDir, retries - 1);
                        } else if (midi == null) {
                            Log.e(TAG, "downloadFail");
                        } else {
                            // Only the file's Uri is published; this path does not set midiFile.
                            Uri uri = Uri.fromFile(file);
                            viewModel.midiUriEvent.setValue(uri);
                            Log.d(TAG, "downloadOk: path = " + file.getAbsoluteFile());
                        }
                    } else if (retries > 0) {
                        viewModel.downloadMidiFile(songHashCode, filesDir, retries - 1);
                    } else {
                        Log.e(TAG, "downloadFail");
                    }
                    return Unit.INSTANCE;
                },
                errorMsg -> {
                    Log.e(TAG, "downloadFail: errorMsg = " + errorMsg);
                    if (Objects.equals(errorMsg, "API_SERVER_ERROR_500")) {
                        final String msg = MuroRepository.factory.getServerErrorMessage();
                        viewModel.errorMessageEvent.setValue(msg);
                    } else if (Objects.equals(errorMsg, "API_ACCOUNT_EXPIRY_445")) {
                        viewModel.logout();
                    } else {
                        Log.e(TAG, "downloadFail");
                    }
                    return Unit.INSTANCE;
                });
    }

    /**
     * Entry point for a new song from session metadata or from a sync. For a non-null song it
     * shows the basic fields at once, clears the MIDI file and playlist id, and requests the
     * detail by song id without hash conversion. currentHashCode is set first so the detail
     * response passes its hash check. A null song only clears the loading flag and is stored and
     * posted as null, leaving the displayed fields as they were.
     */
    public final void setSongSimple(SongSimple songSimple) {
        Log.d(TAG, "set new songSimple: " + songSimple);
        isSongSimpleLoading.set(false);
        if (songSimple != null) {
            currentHashCode = songSimple.getHashCode();
            photoUrl.set(songSimple.getPhotoUrl());
            songName.set(songSimple.getSongName());
            ownerName.set(songSimple.getOwnerName());
            source.set(songSimple.getSource());
            getShareCode().set(songSimple.getCode());
            midiFile.set(null);
            currentPlaylistId.setValue("");
            songCode.set(songSimple.getCode());
            loadSongDetail(songSimple.getSongId(), false);
        }
        currentSongSimple = songSimple;
        getSongSimpleEvent().setValue(songSimple);
    }

    /**
     * Stores the note count and its text before the file itself, so observers of midiFile already
     * find the count set. The text comes from the duration formatter applied to the count.
     */
    public final void showSimpleNotes(MidiFile midiFile) {
        Log.d(TAG, "showSimpleNotes: midiFile = " + midiFile);
        final int count = MidiUtils.getNoteCount(midiFile);
        noteCount.set(count);

        String formatted = MusicUtils.getDurationFormat().format(count);
        formattedNoteCount.set(formatted);
        this.midiFile.set(midiFile);
    }

    public final void loadOthersUserProfile() {
        if (currentComment.get() == null) {
            OthersUserProfile profile = othersUserProfile;
            // Runs only when no comment is selected. othersUserProfile is the song owner's, once
            // it has loaded; before that String.valueOf turns the null into the text "null".
            requestUserProfile(String.valueOf(profile != null ? profile.getUserId() : null));
        }
    }

    public final void requestUserProfile(String userId) {
        userIdSource.setValue(userId);
    }

    public final void startReportSong() {
        Log.w(TAG, "startReportSong");
        getReportSongEvent().setValue(currentSongDetail);
    }

    private void loadSongDetail(String songHashCode, final boolean convert) {
        // Single flight. While a conversion or detail request is pending, further calls are
        // dropped, not queued. A call whose argument equals lastHashCode is dropped too. The flag
        // is cleared only in the conversion failure, profile failure, detail failure and detail
        // success callbacks.
        if (!Objects.equals(lastHashCode, songHashCode) && !isConvertingHashCode) {
            isConvertingHashCode = true;
            // convert is true only for a PLAYING state's hash code, which is first resolved to a
            // song id. A conversion failure just clears the flag and shows no detail.
            if (convert) {
                final PlayerViewModel viewModel = this;
                repository.convertHashCodeToSongId(
                        songHashCode,
                        songId -> {
                            viewModel.fetchSongDetail(songId);
                            return Unit.INSTANCE;
                        },
                        errorMsg -> {
                            Log.e(TAG, "convert hashCode to songId fail, skip show song detail. errorMsg = " + errorMsg);
                            viewModel.isConvertingHashCode = false;
                            return Unit.INSTANCE;
                        });
            } else {
                fetchSongDetail(songHashCode);
            }
        }
    }

    /**
     * Starts three independent requests for one song id: the comment stream through songIdSource,
     * a profile-then-song-info chain that fills the detail fields, and the like and dislike
     * lookup. isSongDetailLoading covers only the chain. LiveData.setValue requires the main
     * thread, and this also applies when the method is reached from the conversion callback.
     */
    private void fetchSongDetail(final String songHashCode) {
        final PlayerViewModel viewModel = this;
        isSongDetailLoading.set(true);
        // The null post produces its own Listing, which the Listing for the real id then replaces
        // through switchMap.
        songIdSource.setValue(null);
        songIdSource.setValue(songHashCode);

        // The user profile is fetched first because ownership is decided by comparing its user id
        // with the song's. A profile failure ends the chain without loading song info.
        repository.getUserProfile(
                false,
                new TalreVexApi.UserProfileCallback() {
                    @Override
                    public void onFailure(String msg) {
                        Log.e(TAG, "onGetUserProfileFail");
                        getIsSongDetailLoading().set(false);
                        isConvertingHashCode = false;
                    }

                    @Override
                    public void onSuccess(UserProfile userProfile) {
                        Log.i(TAG, "onGetUserProfileSuccess: userProfile = " + userProfile);

                        repository.getSongInfo(
                                songHashCode,
                                new TalreVexApi.SongDetailCallback() {
                                    @Override
                                    public void onFailure(String errorMsg) {
                                        Log.e(TAG, "onGetSongDetailFail");
                                        getIsSongDetailLoading().set(false);
                                        isConvertingHashCode = false;
                                        // A song info failure also blanks the player fields and
                                        // posts a null song id.
                                        cleanPlayerUi();
                                        if (Objects.equals(errorMsg, "API_SERVER_ERROR_500")) {
                                            final String m = MuroRepository.factory.getServerErrorMessage();
                                            getErrorMessageEvent().setValue(m);
                                        } else if (Objects.equals(errorMsg, "API_ACCOUNT_EXPIRY_445")) {
                                            logout();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(SongDetail songDetail) {
                                        getIsSongDetailLoading().set(false);

                                        // If another song became current while the request ran,
                                        // nothing is applied, but the loading and single-flight
                                        // flags are still cleared.
                                        if (Objects.equals(getCurrentHashCode(), songDetail.getHashCode())) {
                                            currentSongDetail = songDetail;
                                            // The player shows the song's details from now on.
                                            getIsInitialized().set(true);
                                            getPhotoUrl().set(songDetail.getPhotoUrl());
                                            getSongName().set(songDetail.getSongName());
                                            getOwnerName().set(songDetail.getOwnerName());
                                            getSource().set(songDetail.getSource());
                                            getDescription().set(songDetail.getDescription());
                                            getPackageCount().set(songDetail.getPackageCount());
                                            getCommentsCount().set(songDetail.getCommentsCount());
                                            getListenTimes().set(songDetail.getListenTimes());
                                            getLikeCount().set(songDetail.getLikeCount());
                                            getDislikeCount().set(songDetail.getDislikeCount());
                                            getShareCode().set(songDetail.getCode());
                                            getIsCommentOpen().set(songDetail.isCommentOpen());
                                            // The owner's photo is a separate request, started
                                            // only after this detail is accepted. The user id is
                                            // turned into text with String.valueOf.
                                            requestProfilePhoto(String.valueOf(songDetail.getUserId()));
                                            songCode.set(songDetail.getCode());
                                            // Recorded only for accepted responses, so a song
                                            // whose response was discarded can be requested again.
                                            lastHashCode = songHashCode;

                                            // Both ids are compared as strings. A null profile id
                                            // matches nothing, because String.valueOf always
                                            // yields a string, even the text null for a null song
                                            // user id.
                                            boolean isOwnerVal = Objects.equals(userProfile.getUserId(), String.valueOf(songDetail.getUserId()));
                                            getIsOwner().set(isOwnerVal);
                                        }

                                        // Cleared for accepted and discarded responses alike,
                                        // which reopens loadSongDetail.
                                        isConvertingHashCode = false;
                                    }
                                });
                    }
                });

        // Runs alongside the profile chain, and its result is applied whenever it returns, without
        // a current-song check. Failures are only logged.
        repository.checkSongPrefer(
                songHashCode,
                (isLiked, isDisliked) -> {
                    boolean liked = (boolean) isLiked;
                    boolean disliked = (boolean) isDisliked;
                    viewModel.getIsLiked().set(liked);
                    viewModel.getIsDisliked().set(disliked);
                    return Unit.INSTANCE;
                },
                errorMsg -> {
                    Log.e(TAG, "detect mail fail");
                    return Unit.INSTANCE;
                });
    }

    /**
     * Fetches the user profile and posts its photo address through userPhotoEvent. Failures are
     * only logged.
     */
    public final void loadUserPhoto() {
        repository.getUserProfile(
                true,
                new TalreVexApi.UserProfileCallback() {
                    @Override
                    public void onFailure(String msg) {
                        Log.e(TAG, "onGetUserProfileFail");
                    }

                    @Override
                    public void onSuccess(UserProfile userProfile) {
                        Log.i(TAG, "onGetUserProfileSuccess: userProfile = " + userProfile);
                        getUserPhotoEvent().setValue(userProfile.getPhotoUrl());
                    }
                });
    }

    /**
     * True while fewer than 20000 ms have passed since startTimeMillis. Example: with a reset at
     * 10000 ms, an event at 29999 ms gives a delta of 19999, which is true. At 30000 ms the delta
     * equals the threshold and the result is false.
     */
    public final boolean isWithinStartWindow() {
        long base = System.currentTimeMillis();
        long threshold = STARTUP_RETRY_TIMEOUT_MS;
        long delta = base - startTimeMillis;
        return delta < threshold;
    }

    /**
     * Lets the UI open a new start window and retry budget without a playback action.
     */
    public final void resetRetryState() {
        startTimeMillis = System.currentTimeMillis();
        retryCount = 0;
    }

    /**
     * updatePage and onPageSelected both just post the page number.
     */
    public final void updatePage(int page) {
        pageEvent.setValue(page);
    }

    public final void onPageSelected(int page) {
        updatePage(page);
    }

    public final void setCurrentMeta(BrowseRequest meta) {
        currentMeta = meta;
    }

    public final void requestRefresh() {
        refreshEvent.call();
    }

    /**
     * Flips the loading flag rather than setting it. setSongSimple forces it back to false
     * whenever a song arrives.
     */
    public final void toggleSongSimpleLoading() {
        toggleFlag(isSongSimpleLoading);
    }

    /**
     * The cast to T is erased at run time, so a checked exception passes through without being
     * declared. The method never returns normally. Its RuntimeException return type lets callers
     * write throw sneakyThrow(e), so the call site reads as ending the path.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Immutable value describing one error report for the UI. It carries three flags taken when
     * the report arrived, plus string resource ids for a banner, an alert title and an alert
     * message. Equality and hashing cover all six fields, so two reports built from the same
     * situation compare equal.
     */
    public static final class PlayerErrorContext {
        private final boolean isPlayOnTalreVex;
        private final boolean isUserActive;
        private final boolean isPlayerExtended;
        private final int bannerMessageResId;
        private final int alertTitleResId;
        private final int alertMessageResId;

        public PlayerErrorContext(boolean isPlayOnTalreVex,
                                  boolean isUserActive,
                                  boolean isPlayerExtended,
                                  int bannerMessageResId,
                                  int alertTitleResId,
                                  int alertMessageResId) {
            this.isPlayOnTalreVex = isPlayOnTalreVex;
            this.isUserActive = isUserActive;
            this.isPlayerExtended = isPlayerExtended;
            this.bannerMessageResId = bannerMessageResId;
            this.alertTitleResId = alertTitleResId;
            this.alertMessageResId = alertMessageResId;
        }

        public final int getAlertMessageResId() {
            return alertMessageResId;
        }

        public final int getAlertTitleResId() {
            return alertTitleResId;
        }

        public final int getBannerMessageResId() {
            return bannerMessageResId;
        }

        public final boolean isPlayOnTalreVex() {
            return isPlayOnTalreVex;
        }

        public final boolean isPlayerExtended() {
            return isPlayerExtended;
        }

        public final boolean isUserActive() {
            return isUserActive;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PlayerErrorContext)) {
                return false;
            }
            PlayerErrorContext that = (PlayerErrorContext) other;
            if (this.isPlayOnTalreVex != that.isPlayOnTalreVex) {
                return false;
            }
            if (this.isUserActive != that.isUserActive) {
                return false;
            }
            if (this.isPlayerExtended != that.isPlayerExtended) {
                return false;
            }
            if (this.bannerMessageResId != that.bannerMessageResId) {
                return false;
            }
            if (this.alertTitleResId != that.alertTitleResId) {
                return false;
            }
            if (this.alertMessageResId != that.alertMessageResId) {
                return false;
            }
            return true;
        }

        /**
         * Standard 31-multiplier combination over the same six fields that equals compares, which
         * keeps the hashes of equal values equal.
         */
        @Override
        public int hashCode() {
            int result = Boolean.hashCode(isPlayOnTalreVex);
            result = (result * 31) + Boolean.hashCode(isUserActive);
            result = (result * 31) + Boolean.hashCode(isPlayerExtended);
            result = (result * 31) + bannerMessageResId;
            result = (result * 31) + alertTitleResId;
            result = (result * 31) + alertMessageResId;
            return result;
        }

        @Override
        public String toString() {
            return "PlayerErrorContext("
                    + "isPlayOnTalreVex=" + isPlayOnTalreVex + ", "
                    + "isUserActive=" + isUserActive + ", "
                    + "isPlayerExtended=" + isPlayerExtended + ", "
                    + "bannerMessageResId=" + bannerMessageResId + ", "
                    + "alertTitleResId=" + alertTitleResId + ", "
                    + "alertMessageResId=" + alertMessageResId
                    + ")";
        }
    }

    public final ObservableBoolean getIsInitialized() {
        return isInitialized;
    }

    public final ObservableField<String> getTitleText() {
        return titleText;
    }

    public final ObservableField<PlaybackStateCompat> getPlaybackState() {
        return playbackState;
    }

    /**
     * Read by the song detail success callback to decide whether the response is still current.
     */
    public final String getCurrentHashCode() {
        return currentHashCode;
    }

    public final ObservableBoolean getIsExtended() {
        return isExtended;
    }

    public final ObservableBoolean getIsPlaying() {
        return isPlaying;
    }

    public final ObservableBoolean getIsShuffleOn() {
        return isShuffleOn;
    }

    public final ObservableBoolean getIsLoading() {
        return isLoading;
    }

    public final ObservableInt getRepeatMode() {
        return repeatMode;
    }

    public final ObservableField<String> getPhotoUrl() {
        return photoUrl;
    }

    public final ObservableField<String> getUserProfilePhotoUrl() {
        return userProfilePhotoUrl;
    }

    public final ObservableBoolean getIsSongSimpleLoading() {
        return isSongSimpleLoading;
    }

    public final ObservableField<String> getPlayerAdapterType() {
        return playerAdapterType;
    }

    public final ObservableBoolean getIsSongDetailLoading() {
        return isSongDetailLoading;
    }

    public final SingleLiveEvent<Void> getLogoutEvent() {
        return logoutEvent;
    }

    public final ObservableBoolean getIsStopped() {
        return isStopped;
    }

    public final ObservableBoolean getIsFavorite() {
        return isFavorite;
    }

    public final ObservableField<String> getSongCode() {
        return songCode;
    }

    public final SingleLiveEvent<Boolean> getExtendEvent() {
        return extendEvent;
    }

    public final SingleLiveEvent<Void> getPlaybackStartedEvent() {
        return playbackStartedEvent;
    }

    public final SingleLiveEvent<Void> getInterruptEvent() {
        return interruptEvent;
    }

    public final SingleLiveEvent<SongDetail> getSongDetailEvent() {
        return songDetailEvent;
    }

    public final SingleLiveEvent<String> getErrorMessageEvent() {
        return errorMessageEvent;
    }

    public final SingleLiveEvent<Void> getPlaylistFinishedEvent() {
        return playlistFinishedEvent;
    }

    public final SingleLiveEvent<Void> getShowPlaylistEvent() {
        return showPlaylistEvent;
    }

    public final SingleLiveEvent<Void> getPrepareBusyEvent() {
        return prepareBusyEvent;
    }

    public final SingleLiveEvent<Void> getNetworkErrorEvent() {
        return networkErrorEvent;
    }

    public final SingleLiveEvent<Void> getTakeoverEvent() {
        return takeoverEvent;
    }

    public final SingleLiveEvent<BrowseRequest> getPlayerServiceEvent() {
        return playerServiceEvent;
    }

    public final ObservableField<MidiFile> getMidiFile() {
        return midiFile;
    }

    public final ObservableField<String> getSongName() {
        return songName;
    }

    public final ObservableField<String> getOwnerName() {
        return ownerName;
    }

    public final ObservableField<String> getSource() {
        return source;
    }

    public final ObservableField<String> getFormattedDuration() {
        return formattedDuration;
    }

    public final ObservableField<String> getFormattedNoteCount() {
        return formattedNoteCount;
    }

    public final ObservableInt getNoteCount() {
        return noteCount;
    }

    public final ObservableInt getPlaybackPosition() {
        return playbackPosition;
    }

    public final ObservableField<String> getDescription() {
        return description;
    }

    public final ObservableInt getPackageCount() {
        return packageCount;
    }

    public final ObservableInt getCommentsCount() {
        return commentsCount;
    }

    public final ObservableInt getListenTimes() {
        return listenTimes;
    }

    public final ObservableInt getLikeCount() {
        return likeCount;
    }

    public final ObservableInt getDislikeCount() {
        return dislikeCount;
    }

    public final ObservableField<String> getShareCode() {
        return shareCode;
    }

    public final ObservableBoolean getIsCommentOpen() {
        return isCommentOpen;
    }

    public final ObservableBoolean getIsOwner() {
        return isOwner;
    }

    public final ObservableBoolean getIsLiked() {
        return isLiked;
    }

    public final ObservableBoolean getIsDisliked() {
        return isDisliked;
    }

    public final SingleLiveEvent<Void> getPlayPauseEvent() {
        return playPauseEvent;
    }

    public final SingleLiveEvent<Void> getPauseEvent() {
        return pauseEvent;
    }

    public final SingleLiveEvent<Void> getNextEvent() {
        return nextEvent;
    }

    public final SingleLiveEvent<Void> getPreviousEvent() {
        return previousEvent;
    }

    public final SingleLiveEvent<Void> getShuffleEvent() {
        return shuffleEvent;
    }

    public final SingleLiveEvent<Void> getRepeatEvent() {
        return repeatEvent;
    }

    public final SingleLiveEvent<Void> getSubscriptionRepeatEvent() {
        return subscriptionRepeatEvent;
    }

    public final SingleLiveEvent<String> getAdapterTypeEvent() {
        return adapterTypeEvent;
    }

    public final SingleLiveEvent<Void> getRefreshEvent() {
        return refreshEvent;
    }

    public final SingleLiveEvent<Void> getUnableActionEvent() {
        return unableActionEvent;
    }

    public final SingleLiveEvent<Integer> getPageEvent() {
        return pageEvent;
    }

    public final SingleLiveEvent<Void> getShowDialogEvent() {
        return showDialogEvent;
    }

    public final SingleLiveEvent<Void> getStopEvent() {
        return stopEvent;
    }

    public final SingleLiveEvent<SongSimple> getSongSimpleEvent() {
        return songSimpleEvent;
    }

    public final SingleLiveEvent<SongSimple> getAddSongToPackageEvent() {
        return addSongToPackageEvent;
    }

    public final SingleLiveEvent<SongDetail> getAddCommentEvent() {
        return addCommentEvent;
    }

    public final SingleLiveEvent<Void> getMoreActionEvent() {
        return moreActionEvent;
    }

    public final SingleLiveEvent<SongDetail> getReportSongEvent() {
        return reportSongEvent;
    }

    public final SingleLiveEvent<BrowseRequest> getOpenPlaylistEvent() {
        return openPlaylistEvent;
    }

    public final SingleLiveEvent<String> getCurrentPlaylistId() {
        return currentPlaylistId;
    }

    public final SingleLiveEvent<Uri> getMidiUriEvent() {
        return midiUriEvent;
    }

    public final SingleLiveEvent<String> getUserPhotoEvent() {
        return userPhotoEvent;
    }

    public final SingleLiveEvent<Drawable> getPhotoDrawableEvent() {
        return photoDrawableEvent;
    }

    public final SingleLiveEvent<String> getOtherUserIdEvent() {
        return otherUserIdEvent;
    }

    public final SingleLiveEvent<String> getOtherProfileEvent() {
        return otherProfileEvent;
    }

    public final SingleLiveEvent<PlayerErrorContext> getPlayerErrorEvent() {
        return playerErrorEvent;
    }

    public final SingleLiveEvent<Void> getNetworkOnlineEvent() {
        return networkOnlineEvent;
    }

    /**
     * Paged comments for the latest song id posted to songIdSource. Observing this or
     * getErrorMessageLive is what makes the comment pipeline run.
     */
    public final LiveData<androidx.paging.PagedList<Comment>> getCommentsLive() {
        return commentsLive;
    }

    public final LiveData<String> getErrorMessageLive() {
        return errorMessageLive;
    }

    /**
     * Null until the owner profile request succeeds. After that it holds the latest owner profile,
     * and cleanPlayerUi does not clear it.
     */
    public final OthersUserProfile getOthersUserProfile() {
        return othersUserProfile;
    }

    public final MediaControllerCompat.Callback getMediaCallback() {
        return mediaCallback;
    }
}
