/*
 * Turns a chosen MIDI source into a SongDraft through callback chains on MuroRepository.
 * startConversion picks a path from songId, editMode, songUrl and midiName: fetch song detail and
 * then download its file, download straight from a URL, or fetch detail and then download from the
 * URL. Each downloaded file goes to convertFile, which converts it with
 * convertMidiFileToSingleBpm, fetches the supported categories, and lets SongDraftCallback post
 * the draft on draftEvent. Failures in these paths raise errorEvent. The busy flag blocks repeated
 * starts and is cleared only by setSongUrl and setMidiName.
 */
package midi.converter.ui;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import androidx.databinding.ObservableBoolean;

import app.adapter.BaseViewModel;
import app.adapter.MusicUtils;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import app.styles.SingleLiveEvent;

import com.torvofen.muro.talrevex.api.SongDetail;
import com.torvofen.muro.talrevex.api.SongDraft;
import com.torvofen.muro.talrevex.api.SongStyle;

import java.io.File;
import java.util.List;

import kotlin.Unit;

public final class MidiConverterViewModel extends BaseViewModel {

    /**
     * Holds no state; the public constructor ignores its marker and calls the private one.
     */
    public final static class Companion {

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    private final Application app;
    private final MuroRepository repository;

    /**
     * These inputs are set through the setters below and read by startConversion each time it
     * starts.
     */
    private String songId;
    private boolean editMode;
    private boolean copyMode;
    private String songUrl;
    private String midiName;

    private final ObservableBoolean loading;
    private final SingleLiveEvent<Void> midiMissingEvent;
    private final SingleLiveEvent<String> midiNameEvent;
    private final SingleLiveEvent<SongDraft> draftEvent;
    private final SingleLiveEvent<Void> errorEvent;
    private final SingleLiveEvent<String> messageEvent;

    /**
     * Set by startConversion once tempDir is non-null. It is cleared by setSongUrl and
     * setMidiName, not when a conversion succeeds or fails.
     */
    private boolean busy;

    public MidiConverterViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        this.app = context;
        this.repository = muroRepository;
        loading = new ObservableBoolean(true);
        midiMissingEvent = new SingleLiveEvent<>();
        midiNameEvent = new SingleLiveEvent<>();
        draftEvent = new SingleLiveEvent<>();
        errorEvent = new SingleLiveEvent<>();
        messageEvent = new SingleLiveEvent<>();
    }

    public void startConversion(File tempDir) {
        if (busy) {
            return;
        }
        // A null tempDir returns before busy is set, so a later call with a directory still
        // proceeds.
        if (tempDir == null) {
            return;
        }
        busy = true;
        // The fields are copied into locals at the start and passed on as parameters, so a setter
        // called during the asynchronous work does not change this run's path.
        String songId2Convert = songId;
        String midiFileUrl = songUrl;
        String currentMidiName = midiName;
        // The id counts as missing when it is null or when StringsKt.isBlank accepts it.
        boolean songIdError = songId2Convert == null || kotlin.text.StringsKt.isBlank(songId2Convert);
        if (!songIdError) {
            // With an id, edit mode needs a URL and downloads from it using the song's detail;
            // otherwise the id alone drives convertFromSongId. For example, id "abc" with editMode
            // false fetches abc's detail and downloads its file.
            if (editMode) {
                if (midiFileUrl == null) {
                    midiMissingEvent.call();
                } else {
                    convertFromSongUrl(tempDir, songId2Convert, midiFileUrl);
                }
            } else {
                convertFromSongId(tempDir, songId2Convert);
            }
        } else {
            if (midiFileUrl == null) {
                // Without an id or URL, a name is posted only when it is non-null and not matched
                // by Intrinsics.areEqual against the text "null". Otherwise midiMissingEvent is raised.
                if (midiName != null && !kotlin.jvm.internal.Intrinsics.areEqual(midiName, "null")) {
                    midiNameEvent.setValue(currentMidiName);
                } else {
                    midiMissingEvent.call();
                }
            } else {
                // Without an id but with a URL, the file is converted with no detail and no name.
                convertFromUrl(tempDir, midiFileUrl);
            }
        }
    }

    private void convertFromUrl(File tempDir, String url) {
        // Only strings matched by Patterns.WEB_URL are downloaded; any other string is logged and
        // raises errorEvent.
        boolean isValidUrl = android.util.Patterns.WEB_URL.matcher(url).matches();
        if (isValidUrl) {
            Log.w("MidiConverterViewModel", "start download midi file: url = " + url);
            // A non-null result from toDriveDownloadUrl replaces the URL; a null result keeps the
            // original.
            String directDownloadUrl = MusicUtils.toDriveDownloadUrl(url);
            if (directDownloadUrl != null) {
                url = directDownloadUrl;
            }
            Log.w("MidiConverterViewModel", "midiFileUrl = " + url);
            downloadFromUrl(tempDir, url, midiFile -> {
                Uri uri = Uri.fromFile(midiFile);
                // With no detail and no name, the draft built later falls back to "" for id, name,
                // description and code, and to "other_style" for categories.
                convertFile(uri, null, null);
                return Unit.INSTANCE;
            }, message -> {
                errorEvent.call();
                return Unit.INSTANCE;
            });
        } else {
            Log.e("MidiConverterViewModel", "can not recognize url: url = " + url);
            errorEvent.call();
        }
    }

    private void convertFromSongUrl(File tempDir, String songId, String url) {
        boolean isValidUrl = android.util.Patterns.WEB_URL.matcher(url).matches();
        if (isValidUrl) {
            Log.w("MidiConverterViewModel", "start download midi file: url = " + url);
            String directDownloadUrl = MusicUtils.toDriveDownloadUrl(url);
            if (directDownloadUrl != null) {
                url = directDownloadUrl;
            }
            Log.w("MidiConverterViewModel", "midiFileUrl = " + url);
            // The reassigned url cannot be captured by the anonymous callback because Java
            // requires captured locals to be effectively final, so its final value is copied into
            // midiFileUrl.
            String midiFileUrl = url;
            // The detail is fetched first, but the file comes from the given URL rather than the
            // detail's own file URL. The detail then fills the draft through convertForSong.
            repository.getSongInfo(songId, new TalreVexApi.SongDetailCallback() {
                @Override
                public void onSuccess(SongDetail songDetail) {
                    downloadFromUrl(tempDir, midiFileUrl, midiFile -> {
                        Uri uri = Uri.fromFile(midiFile);
                        convertForSong(uri, songDetail);
                        return Unit.INSTANCE;
                    }, message -> {
                        errorEvent.call();
                        return Unit.INSTANCE;
                    });
                }

                @Override
                public void onFailure(String message) {
                    Log.e("MidiConverterViewModel", "onGetSongDetailFail");
                    errorEvent.call();
                }
            });
        } else {
            Log.e("MidiConverterViewModel", "can not recognize url: url = " + url);
            errorEvent.call();
        }
    }

    private void downloadMidi(File tempDir, SongDetail songDetail, kotlin.jvm.functions.Function1<? super File, Unit> downloadOk, kotlin.jvm.functions.Function1<? super String, Unit> downloadFail) {
        // Downloads by the detail's hash code and file URL. On failure, removeUnavailableSong runs
        // before the caller's failure callback.
        repository.downloadMidiFile(songDetail.getHashCode(), songDetail.getFileUrl(), tempDir, midiFile -> {
            Log.i("MidiConverterViewModel", "downloadOk: midiResponseBody = " + midiFile);
            downloadOk.invoke(midiFile);
            return Unit.INSTANCE;
        }, message -> {
            Log.e("MidiConverterViewModel", "downloadFail: msg = " + message);
            removeUnavailableSong(message, songDetail);
            downloadFail.invoke(message);
            return Unit.INSTANCE;
        });
    }

    private void downloadFromUrl(File tempDir, String url, kotlin.jvm.functions.Function1<? super File, Unit> downloadOk, kotlin.jvm.functions.Function1<? super String, Unit> downloadFail) {
        // Passes null as the hash, so the file is fetched by URL alone.
        repository.downloadMidiFile(null, url, tempDir, midiFile -> {
            Log.i("MidiConverterViewModel", "downloadOk: midiResponseBody = " + midiFile);
            downloadOk.invoke(midiFile);
            return Unit.INSTANCE;
        }, message -> {
            Log.e("MidiConverterViewModel", "downloadFail: msg = " + message);
            downloadFail.invoke(message);
            return Unit.INSTANCE;
        });
    }

    /**
     * Removes 4 or 5 trailing characters, the lengths of ".mid" and ".midi", when StringsKt.endsWith matches
     * them. Both checks run in order, so a name changed by the first is tested again by the
     * second. A name matched by StringsKt.startsWith against the download query becomes "".
     */
    private String stripMidiSuffix(String midiName) {
        // process midi name
        if (kotlin.text.StringsKt.endsWith(midiName, ".mid", true)) {
            // The true argument ignores case, so "Tune.MID" becomes "Tune". "Tune.MIDI" fails this
            // check and loses five characters at the next one.
            midiName = midiName.substring(0, midiName.length() - 4);
        }
        if (kotlin.text.StringsKt.endsWith(midiName, ".midi", true)) {
            midiName = midiName.substring(0, midiName.length() - 5);
        }
        // Here false keeps the match case-sensitive.
        if (kotlin.text.StringsKt.startsWith(midiName, "uc?export=download&id=", false)) {
            midiName = "";
        }
        return midiName;
    }

    /**
     * Acts only on the one message matched by Intrinsics.areEqual. It then hands the song id to deleteSong,
     * whose callback only logs the result.
     */
    private void removeUnavailableSong(String msg, SongDetail songDetail) {
        Log.e("MidiConverterViewModel", "downloadFail: msg = " + msg);
        if (kotlin.jvm.internal.Intrinsics.areEqual(msg, "cannot find, song midi not upload")) {
            String songId2Remove = songDetail.getSongId();
            Log.e("MidiConverterViewModel", "this songId upload midi fail, remove this songId(" + songId2Remove + ")");
            // The callback keeps the id only so that its two log lines can name the song.
            repository.deleteSong(songId2Remove, new DeleteSongCallback(songId2Remove));
        }
    }

    public static final class DeleteSongCallback implements TalreVexApi.ActionCallback {

        final String songId;

        DeleteSongCallback(String songId) {
            this.songId = songId;
        }

        @Override
        public void onSuccess() {
            Log.d("MidiConverterViewModel", "delete song(" + songId + ") OK");
        }

        @Override
        public void onFailure(String msg) {
            Log.e("MidiConverterViewModel", "delete song(" + songId + ") Fail");
        }
    }

    public void convertFile(Uri uri, SongDetail songDetail, String midiName) {
        // Converts with the Application as context. The converted file, not uri, becomes the
        // draft's uri through SongDraftCallback.
        repository.convertMidiFileToSingleBpm(app, uri, midiFile -> {
            Log.i("MidiConverterViewModel", "convertOk: convertedMidiFile = " + midiFile);
            repository.getSupportCategories(new SongDraftCallback(songDetail, midiName, this, midiFile));
            return Unit.INSTANCE;
        }, message -> {
            Log.e("MidiConverterViewModel", "convertFail: msg = " + message);
            errorEvent.call();
            return Unit.INSTANCE;
        });
    }

    /**
     * Carries the detail, name, view model and converted file from convertFile to the categories
     * reply. There onSuccess builds one SongDraft and posts it on the view model's draftEvent.
     */
    public static final class SongDraftCallback implements TalreVexApi.SupportCategoriesCallback {
        final SongDetail detail;
        final String midiName;
        final MidiConverterViewModel viewModel;
        final File file;
        SongDraftCallback(SongDetail detail, String midiName, MidiConverterViewModel viewModel, File file) {
            this.detail = detail;
            this.midiName = midiName;
            this.viewModel = viewModel;
            this.file = file;
        }
        @Override
        public void onSuccess(List<String> categoryList) {
            SongDraft songDraft;
            String songName;
            String description;
            String code;
            // When there is no detail or it has no categories, a list built by CollectionsKt.listOf from
            // "other_style" is used.
            List<String> inputCategoryList = detail != null ? detail.getCategories() : null;
            if (inputCategoryList == null) {
                inputCategoryList = kotlin.collections.CollectionsKt.listOf("other_style");
            }
            // The chosen categories are paired with the list returned by getSupportCategories.
            SongStyle songStyle = new SongStyle(inputCategoryList, categoryList);
            // A null name gives an empty base name, which stands in for a missing song name or
            // description below.
            String baseName = midiName != null ? viewModel.stripMidiSuffix(midiName) : "";
            // Copy mode is checked first, so it wins when edit mode is also set. A copy gets an
            // empty id and "-copy" appended to its name. For example, no detail and midiName
            // "Intro.mid" give name "Intro-copy", description "Intro", code "", not public and
            // comments closed.
            if (viewModel.isCopyMode()) {
                String originalName = detail != null ? detail.getSongName() : null;
                if (originalName == null) {
                    originalName = baseName;
                }
                songName = originalName + "-copy";
                boolean isPublic = detail != null ? detail.isPublic() : false;
                boolean isCommentOpen = detail != null ? detail.isCommentOpen() : false;
                description = detail != null ? detail.getDescription() : null;
                if (description == null) {
                    description = baseName;
                }
                Uri uri = Uri.fromFile(file);
                code = detail != null ? detail.getCode() : null;
                // A missing code becomes "" before the draft is built; the tempo argument is a
                // fixed 60f in every branch.
                if (code == null) {
                    code = "";
                    songDraft =
                            new SongDraft(
                                    "",
                                    songName,
                                    isPublic,
                                    isCommentOpen,
                                    description,
                                    songStyle,
                                    60f,
                                    SongDraft.DEFAULT_TIME_SIGNATURE,
                                    uri,
                                    code,
                                    null);
                } else {
                    songDraft =
                            new SongDraft(
                                    "",
                                    songName,
                                    isPublic,
                                    isCommentOpen,
                                    description,
                                    songStyle,
                                    60f,
                                    SongDraft.DEFAULT_TIME_SIGNATURE,
                                    uri,
                                    code,
                                    null);
                }
            } else if (viewModel.isEditMode()) {
                // Edit mode keeps the detail's song id, or "" without a detail, and keeps the name
                // without a suffix.
                String detailSongId = detail != null ? detail.getSongId() : null;
                if (detailSongId == null) {
                    detailSongId = "";
                }
                String songId = detailSongId;
                String detailSongName = detail != null ? detail.getSongName() : null;
                if (detailSongName == null) {
                    detailSongName = baseName;
                }
                songName = detailSongName;
                boolean isPublic = detail != null ? detail.isPublic() : false;
                boolean isCommentOpen = detail != null ? detail.isCommentOpen() : false;
                description = detail != null ? detail.getDescription() : null;
                if (description == null) {
                    description = baseName;
                }
                Uri uri = Uri.fromFile(file);
                code = detail != null ? detail.getCode() : null;
                if (code == null) {
                    code = "";
                    songDraft =
                            new SongDraft(
                                    songId,
                                    songName,
                                    isPublic,
                                    isCommentOpen,
                                    description,
                                    songStyle,
                                    60f,
                                    SongDraft.DEFAULT_TIME_SIGNATURE,
                                    uri,
                                    code,
                                    null);
                } else {
                    songDraft =
                            new SongDraft(
                                    songId,
                                    songName,
                                    isPublic,
                                    isCommentOpen,
                                    description,
                                    songStyle,
                                    60f,
                                    SongDraft.DEFAULT_TIME_SIGNATURE,
                                    uri,
                                    code,
                                    null);
                }
            } else {
                // Otherwise the draft is built as in edit mode, with a null code replaced inline
                // by "".
                String detailSongId = detail != null ? detail.getSongId() : null;
                if (detailSongId == null) {
                    detailSongId = "";
                }
                String id = detailSongId;
                String detailSongName = detail != null ? detail.getSongName() : null;
                if (detailSongName == null) {
                    detailSongName = baseName;
                }
                songName = detailSongName;
                boolean isPublic = detail != null ? detail.isPublic() : false;
                boolean isCommentOpen = detail != null ? detail.isCommentOpen() : false;
                description = detail != null ? detail.getDescription() : null;
                if (description == null) {
                    description = baseName;
                }
                Uri uri = Uri.fromFile(file);
                code = detail != null ? detail.getCode() : null;
                songDraft =
                        new SongDraft(
                                id,
                                songName,
                                isPublic,
                                isCommentOpen,
                                description,
                                songStyle,
                                60f,
                                SongDraft.DEFAULT_TIME_SIGNATURE,
                                uri,
                                code != null ? code : "",
                                null);
            }
            // Every branch above reaches this single post of the draft.
            viewModel.getDraftEvent().setValue(songDraft);
        }

        @Override
        public void onFailure(String msg) {
            // A categories failure raises the view model's errorEvent, the same signal as the
            // other failures.
            Log.e("MidiConverterViewModel", "onGetSupportCategoriesFail");
            viewModel.getErrorEvent().call();
        }
    }

    /**
     * Does nothing when songId is null and raises no event; busy is neither checked nor set here.
     */
    public void convertCurrentSong(Uri uri) {
        String id = songId;
        if (id != null) {
            repository.getSongInfo(id, new TalreVexApi.SongDetailCallback() {
                @Override
                public void onSuccess(SongDetail songDetail) {
                    Log.i("MidiConverterViewModel", "onGetSongDetailSuccess: " + songDetail);
                    convertForSong(uri, songDetail);
                }

                @Override
                public void onFailure(String message) {
                    Log.e("MidiConverterViewModel", "onGetSongDetailFail");
                    errorEvent.call();
                }
            });
        }
    }

    /**
     * Passes a null name, so missing detail fields fall back to "".
     */
    public void convertForSong(Uri uri, SongDetail songDetail) {
        convertFile(uri, songDetail, null);
    }

    /**
     * Fetches the detail, then downloadMidi gets the file by its hash and URL. A failure at either
     * step raises errorEvent.
     */
    private void convertFromSongId(File tempDir, String songId) {
        repository.getSongInfo(songId, new TalreVexApi.SongDetailCallback() {
            @Override
            public void onSuccess(SongDetail songDetail) {
                Log.i("MidiConverterViewModel", "onGetSongDetailSuccess: " + songDetail);
                downloadMidi(tempDir, songDetail, midiFile -> {
                    Uri uri = Uri.fromFile(midiFile);
                    convertFile(uri, songDetail, null);
                    return Unit.INSTANCE;
                }, message -> {
                    errorEvent.call();
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onFailure(String message) {
                Log.e("MidiConverterViewModel", "onGetSongDetailFail");
                errorEvent.call();
            }
        });
    }

    public final SingleLiveEvent<Void> getErrorEvent() {
        return errorEvent;
    }

    public final SingleLiveEvent<SongDraft> getDraftEvent() {
        return draftEvent;
    }

    public final SingleLiveEvent<String> getMessageEvent() {
        return messageEvent;
    }

    public final SingleLiveEvent<String> getMidiNameEvent() {
        return midiNameEvent;
    }

    public final SingleLiveEvent<Void> getMidiMissingEvent() {
        return midiMissingEvent;
    }

    public final boolean isCopyMode() {
        return copyMode;
    }

    public final boolean isEditMode() {
        return editMode;
    }

    public final void setCopyMode(boolean copyMode) {
        this.copyMode = copyMode;
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public final void setSongId(String songId) {
        this.songId = songId;
    }

    public final void setSongUrl(String songUrl) {
        // Clearing busy here lets the next startConversion run again; setSongId and the mode
        // setters do not clear it.
        busy = false;
        this.songUrl = songUrl;
    }

    public final void setMidiName(String midiName) {
        busy = false;
        this.midiName = midiName;
    }
}
