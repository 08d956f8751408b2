/*
 * Runs song exports for the UI and reports progress through observable state. A DXF export fetches
 * the song detail, has the repository write the DXF into filesDir, then copies it into
 * filesDir/shared under the song's name. A MIDI export follows the same path with a downloaded
 * MIDI file. Each path sets loading on entry and clears it when it finishes or fails, and a
 * successful copy is published through exportedFile with its MIME type. Server errors surface
 * through errorMessage, and an account-expiry code starts logout, which ends by firing
 * logoutEvent.
 */
package app.export;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.adapter.BaseViewModel;
import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;
import app.styles.SingleLiveEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.SongDetail;
import com.torvofen.muro.talrevex.api.SongSimple;

import java.io.File;
import java.io.IOException;

import kotlin.io.FileAlreadyExistsException;

import kotlin.text.StringsKt;

import com.facebook.login.LoginManager;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.io.FilesKt;

public final class ExportViewModel extends BaseViewModel {
  public static final Companion Companion = new Companion(null);
  private final MuroRepository repository;
  private final ObservableField<SongSimple> selectedSong = new ObservableField<>();
  private final ObservableBoolean loading = new ObservableBoolean(false);
  private final SingleLiveEvent<Pair<File, String>> exportedFile = new SingleLiveEvent<>();
  private final SingleLiveEvent<Pair<SongSimple, ExportOption>> pendingExport = new SingleLiveEvent<>();
  private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
  private final SingleLiveEvent<Void> logoutEvent = new SingleLiveEvent<>();

  public ExportViewModel(Application context, MuroRepository muroRepository) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(muroRepository, "muroRepository");
    this.repository = muroRepository;
  }

  /**
   * Song detail is looked up first because the download needs its file URL and hash code. A failed
   * lookup goes through the DXF failure handler, so a server error or account expiry is handled
   * just as in a DXF export.
   */
  private final void downloadMidi(final File filesDir, String songId) {
    repository.getSongInfo(songId, new TalreVexApi.SongDetailCallback() {
      @Override
      public void onSuccess(SongDetail songDetail) {
        Intrinsics.checkNotNullParameter(songDetail, "songDetail");
        String fileUrl = songDetail.getFileUrl();
        ExportViewModel.startMidiDownload(ExportViewModel.this, filesDir, fileUrl, songDetail);
      }

      @Override
      public void onFailure(String errorMsg) {
        onDxfDownloadFail(ExportViewModel.this, errorMsg);
      }
    });
  }

  public static final void startMidiDownload(ExportViewModel exportViewModel, File file, String annotatedFileUrl, SongDetail songDetail) {
    exportViewModel.downloadSongFile(file, annotatedFileUrl, songDetail);
  }

  private final void downloadSongFile(File filesDir, String annotatedFileUrl, SongDetail songDetail) {
    // A null detail passes a null hash code. A failed download only clears loading, and its error
    // text is not shown.
    repository.downloadMidiFile(songDetail != null ? songDetail.getHashCode() : null, annotatedFileUrl, filesDir,
        midiFile -> saveMidiToShared(songDetail, filesDir, this, midiFile),
        errorMsg -> onMidiDownloadFail(this, errorMsg));
  }

  public final SingleLiveEvent<Pair<File, String>> getExportedFile() {
    return this.exportedFile;
  }

  public final ObservableField<SongSimple> getSelectedSong() {
    return this.selectedSong;
  }

  public final SingleLiveEvent<Pair<SongSimple, ExportOption>> getPendingExport() {
    return this.pendingExport;
  }

  public final ObservableBoolean getLoading() {
    return this.loading;
  }

  public final void exportSong(final SongSimple songSimple, final File filesDir, final ExportOption exportSongData) {
    Intrinsics.checkNotNullParameter(songSimple, "songSimple");
    Intrinsics.checkNotNullParameter(filesDir, "filesDir");
    Intrinsics.checkNotNullParameter(exportSongData, "exportSongData");
    // Loading is set before the asynchronous lookup and stays on until saveDxfToShared or
    // onDxfDownloadFail clears it.
    this.loading.set(true);
    this.repository.getSongInfo(songSimple.getSongId(), new TalreVexApi.SongDetailCallback() {
      @Override
      public void onSuccess(SongDetail songDetail) {
        Intrinsics.checkNotNullParameter(songDetail, "songDetail");
        downloadDxf(songSimple.getSongId(), filesDir, exportSongData, songDetail);
      }

      @Override
      public void onFailure(String errorMsg) {
        onDxfDownloadFail(ExportViewModel.this, errorMsg);
      }
    });
  }

  public final void exportMidi(SongSimple songSimple, File filesDir) {
    Intrinsics.checkNotNullParameter(songSimple, "songSimple");
    Intrinsics.checkNotNullParameter(filesDir, "filesDir");
    loading.set(true);
    downloadMidi(filesDir, songSimple.getSongId());
  }

  public final void downloadDxf(String songId, File filesDir, ExportOption exportSongData, SongDetail songDetail) {
    Intrinsics.checkNotNullParameter(filesDir, "filesDir");
    Intrinsics.checkNotNullParameter(exportSongData, "exportSongData");
    // A null or blank id returns before any repository call, so no file is written and no event
    // fires. The song detail is passed through only to name the copied file.
    if (songId == null || StringsKt.isBlank(songId)) {
      return;
    }
    repository.exportSongDxf(songId, exportSongData, filesDir,
        dxfFile -> saveDxfToShared(songDetail, exportSongData, filesDir, this, dxfFile),
        errorMsg -> onDxfDownloadFail(this, errorMsg));
  }

  public final void logout() {
    this.repository.logout(new TalreVexApi.ActionCallback() {
      @Override
      public void onSuccess() {
        LoginManager.getInstance().logOut();
        // The social login session and the stored auth token are both reset before logoutEvent
        // fires, so observers reacting to it see them already cleared.
        EndPointGenerator.INSTANCE.setAuthToken("");
        logoutEvent.call();
      }

      @Override
      public void onFailure(String errorMsg) {
        // Only a server error is reported. Any other logout failure is ignored, and logoutEvent
        // does not fire.
        if (Intrinsics.areEqual(errorMsg, "API_SERVER_ERROR_500")) {
          String serverErrorMessage = MuroRepository.factory.getServerErrorMessage();
          errorMessage.setValue(serverErrorMessage);
        }
      }
    });
  }

  public final SingleLiveEvent<Void> getLogoutEvent() {
    return this.logoutEvent;
  }

  public final SingleLiveEvent<String> getErrorMessage() {
    return this.errorMessage;
  }

  private static final Unit saveDxfToShared(SongDetail song, ExportOption exportSongData, File downloadDir, ExportViewModel viewModel, File dxfFile) {
    // Builds the name from the song name and the layout code, e.g. "Waltz" with GI20_DXF gives
    // "Waltz(GI20).dxf". A null detail yields a name starting with "null".
    String fileName = (song != null ? song.getSongName() : null) + "(" + exportSongData.getCode() + ").dxf";
    File sharedDir = new File(downloadDir + "/shared");
    File sharedFile = new File(sharedDir, fileName);
    // Rejects a song name that would resolve outside the shared directory, such as one containing
    // "../". In that case the downloaded DXF is deleted and loading is cleared without publishing
    // anything.
    if (!isInsideDir(sharedDir, sharedFile)) {
        dxfFile.delete();
        viewModel.loading.set(false);
        return Unit.INSTANCE;
    }
    try {
        // copyTo declares no checked exceptions; this lets the catch below compile
        if (false) {
            throw (FileAlreadyExistsException) null;
        }
        // With overwrite off, an existing target throws FileAlreadyExistsException. The catch
        // deletes the old copy and copies again, so a re-export replaces the earlier file.
        FilesKt.copyTo(dxfFile, sharedFile, false, 8192);
    } catch (FileAlreadyExistsException e) {
        sharedFile.delete();
        FilesKt.copyTo(dxfFile, sharedFile, false, 8192);
    }
    // The repository's file is removed once copied, leaving only the shared copy.
    dxfFile.delete();
    viewModel.exportedFile.setValue(new Pair<>(sharedFile, "application/x-dxf"));
    viewModel.loading.set(false);
    return Unit.INSTANCE;
  }


  /**
   * Handles both song-detail lookup failures and DXF export failures. A server error becomes an
   * errorMessage, an expired account starts logout, and any other code is only logged. Loading is
   * cleared in every case.
   */
  private static final Unit onDxfDownloadFail(ExportViewModel viewModel, String errorMsg) {
    Log.d("ExportViewModel", "downloadFail: errorMsg = " + errorMsg);
    if (Intrinsics.areEqual(errorMsg, "API_SERVER_ERROR_500")) {
        String serverErrorMessage = MuroRepository.factory.getServerErrorMessage();
        viewModel.errorMessage.setValue(serverErrorMessage);
    } else if (Intrinsics.areEqual(errorMsg, "API_ACCOUNT_EXPIRY_445")) {
        viewModel.logout();
    }
    viewModel.loading.set(false);
    return Unit.INSTANCE;
  }

  private static final Unit saveMidiToShared(SongDetail song, File downloadDir, ExportViewModel viewModel, File midiFile) {
    // Names the copy after the song alone, e.g. "Waltz.mid", so a repeat MIDI export of the same
    // song replaces the earlier copy through the catch below.
    String fileName = (song != null ? song.getSongName() : null) + ".mid";
    File sharedDir = new File(downloadDir + "/shared");
    File sharedFile = new File(sharedDir, fileName);
    // An unsafe name ends the export with loading cleared and no event; the downloaded MIDI file
    // is not deleted here.
    if (!isInsideDir(sharedDir, sharedFile)) {
        viewModel.loading.set(false);
        return Unit.INSTANCE;
    }
    try {
        // copyTo declares no checked exceptions; this lets the catch below compile
        if (false) {
            throw (FileAlreadyExistsException) null;
        }
        FilesKt.copyTo(midiFile, sharedFile, false, 8192);
    } catch (FileAlreadyExistsException e) {
        sharedFile.delete();
        FilesKt.copyTo(midiFile, sharedFile, false, 8192);
    }
    viewModel.exportedFile.setValue(new Pair<>(sharedFile, "audio/*"));
    viewModel.loading.set(false);
    return Unit.INSTANCE;
  }

  private static boolean isInsideDir(File dir, File file) {
    try {
        // Canonical paths resolve ".." and links first. The trailing separator keeps a sibling
        // such as ".../shared2/x" from passing as inside ".../shared".
        String dirPath = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(dirPath);
    } catch (IOException e) {
        // A path that cannot be resolved counts as outside, so the export is abandoned.
        return false;
    }
  }

  /**
   * The message is ignored. Unlike DXF failures, no error message or logout follows.
   */
  private static final Unit onMidiDownloadFail(ExportViewModel viewModel, String errorMsg) {
    viewModel.loading.set(false);
    return Unit.INSTANCE;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
