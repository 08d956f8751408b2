/*
 * Backs a note-grid composing screen: noteGrid holds one set of NotePitch per column, 16 columns
 * to a page, and every edit goes through applyEditActions, with EditHistory supplying the lists
 * for undo and redo. Playback rebuilds a MidiFile from the grid with MidiUtils.createMidiFile and
 * runs it in a PlaybackEngine. The engine's listener sounds each note through a SoftSynthesizer
 * loaded from an SF2 asset and posts the beat position from a Timer. Saving exports the same MIDI
 * and goes through MuroRepository createSong or editSong, keeping a local draft file when the
 * upload fails. setFilesDir must be called before saveSong or the local-draft methods, which
 * otherwise log and return without doing anything.
 */
package com.torvofen.muro.talrevex.home.mycompose.compose;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.adapter.BaseViewModel;
import app.adapter.EnumMappingKt;
import app.adapter.MidiUtils;
import app.adapter.NotePitch;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.SongDraft;
import com.torvofen.muro.talrevex.api.objs.UpdateSongPhotoResponse;
import com.torvofen.muro.talrevex.home.player.PlaybackEngine;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.styles.SingleLiveEvent;
import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;
import app.ui.SoundPoolLoader;

/**
 * Observable fields and SingleLiveEvents are the view's inputs, and the public methods mutate
 * noteGrid, songDraft and the page indices that those observers read.
 */
public final class ComposeViewModel extends BaseViewModel {
    /**
     * Holds getEmptyGrid, the source of every 256-column block added to a grid.
     */
    public static final Companion companion = new Companion();

    private final MuroRepository muroRepository;
    private SongDraft songDraft;
    private final ObservableBoolean unsavedChanges;
    private final ObservableBoolean loading;
    private final ObservableBoolean playing;
    private ObservableBoolean hasLocalDraft;
    private final SoundPoolLoader soundLoader;
    private PlaybackEngine playbackEngine;
    /**
     * Column i is the set of pitches sounding at step i. The grid starts at 256 columns and only
     * grows in whole 256-column blocks, except in pastePages, which can insert any number of
     * columns.
     */
    private final ObservableArrayList<HashSet<NotePitch>> noteGrid;
    /**
     * Clipboard filled by copyPages and read by pastePages. Its sets are the same objects that sat
     * in noteGrid when it was copied.
     */
    private ArrayList<HashSet<NotePitch>> currentPage;
    /**
     * Only its first entry is read, by applyDragAction, so startDrag has to run first to fill it.
     */
    private ArrayList<EditHistory.EditAction> dragActions;
    /**
     * Chooses the EnumMappingKt index function in removeUnsupportedNotes and the findNote methods.
     * Any value not matched there, including the initial empty string, uses indexOfA.
     */
    private String melodyType;
    private cn.sherlock.com.sun.media.sound.SoftSynthesizer synth;
    /**
     * Receiver of synth; every note-on sent from this class goes to channel 0.
     */
    private jp.kshoji.javax.sound.midi.Receiver midiOutput;
    private final SingleLiveEvent<Uri> photoUriEvent;
    private final SingleLiveEvent<NotePitch> noteEvent;
    private final SingleLiveEvent<Void> finishEvent;
    private final SingleLiveEvent<Void> reloadEvent;
    private final SingleLiveEvent<Boolean> unsavedChangesEvent;
    private final SingleLiveEvent<Float> bpmEvent;
    private final SingleLiveEvent<String> melodyTypeEvent;
    private final SingleLiveEvent<Void> addPageEvent;
    private final SingleLiveEvent<String> errorMessage;
    private final SingleLiveEvent<Bitmap> photoBitmapEvent;
    private final SingleLiveEvent<Void> logoutEvent;
    private final SingleLiveEvent<SongDraft> songDraftEvent;
    private final SingleLiveEvent<Integer> pageIndexEvent;
    private final SingleLiveEvent<Integer> toastEvent;
    /**
     * While set, startPlayback seeks to pageIndex before starting, and onTick stops sounding notes
     * from the end of endPageIndex onward.
     */
    private ObservableBoolean playbackPausedFlag;
    /**
     * Page numbers, each page being 16 grid columns. They are turned into playback time as page *
     * 480 through PlaybackEngine.toTicks.
     */
    private ObservableInt pageIndex;
    private ObservableInt endPageIndex;
    /**
     * The running position poller. onMuteChanged replaces it, because a cancelled java.util.Timer
     * cannot schedule again.
     */
    private Timer timer;
    private SingleLiveEvent<Double> playbackPosition;
    private final Handler mainHandler;
    /**
     * Replaced by a fresh instance in removeUnsupportedNotes, which drops all undo and redo steps.
     */
    private EditHistory editHistory;
    private final metronome.MetronomeListener metronomeListener;

    /**
     * Null until setFilesDir runs, then set to the localDraft folder inside filesDir.
     */
    private File localDraftDir;
    private File filesDir;
    private Uri draftUri;

    /**
     * Checked exceptions from opening the asset or from the synthesizer are rethrown unchecked
     * through sneakyThrow, so construction fails as a whole rather than leaving fields unset.
     */
    public ComposeViewModel(Application application, MuroRepository repo) {
        super(application);
        try {
            muroRepository = repo;
            songDraft = new SongDraft();
            unsavedChanges = new ObservableBoolean(false);
            // The callback only runs after startSongLoad calls load. It clears the loading flag
            // that startSongLoad set, and its body is read only when invoked, so loading need not
            // exist yet.
            soundLoader = new SoundPoolLoader(() -> {
                getIsLoading().set(false);
                return Unit.INSTANCE;
            });
            // An engine over an empty MidiFile exists from the start, so stop() in stopAll or
            // togglePlayback has an object to act on before the first play.
            playbackEngine = new PlaybackEngine(new com.leff.midi.MidiFile());
            loading = new ObservableBoolean(true);
            playing = new ObservableBoolean(false);
            hasLocalDraft = new ObservableBoolean(false);
            errorMessage = new SingleLiveEvent<>();
            noteGrid = new ObservableArrayList<>();
            currentPage = new ArrayList<>();
            dragActions = new ArrayList<>();
            melodyType = "";

            // Runs after noteGrid is created, so a new view model starts with 256 empty columns.
            extendNoteForm();

            // The stream is closed in the finally block once SF2Soundbank has parsed it, whether
            // or not parsing succeeded.
            InputStream soundbankStream = application.getAssets().open("TalreVexN40V5(30-note).sf2");
            cn.sherlock.com.sun.media.sound.SF2Soundbank soundbank;
            try {
                soundbank = new cn.sherlock.com.sun.media.sound.SF2Soundbank(soundbankStream);
            } finally {
                soundbankStream.close();
            }
            synth = new cn.sherlock.com.sun.media.sound.SoftSynthesizer();
            synth.open();
            synth.loadAllInstruments(soundbank);
            // Channels 0 and 1 get programs 0 and 1 of the loaded soundbank. Every note this class
            // sends uses channel 0.
            synth.getChannels()[0].programChange(0);
            synth.getChannels()[1].programChange(1);
            midiOutput = synth.getReceiver();

            photoUriEvent = new SingleLiveEvent<>();
            noteEvent = new SingleLiveEvent<>();
            finishEvent = new SingleLiveEvent<>();
            bpmEvent = new SingleLiveEvent<>();
            melodyTypeEvent = new SingleLiveEvent<>();
            unsavedChangesEvent = new SingleLiveEvent<>();

            songDraftEvent = new SingleLiveEvent<>();

            pageIndexEvent = new SingleLiveEvent<>();
            addPageEvent = new SingleLiveEvent<>();
            photoBitmapEvent = new SingleLiveEvent<>();
            logoutEvent = new SingleLiveEvent<>();
            toastEvent = new SingleLiveEvent<>();

            playbackPausedFlag = new ObservableBoolean(false);

            pageIndex = new ObservableInt(0);
            endPageIndex = new ObservableInt(0);

            // A timer exists before any playback so the listener's cancel() calls always have a
            // target.
            timer = new Timer();

            playbackPosition = new SingleLiveEvent<>();

            mainHandler = new Handler(Looper.getMainLooper());

            editHistory = new EditHistory();

            reloadEvent = new SingleLiveEvent<>();
            // Attached to every engine that startPlayback creates, filtered to NoteOn events. Its
            // callbacks may come from the engine's thread, which is why position updates use
            // postValue.
            metronomeListener = new metronome.MetronomeListener() {
                // Ignores its argument: it marks playback stopped and ends the position poller.
                @Override
                public void onRunningChanged(boolean finished) {
                    getIsPlaying().set(false);
                    timer.cancel();
                }

                // Marks playback as running and waits 50 ms on the calling thread. It then swaps
                // the cancelled timer for a new one that posts getBeat() at once and every 20 ms
                // after that.
                @Override
                public void onMuteChanged(boolean fromBeginning) {
                    try {
                        Handler handler = mainHandler;
                        // finishEvent is raised through mainHandler, so it runs on the main looper
                        // whatever thread calls onMuteChanged.
                        handler.post(() -> ComposeViewModel.this.getFinishEvent().call());
                        getIsPlaying().set(true);
                        Thread.sleep(50L);
                        timer.cancel();

                        ComposeViewModel viewModel = ComposeViewModel.this;
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getPlaybackPosition().postValue(playbackEngine.getBeat());
                            }
                        }, 0L, 20L);
                        viewModel.timer = timer;
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }

                // With the paused flag set, the limit is the end of endPageIndex. For example,
                // endPageIndex 2 gives toTicks(3 * 480 = 1440), and notes at or past that tick are
                // skipped. Without the flag every non-silent note with a known pitch is sounded.
                @Override
                public void onTick(com.leff.midi.event.MidiEvent event, long currentTick) {
                    try {
                        PlaybackEngine engine = playbackEngine;
                        long ticks = engine.toTicks((getEndPageIndex().get() + 1) * 480);
                        if (getIsPlaybackPaused().get() && currentTick >= ticks) {
                            return;
                        }
                        com.leff.midi.event.NoteOn noteEvent2 = event instanceof com.leff.midi.event.NoteOn ? (com.leff.midi.event.NoteOn) event : null;
                        if (noteEvent2 != null) {
                            // Events whose getVelocity() is 0 sound nothing.
                            com.leff.midi.event.NoteOn midiNoteEvent = noteEvent2.getVelocity() == 0 ? null : noteEvent2;
                            if (midiNoteEvent != null) {
                                // Notes whose value fromCode cannot map to a NotePitch are not
                                // played.
                                NotePitch pitch = NotePitch.Lookup.fromCode(midiNoteEvent.getNoteValue());
                                if (pitch != null) {
                                    // note-on on channel 0 at full velocity
                                    jp.kshoji.javax.sound.midi.ShortMessage noteOnMessage = new jp.kshoji.javax.sound.midi.ShortMessage();
                                    noteOnMessage.setMessage(144, 0, pitch.getNoteNumber(), 127);
                                    midiOutput.send(noteOnMessage, -1L);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }
            };
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Pushes the current draft object to songDraftEvent observers.
     */
    public final void notifySongDraft() {
        songDraftEvent.setValue(songDraft);
    }

    /**
     * Publishes the inverse of unsavedChanges: true when nothing is pending, false when there are
     * unsaved edits.
     */
    public final void notifyUnsavedChanges() {
        unsavedChangesEvent.setValue(!unsavedChanges.get());
    }

    /**
     * Applies each action to its column. On undo the list is walked in reverse and each action's
     * state is flipped, so the last change is reverted first. Every column index must exist in
     * noteGrid. An empty list changes nothing. noteEvent fires for each note turned on whether or
     * not playNote is set, while the synthesizer only sounds it when playNote is true.
     */
    private final void applyEditActions(ArrayList<EditHistory.EditAction> actions, boolean undo, boolean playNote) {
        try {
            ArrayList<EditHistory.EditAction> list;
            if (undo) {
                // Undo iterates a new list built from kotlin.collections.CollectionsKt.reversed(actions) rather than actions
                // itself.
                ArrayList<EditHistory.EditAction> copiedActions = new ArrayList<>(kotlin.collections.CollectionsKt.reversed(actions));
                list = copiedActions;
            } else {
                list = actions;
            }
            for (EditHistory.EditAction action : list) {
                // Working on a copy and then calling set() replaces the element, which makes
                // ObservableArrayList notify its listeners of the change. Adding to the existing
                // set in place would not notify them.
                HashSet<NotePitch> colNotes = new HashSet<>(noteGrid.get(action.getColumnIndex()));

                // undoing an action inverts its state
                boolean newState = action.isEnabled();
                if (undo) {
                    newState = !newState;
                }

                if (newState) {
                    if (playNote) {
                        jp.kshoji.javax.sound.midi.ShortMessage noteOnMessage = new jp.kshoji.javax.sound.midi.ShortMessage();
                        noteOnMessage.setMessage(144, 0, action.getPitch().getNoteNumber(), 127);
                        midiOutput.send(noteOnMessage, -1L);
                    }
                    noteEvent.setValue(action.getPitch());
                    colNotes.add(action.getPitch());
                } else {
                    colNotes.remove(action.getPitch());
                }
                // Actions that target the same column in one list each start from the set left by
                // the previous action.
                noteGrid.set(action.getColumnIndex(), colNotes);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The first drag step is applied and sounded but not recorded. Only applyDragAction writes to
     * the history.
     */
    public final void startDrag(EditHistory.EditAction dragAction) {
        dragActions.clear();
        dragActions.add(dragAction);
        applyEditActions(dragActions, false, true);
    }

    /**
     * When isAllowed is true, it records and applies one action that turns the drag's starting
     * note off. For example, a start of (column 5, P, on) becomes (5, P, off). Otherwise it
     * records and applies the starting action followed by action, which must be non-null. Calling
     * this while dragActions is empty throws from first().
     */
    public final void applyDragAction(EditHistory.EditAction action, boolean isAllowed) {
        ArrayList<EditHistory.EditAction> list;
        EditHistory.EditAction dragAction = (EditHistory.EditAction) kotlin.collections.CollectionsKt.first(dragActions);
        if (isAllowed) {
            list = new ArrayList<>();
            list.add(new EditHistory.EditAction(dragAction.getColumnIndex(), dragAction.getPitch(), false));
        } else {
            ArrayList<EditHistory.EditAction> droppedActions = new ArrayList<>();
            droppedActions.add(dragAction);
            EditHistory.EditAction editAction = action;
            Intrinsics.checkNotNull(editAction);
            droppedActions.add(editAction);
            list = droppedActions;
        }
        // The same list goes into history and is applied, so undo reverses exactly what was done
        // here.
        editHistory.record(list);
        applyEditActions(list, false, true);
    }

    /**
     * Loading stays true until the SoundPoolLoader callback set in the constructor clears it.
     */
    public final void startSongLoad(Context context) {
        loading.set(true);
        soundLoader.load(context);
    }

    public final void reset() {
        playbackPausedFlag.set(false);
        pageIndex.set(0);
        endPageIndex.set(0);
    }

    /**
     * Stops the current engine and releases the loaded sounds. The synthesizer stays open until
     * onCleared.
     */
    public final void stopAll() {
        playbackEngine.stop();
        soundLoader.release();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        synth.close();
    }

    /**
     * An empty grid returns without touching playbackEngine. Otherwise a new MidiFile is built
     * from the current grid on every call, so edits made since the last play are heard. The old
     * engine is replaced without being stopped here.
     */
    private final void startPlayback() {
        if (noteGrid.isEmpty()) {
            return;
        }

        com.leff.midi.MidiFile midiFile = MidiUtils.createMidiFile(songDraft.getBpm(), songDraft.getTimeSignature(), noteGrid);
        PlaybackEngine seqrEngine = new PlaybackEngine(midiFile);
        seqrEngine.addListener(metronomeListener, com.leff.midi.event.NoteOn.class);

        playbackEngine = seqrEngine;
        // Only with the paused flag does playback seek, to the start of pageIndex. For example,
        // pageIndex 3 seeks to toTicks(3 * 480 = 1440). Without the flag no seek is made.
        if (playbackPausedFlag.get()) {
            playbackEngine.loadInitialTempo();
            long startTick = playbackEngine.toTicks(pageIndex.get() * 480);
            playbackEngine.update(startTick);
        }
        playbackEngine.start();
    }

    /**
     * Uploads the MIDI file for an existing song id. loading stays true through the optional photo
     * upload and is cleared when that finishes, whether it succeeds or fails, or at once when
     * there is no photo.
     */
    private final void editSong(Uri midiUri, long totalTick, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
        loading.set(true);

        muroRepository.editSong(songDraft, totalTick, midiUri, new TalreVexApi.StringCallback() {
            @Override
            public void onSuccess(String songId) {
                Log.i("ComposeViewModel", "onSuccess");
                // onSuccess runs before the photo upload starts, so its toast shows while loading
                // may still be true.
                unsavedChanges.set(false);
                onSuccess.invoke();

                if (songDraft.getPhotoDataUri() != null) {
                    MuroRepository repository = muroRepository;
                    Uri photoDataUri = songDraft.getPhotoDataUri();
                    Intrinsics.checkNotNull(photoDataUri);
                    repository.updateSongPhoto(songId, photoDataUri, new TalreVexApi.UpdateSongPhotoCallback() {
                        @Override
                        public void onSuccess(UpdateSongPhotoResponse updateSongPhotoResponse) {
                            Log.i("ComposeViewModel", "uploadSongPhoto success");
                            ComposeViewModel.this.getIsLoading().set(false);
                        }

                        @Override
                        public void onFailure(String message) {
                            Log.e("ComposeViewModel", "uploadSongPhoto fail");
                            ComposeViewModel.this.getIsLoading().set(false);
                        }
                    });

                } else {
                    getIsLoading().set(false);
                }
            }

            // Failure clears unsavedChanges and loading before calling onFailure. A 500 code shows
            // the repository's system message and a 445 code starts logout, while any other code
            // only runs onFailure.
            @Override
            public void onFailure(String errorCode) {
                Log.e("ComposeViewModel", "onFail");
                unsavedChanges.set(false);
                getIsLoading().set(false);
                onFailure.invoke();

                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    String systemErrorMessage = MuroRepository.Companion.getSystemErrorMessage();
                    getErrorMessage().setValue(systemErrorMessage);

                } else if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                    logout();
                }
            }
        });
    }

    /**
     * Same flow as editSong, except that the id returned by the server is stored in the draft.
     */
    private void createSong(Uri midiUri, long totalTick, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
        loading.set(true);

        muroRepository.createSong(songDraft, totalTick, midiUri, new TalreVexApi.StringCallback() {
            @Override
            public void onSuccess(String songId) {
                Log.i("ComposeViewModel", "onSuccess");
                // With the id stored, the next saveSong takes the edit path instead of creating
                // another song.
                songDraft.setSongId(songId);
                unsavedChanges.set(false);
                onSuccess.invoke();
                if (songDraft.getPhotoDataUri() != null) {
                    MuroRepository repository = muroRepository;
                    Uri photoDataUri = songDraft.getPhotoDataUri();
                    Intrinsics.checkNotNull(photoDataUri);
                    repository.updateSongPhoto(songId, photoDataUri, new TalreVexApi.UpdateSongPhotoCallback() {
                        @Override
                        public void onSuccess(UpdateSongPhotoResponse updateSongPhotoResponse) {
                            Log.i("ComposeViewModel", "uploadSongPhoto success");
                            ComposeViewModel.this.getIsLoading().set(false);
                        }

                        @Override
                        public void onFailure(String message) {
                            Log.e("ComposeViewModel", "uploadSongPhoto fail");
                            ComposeViewModel.this.getIsLoading().set(false);
                        }
                    });

                } else {
                    getIsLoading().set(false);
                }
            }

            @Override
            public void onFailure(String errorCode) {
                Log.e("ComposeViewModel", "onFail");
                unsavedChanges.set(false);
                getIsLoading().set(false);
                onFailure.invoke();

                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    String systemErrorMessage = MuroRepository.Companion.getSystemErrorMessage();
                    getErrorMessage().setValue(systemErrorMessage);

                } else if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                    logout();
                }
            }
        });
    }

    /**
     * Returns a file Uri only when the named draft already exists, and null otherwise or before
     * setFilesDir. The directory is created as a side effect.
     */
    public final Uri getLocalDraftUri(String fileName) {
        if (this.localDraftDir == null) {
            Log.e("ComposeViewModel", "localDraftFilesDir is null");
            return null;
        }

        this.localDraftDir.mkdirs();

        File file2 = new File(this.localDraftDir, fileName);
        return file2.exists() ? Uri.fromFile(file2) : null;
    }

    /**
     * Writes the current grid, tempo and time signature as a MIDI file, replacing any file with
     * that name. I/O errors are rethrown unchecked.
     */
    public final void saveLocalDraft(String fileName) {
        try {
            if (this.localDraftDir == null) {
                Log.e("ComposeViewModel", "localDraftFilesDir is null");
                return;
            }

            this.localDraftDir.mkdirs();

            com.leff.midi.MidiFile midiFile = MidiUtils.createMidiFile(songDraft.getBpm(), songDraft.getTimeSignature(), noteGrid);
            File file = new File(this.localDraftDir, fileName);
            if (file.exists()) {
                file.delete();
            }
            midiFile.writeToFile(file);

            // hasLocalDraft and draftUri are set only after the write succeeds.
            this.hasLocalDraft.set(true);
            this.draftUri = Uri.fromFile(file);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Clears hasLocalDraft and draftUri even when no file was there to delete.
     */
    public final void deleteLocalDraft(String fileName) {
        if (this.localDraftDir == null) {
            Log.e("ComposeViewModel", "localDraftFilesDir is null");
            return;
        }

        this.localDraftDir.mkdirs();

        File file = new File(this.localDraftDir, fileName);
        if (file.exists()) {
            file.delete();
        }

        this.hasLocalDraft.set(false);
        this.draftUri = null;
    }

    /**
     * On success, com.facebook.login.LoginManager.getInstance().logOut() runs and the auth token is reset before logoutEvent fires. On
     * failure logoutEvent never fires, and only "API_SERVER_ERROR_500" shows a message.
     */
    public final void logout() {
        Log.i("ComposeViewModel", "logout");

        muroRepository.logout(new TalreVexApi.ActionCallback() {

            @Override
            public void onSuccess() {
                Log.i("ComposeViewModel", "onLogoutSuccess");

                com.facebook.login.LoginManager.getInstance().logOut();
                EndPointGenerator.INSTANCE.setAuthToken("");

                logoutEvent.call();
            }

            @Override
            public void onFailure(String errorCode) {
                Log.e("ComposeViewModel", "onLogoutFail");
                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    String systemErrorMessage = MuroRepository.Companion.getSystemErrorMessage();
                    getErrorMessage().setValue(systemErrorMessage);
                }
            }
        });
    }

    /**
     * Both the draft folder and the export folder derive from this one argument, so saveSong and
     * the draft methods depend on this call.
     */
    public final void setFilesDir(File filesDir) {
        File file = new File(filesDir, "localDraft");
        this.localDraftDir = file;
        this.filesDir = filesDir;
    }

    /**
     * Builds the MIDI once and uploads the exported file. It returns silently when the export
     * gives no Uri or the file has zero total ticks.
     */
    public final void saveSong() {
        if (filesDir == null) {
            Log.e("ComposeViewModel", "filesDir is null");
            return;
        }

        com.leff.midi.MidiFile midiFile = MidiUtils.createMidiFile(songDraft.getBpm(), songDraft.getTimeSignature(), noteGrid);
        Uri midiUri = MidiUtils.exportToFile(midiFile, filesDir);
        int totalTick = MidiUtils.getTotalTicks(midiFile);

        if (midiUri == null || totalTick == 0) {
            return;
        }

        // The edit path runs when kotlin.text.StringsKt.isBlank is false for the song id, and the draft is named after
        // that id. New songs use the fixed draft name NEW.mid.
        if (!kotlin.text.StringsKt.isBlank(songDraft.getSongId())) {
            String fileName = songDraft.getSongId() + ".mid";
            Log.d("ComposeViewModel", "edit song");
            // Success removes the draft file and failure writes one, so a failed upload leaves the
            // grid on disk under the song's name.
            editSong(
                    midiUri,
                    totalTick,
                    () -> {
                        deleteLocalDraft(fileName);
                        toastEvent.setValue(com.torvofen.muro.talrevex.R.string.compose_alert_saved_successfully);
                        return Unit.INSTANCE;
                    },
                    () -> {
                        saveLocalDraft(fileName);
                        toastEvent.setValue(com.torvofen.muro.talrevex.R.string.compose_alert_saved_failed);
                        return Unit.INSTANCE;
                    }
            );

        } else {
            Log.d("ComposeViewModel", "create song");
            createSong(
                    midiUri,
                    totalTick,
                    () -> {
                        deleteLocalDraft("NEW.mid");
                        toastEvent.setValue(com.torvofen.muro.talrevex.R.string.compose_alert_saved_successfully);
                        return Unit.INSTANCE;
                    },
                    () -> {
                        saveLocalDraft("NEW.mid");
                        toastEvent.setValue(com.torvofen.muro.talrevex.R.string.compose_alert_saved_failed);
                        return Unit.INSTANCE;
                    }
            );
        }
    }

    /**
     * bpmEvent fires on every call. melodyTypeEvent fires the first time, and after that only when
     * the type changes, and only such a change marks the song as having unsaved changes. The draft
     * itself is replaced last.
     */
    public final void setSongDraft(SongDraft value) {
        Log.i("ComposeViewModel", "bpm = " + value.getBpm() + ", time signature = " + value.getTimeSignature() + ", melody type = " + value.getSongMelodyType());
        bpmEvent.setValue(value.getBpm());

        if (melodyTypeEvent.getValue() == null) {
            melodyTypeEvent.setValue(value.getSongMelodyType());

        } else if (!Intrinsics.areEqual(melodyTypeEvent.getValue(), value.getSongMelodyType())) {
            unsavedChanges.set(true);
            melodyTypeEvent.setValue(value.getSongMelodyType());
        }
        songDraft = value;
    }

    /**
     * Only stores the value. Notes already in the grid are filtered only when
     * removeUnsupportedNotes runs.
     */
    public final void setMelodyType(String melodyType) {
        this.melodyType = melodyType;
    }

    /**
     * Rebuilds the grid from every track's events and swaps it into noteGrid only after all tracks
     * are read. unsavedChanges is cleared first.
     */
    public final void loadMidiFile(com.leff.midi.MidiFile midiFile) {
        unsavedChanges.set(false);

        // Float division keeps fractional beats. The result is truncated by the int cast below.
        float resolution = midiFile.getResolution();
        List<HashSet<NotePitch>> loadedGrid = companion.getEmptyGrid();
        Iterator<com.leff.midi.MidiTrack> trackIterator = midiFile.getTracks().iterator();

        while (true) {
            if (trackIterator.hasNext()) {
                Iterator<com.leff.midi.event.MidiEvent> eventIterator = trackIterator.next().getEvents().iterator();
                while (eventIterator.hasNext()) {
                    com.leff.midi.event.MidiEvent midiEvent = eventIterator.next();
                    // convert the event tick into a grid column
                    int tick = (int) ((midiEvent.getTick() / resolution) * 16.0f);

                    // Adds whole 256-column blocks until the column exists, so one late event can
                    // add several blocks. Events that are not com.leff.midi.event.NoteOn extend the grid too.
                    while (tick > kotlin.collections.CollectionsKt.getLastIndex(loadedGrid)) {
                        loadedGrid.addAll(companion.getEmptyGrid());
                    }

                    com.leff.midi.event.NoteOn midiNoteEvent = midiEvent instanceof com.leff.midi.event.NoteOn ? (com.leff.midi.event.NoteOn) midiEvent : null;
                    if (midiNoteEvent != null) {
                        // A column keeps at most 7 notes. Further note events landing on a full
                        // column are dropped, as are events whose getVelocity() is 0.
                        com.leff.midi.event.NoteOn midiNoteEvent2 = loadedGrid.get(tick).size() < 7 && midiNoteEvent.getVelocity() != 0 ? midiNoteEvent : null;
                        if (midiNoteEvent2 != null) {
                            NotePitch pitch = NotePitch.Lookup.fromCode(midiNoteEvent2.getNoteValue());
                            if (pitch != null) {
                                loadedGrid.get(tick).add(pitch);
                            }
                        }
                    }
                }
            } else {
                // clear() plus addAll() notifies observers once for the removal and once for the
                // insertion, rather than once per column.
                noteGrid.clear();
                noteGrid.addAll(loadedGrid);
                return;
            }
        }
    }

    /**
     * Copies columns from the start of pageIndex through the end of endPageIndex. For example,
     * pages 1 to 2 copy columns 16 to 47, which is 32 columns. subList throws when the end index
     * passes the grid size or falls below the start.
     */
    public final void copyPages() {
        currentPage.clear();
        int pageIndex = this.pageIndex.get();
        int footPage = this.endPageIndex.get();
        int columnsPerUnit = 4;
        int fromIndex = pageIndex * columnsPerUnit * columnsPerUnit;
        // The new list holds the grid's own HashSet objects, not copies of them.
        ArrayList<HashSet<NotePitch>> newCollectedPage = new ArrayList<>(noteGrid.subList(fromIndex, (footPage + 1) * columnsPerUnit * columnsPerUnit));
        currentPage = newCollectedPage;
    }

    /**
     * Reverts the most recent recorded step without sounding notes. A null result means nothing is
     * left to undo.
     */
    public final void undo() {
        ArrayList<EditHistory.EditAction> undoActions = editHistory.undo();
        if (undoActions != null) {
            applyEditActions(undoActions, true, false);
        }
    }

    /**
     * Reapplies the most recently undone step without sounding notes.
     */
    public final void redo() {
        ArrayList<EditHistory.EditAction> redoActions = editHistory.redo();
        if (redoActions != null) {
            applyEditActions(redoActions, false, false);
        }
    }

    /**
     * Overwrites columns from the start of pageIndex with the clipboard, appending any columns
     * that run past the grid's end. The changes are recorded as one history step. The grid is
     * rebuilt directly rather than through applyEditActions, so noteEvent does not fire here.
     */
    public final void pastePages() {
        unsavedChanges.set(true);
        int size = currentPage.size();
        // Finds the last page the paste covers. For example, pageIndex 1 with 32 clipboard columns
        // gives 1 + 2 - 1 = 2, so the view is asked to move to page 2. It also gets an extra page
        // when 2 exceeds the grid size / 16.
        int newPageIndex = this.pageIndex.get() + (size / 4 / 4) - 1;
        if (newPageIndex > this.pageIndex.get()) {
            if (newPageIndex > this.noteGrid.size() / 4 / 4) {
                this.addPageEvent.call();
            }
            this.pageIndexEvent.setValue(Integer.valueOf(newPageIndex));
        }

        // pageIndex is read again here, after the page events have fired.
        int footPosition = this.pageIndex.get() * 4 * 4;
        int footNote = size + footPosition;
        ArrayList<HashSet<NotePitch>> originalNoteGrid = new ArrayList<>(this.noteGrid.subList(0, this.noteGrid.size()));
        ArrayList<EditHistory.EditAction> editActions = new ArrayList<>();

        // The overlap is capped at the grid's end. For example, a 256-column grid pasted at column
        // 240 with 32 columns overlaps 16 columns, so the grid grows to 272 columns.
        int copySize = footNote > this.noteGrid.size() ? this.noteGrid.size() : footNote;
        int actualCopySize = copySize - footPosition;

        for (int i = 0; i < actualCopySize; i++) {
            // Removing at the same index repeatedly walks through the overlapped columns, because
            // each removal shifts the next column into place. The column number in each action is
            // therefore computed from footPosition + i.
            HashSet<NotePitch> originalNoteSet = originalNoteGrid.remove(footPosition);
            if (originalNoteSet.size() > 0) {
                for (NotePitch pitch : originalNoteSet) {
                    editActions.add(new EditHistory.EditAction(footPosition + i, pitch, false));
                }
            }

            HashSet<NotePitch> collectedNoteSet = currentPage.get(i);
            if (collectedNoteSet.size() > 0) {
                for (NotePitch pitch : collectedNoteSet) {
                    editActions.add(new EditHistory.EditAction(footPosition + i, pitch, true));
                }
            }
        }

        // Columns beyond the old end had no previous notes, so only add actions are recorded for
        // them.
        for (int i = actualCopySize; i < size; i++) {
            for (NotePitch pitch : currentPage.get(i)) {
                editActions.add(new EditHistory.EditAction(footPosition + i, pitch, true));
            }
        }

        originalNoteGrid.addAll(footPosition, currentPage);
        this.noteGrid.clear();
        this.noteGrid.addAll(originalNoteGrid);

        // The actions are recorded but not applied again, because the grid already holds the
        // result.
        this.editHistory.record(editActions);
    }

    /**
     * Appends 256 empty columns, which is 16 pages, at the end of the grid.
     */
    public final void extendNoteForm() {
        Log.w("ComposeViewModel", "extendNoteForm");
        this.noteGrid.addAll(companion.getEmptyGrid());
    }

    /**
     * Drops every pitch that the current melodyType's index function reports as -1, then resets
     * the edit history so undo cannot bring those notes back.
     */
    public final void removeUnsupportedNotes() {
        int noteSize = this.noteGrid.size();
        // The copy shares the grid's sets, so the removals below change those same objects.
        ArrayList<HashSet<NotePitch>> newNoteGrid = new ArrayList<>(this.noteGrid.subList(0, noteSize));

        for (HashSet<NotePitch> noteSet : newNoteGrid) {
            // Pitches are gathered first and removed after the loop, because removing while
            // iterating a HashSet throws ConcurrentModificationException.
            Set<NotePitch> toRemove = new LinkedHashSet<>();
            for (NotePitch pitch : noteSet) {
                int index;

                String melodyType = this.melodyType;
                switch (melodyType) {
                    case "K15":
                        index = EnumMappingKt.indexOfD(pitch);
                        break;
                    case "GI20":
                        index = EnumMappingKt.indexOfA(pitch);
                        break;
                    case "GI30":
                        index = EnumMappingKt.indexOfB(pitch);
                        break;
                    case "MB40":
                        index = EnumMappingKt.indexOfE(pitch);
                        break;
                    case "WG20":
                        index = EnumMappingKt.indexOfF(pitch);
                        break;
                    case "GI30F":
                        index = EnumMappingKt.indexOfC(pitch);
                        break;
                    default:
                        index = EnumMappingKt.indexOfA(pitch);
                        break;
                }

                // the note is not available on the current music box
                if (index == -1) {
                    toRemove.add(pitch);
                }
            }
            noteSet.removeAll(toRemove);
        }

        this.noteGrid.clear();
        this.noteGrid.addAll(newNoteGrid);

        // With the history reset, the empty apply below makes no change to the grid.
        this.editHistory = new EditHistory();
        applyEditActions(new ArrayList<>(), false, false);
    }

    /**
     * Records a single toggle as its own history step, then applies it with sound.
     */
    public final void addEditAction(EditHistory.EditAction editAction) {
        ArrayList<EditHistory.EditAction> actions = new ArrayList<>(1);
        actions.add(editAction);

        editHistory.record(actions);

        applyEditActions(actions, false, true);
    }

    /**
     * The playing flag is not changed here. The engine listener sets it through onMuteChanged and
     * onRunningChanged.
     */
    public final void togglePlayback() {
        if (playing.get()) {
            playbackEngine.stop();
        } else {
            startPlayback();
        }
    }

    /**
     * Scans up to four columns, from column itself to column + 3, and stops at the grid's end. It
     * returns (true, c) for the first column c holding a pitch whose mapped index equals
     * noteIndex, and (false, 0) otherwise. For example, column 10 checks columns 10 to 13.
     */
    public final Pair<Boolean, Integer> findNoteForward(int column, int noteIndex) {
        boolean found = false;
        int foundColumn = 0;
        for (int offset = 0; offset < 4; offset++) {
            int current = column + offset;
            if (current >= noteGrid.size()) {
                break;
            }
            HashSet<NotePitch> notes = noteGrid.get(current);
            for (NotePitch pitch : notes) {
                int index;
                String melodyType = this.melodyType;
                switch (melodyType) {
                    case "K15":
                        index = EnumMappingKt.indexOfD(pitch);
                        break;
                    case "GI20":
                        index = EnumMappingKt.indexOfA(pitch);
                        break;
                    case "GI30":
                        index = EnumMappingKt.indexOfB(pitch);
                        break;
                    case "MB40":
                        index = EnumMappingKt.indexOfE(pitch);
                        break;
                    case "WG20":
                        index = EnumMappingKt.indexOfF(pitch);
                        break;
                    case "GI30F":
                        index = EnumMappingKt.indexOfC(pitch);
                        break;
                    default:
                        index = EnumMappingKt.indexOfA(pitch);
                        break;
                }
                // Every pitch in the column is checked even after a match. Only the column scan
                // stops early.
                if (noteIndex == index) {
                    found = true;
                    foundColumn = current;
                }
            }
            if (found) {
                break;
            }
        }
        return new Pair<>(found, foundColumn);
    }

    /**
     * Mirror of findNoteForward, checking column, column - 1, down to column - 3 and stopping
     * before index 0 is passed.
     */
    public final Pair<Boolean, Integer> findNoteBackward(int column, int noteIndex) {
        boolean found = false;
        int foundColumn = 0;
        for (int offset = 0; offset < 4; offset++) {
            int current = column - offset;
            if (current < 0) {
                break;
            }
            HashSet<NotePitch> notes = noteGrid.get(current);
            for (NotePitch pitch : notes) {
                int index;
                String melodyType = this.melodyType;
                switch (melodyType) {
                    case "K15":
                        index = EnumMappingKt.indexOfD(pitch);
                        break;
                    case "GI20":
                        index = EnumMappingKt.indexOfA(pitch);
                        break;
                    case "GI30":
                        index = EnumMappingKt.indexOfB(pitch);
                        break;
                    case "MB40":
                        index = EnumMappingKt.indexOfE(pitch);
                        break;
                    case "WG20":
                        index = EnumMappingKt.indexOfF(pitch);
                        break;
                    case "GI30F":
                        index = EnumMappingKt.indexOfC(pitch);
                        break;
                    default:
                        index = EnumMappingKt.indexOfA(pitch);
                        break;
                }
                if (noteIndex == index) {
                    found = true;
                    foundColumn = current;
                }
            }
            if (found) {
                break;
            }
        }
        return new Pair<>(found, foundColumn);
    }

    /**
     * Emits the page number pastePages wants shown.
     */
    public final SingleLiveEvent<Integer> getPageEvent() {
        return pageIndexEvent;
    }

    /**
     * Fed only by notifyUnsavedChanges, so its value is true when nothing is unsaved.
     */
    public final SingleLiveEvent<Boolean> getUnsavedChangesEvent() {
        return unsavedChangesEvent;
    }

    public final String getMelodyType() {
        return melodyType;
    }

    public final SingleLiveEvent<Void> getAddPageEvent() {
        return addPageEvent;
    }

    public final SingleLiveEvent<SongDraft> getSongDraftEvent() {
        return songDraftEvent;
    }

    public final ObservableBoolean getUnsavedChanges() {
        return unsavedChanges;
    }

    public final ObservableBoolean getIsPlaybackPaused() {
        return playbackPausedFlag;
    }

    public final SingleLiveEvent<Uri> getPhotoUriEvent() {
        return photoUriEvent;
    }

    public final Uri getDraftUri() {
        return draftUri;
    }

    public final SingleLiveEvent<Void> getLogoutEvent() {
        return logoutEvent;
    }

    public final SingleLiveEvent<String> getMelodyTypeEvent() {
        return melodyTypeEvent;
    }

    public final ObservableArrayList<HashSet<NotePitch>> getNoteGrid() {
        return noteGrid;
    }

    public final SingleLiveEvent<NotePitch> getNoteEvent() {
        return noteEvent;
    }

    public final SingleLiveEvent<Double> getPlaybackPosition() {
        return playbackPosition;
    }

    public final SingleLiveEvent<Float> getBpmEvent() {
        return bpmEvent;
    }

    public final SingleLiveEvent<Void> getFinishEvent() {
        return finishEvent;
    }

    public final SingleLiveEvent<Void> getReloadEvent() {
        return reloadEvent;
    }

    public final ObservableInt getEndPageIndex() {
        return endPageIndex;
    }

    public final ObservableInt getPageIndex() {
        return pageIndex;
    }

    public final SingleLiveEvent<Integer> getToastEvent() {
        return toastEvent;
    }

    public final SongDraft getSongDraft() {
        return songDraft;
    }

    public final ObservableBoolean getIsLoading() {
        return loading;
    }

    public final ObservableBoolean getIsPlaying() {
        return playing;
    }

    public final void setDraftUri(Uri uri) {
        draftUri = uri;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so no throws clause is needed. The
        // cast is erased at runtime and the original Throwable propagates unchanged, which means
        // the throw written in front of each call is never reached.
        throw (T) thrown;
    }

    /**
     * Static holder used only by this class.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Each call builds a new list of 256 separate sets, so blocks added to different grids or
         * at different times never share column objects.
         */
        private final List<HashSet<NotePitch>> getEmptyGrid() {
            ArrayList<HashSet<NotePitch>> grid = new ArrayList<>(256);
            for (int i = 0; i < 256; i++) {
                grid.add(new HashSet<>());
            }
            return grid;
        }
    }
}
