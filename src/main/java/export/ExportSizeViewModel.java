/*
 * Turns a song into a downloadable PDF. requestExport sets loading, fetches the song detail from
 * the repository, and hands it to exportSong, which asks the repository to render the PDF into
 * filesDir. The rendered file is copied into a "shared" folder under a name built from the song
 * name, the export option code and the paper code. The temporary file is then deleted and the copy
 * is posted on exportResult. Failures go through onDownloadFail, which shows the server error
 * message or logs out on account expiry, and both finishing paths clear loading.
 */
package export;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.adapter.BaseViewModel;

import app.export.ExportOption;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import app.styles.SingleLiveEvent;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.SongDetail;
import com.torvofen.muro.talrevex.api.SongSimple;

import java.io.File;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.io.FileAlreadyExistsException;
import kotlin.io.FilesKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import com.facebook.login.LoginManager;

public final class ExportSizeViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "ExportSizeVM";
    private final ObservableField<ExportOption> exportData;
    private final SingleLiveEvent<Void> logoutEvent;
    private final SingleLiveEvent<String> errorMessage;
    /**
     * Carries the copied PDF paired with its MIME type, "application/pdf", for the view to share
     * or open.
     */
    private final SingleLiveEvent<Pair<File, String>> exportResult;
    private final ObservableField<SongSimple> songSimpleData;
    /**
     * Set true by requestExport and set false by copyPdfToShared or onDownloadFail, whichever
     * callback ends the request.
     */
    private final ObservableBoolean loading;
    private final MuroRepository repository;

    public ExportSizeViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(muroRepository, "muroRepository");
        this.repository = muroRepository;
        this.exportData = new ObservableField<>();
        this.logoutEvent = new SingleLiveEvent<>();
        this.errorMessage = new SingleLiveEvent<>();
        this.exportResult = new SingleLiveEvent<>();
        this.songSimpleData = new ObservableField<>();
        this.loading = new ObservableBoolean(false);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final ObservableField<ExportOption> getExportData() {
        return this.exportData;
    }

    public final SingleLiveEvent<Void> getLogoutEvent() {
        return this.logoutEvent;
    }

    public final SingleLiveEvent<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final SingleLiveEvent<Pair<File, String>> getExportResult() {
        return this.exportResult;
    }

    /**
     * A null or blank songId returns before any repository call. songDetail may be null, and then
     * only the file name is affected. The repository calls back with either the rendered File or
     * an error code string.
     */
    public final void exportSong(String songId, final File filesDir, final PaperFormat paperFormat, final ExportOption exportSongData, final SongDetail songDetail) {
        Intrinsics.checkNotNullParameter(filesDir, "filesDir");
        Intrinsics.checkNotNullParameter(paperFormat, "paperFormat");
        Intrinsics.checkNotNullParameter(exportSongData, "exportSongData");
        if (songId == null ? true : StringsKt.isBlank(songId)) {
            return;
        }
        this.repository.exportSongPdf(songId, paperFormat, exportSongData, filesDir, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return copyPdfToShared(songDetail, exportSongData, paperFormat, filesDir, ExportSizeViewModel.this, (File) obj);
            }
        }, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return onDownloadFail(ExportSizeViewModel.this, (String) obj);
            }
        });
    }

    /**
     * Runs on export success with the values captured by exportSong; the file parameter is the
     * filesDir passed there.
     */
    private static final Unit copyPdfToShared(SongDetail songDetail, ExportOption exportSongData, PaperFormat paperFormat, File file, ExportSizeViewModel this$0, File pdfFile) {
        Intrinsics.checkNotNullParameter(exportSongData, "$exportSongData");
        Intrinsics.checkNotNullParameter(paperFormat, "$paperFormat");
        Intrinsics.checkNotNullParameter(file, "$filesDir");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(pdfFile, "pdfFile");
        String songName = songDetail != null ? songDetail.getSongName() : null;
        // Example: song name "A/B", an option code of c and paper A4 give
        // "<filesDir>/shared/A_B(c_a4).pdf", so each song, option and paper combination maps to
        // one fixed file.
        File outFile = new File(file + "/shared", fileNameOf(songName) + '(' + exportSongData.getCode() + '_' + paperFormat.getCode() + ").pdf");
        try {
            // copyTo declares no exceptions, so this lets the checked catch below compile
            if (false) {
                throw (FileAlreadyExistsException) null;
            }
            // With overwrite set to false, copyTo throws FileAlreadyExistsException when the
            // target exists; 8192 is the copy buffer size.
            FilesKt.copyTo(pdfFile, outFile, false, 8192);
        } catch (FileAlreadyExistsException e) {
            // A file left from an earlier export with the same name is deleted, and the copy is
            // retried, so re-exporting replaces it.
            outFile.delete();
            FilesKt.copyTo(pdfFile, outFile, false, 8192);
        }
        // The repository's rendered file is only removed after the copy succeeded; if a copy
        // throws, this line and the result post are skipped.
        pdfFile.delete();
        this$0.exportResult.setValue(new Pair<>(outFile, "application/pdf"));
        this$0.loading.set(false);
        return Unit.INSTANCE;
    }

    private static String fileNameOf(String name) {
        // String.valueOf turns a null name into "null". Only the platform separator character is
        // replaced, so the name cannot add a subdirectory under shared.
        return String.valueOf(name).replace(File.separatorChar, '_');
    }

    private static final Unit onDownloadFail(ExportSizeViewModel this$0, String errorMsg) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Log.d(TAG, "downloadFail: errorMsg = " + errorMsg);
        // Codes are matched as exact strings. Any other code is only logged, then loading is
        // cleared with no message shown.
        if (Intrinsics.areEqual(errorMsg, "API_SERVER_ERROR_500")) {
            String msg_server_error = MuroRepository.Companion.getServerErrorMessage();
            this$0.errorMessage.setValue(msg_server_error);
        } else if (Intrinsics.areEqual(errorMsg, "API_ACCOUNT_EXPIRY_445")) {
            this$0.logout();
        }
        this$0.loading.set(false);
        return Unit.INSTANCE;
    }

    /**
     * songSimple's id is used both for the detail lookup and again for the export itself. A lookup
     * failure goes to the same handler as an export failure.
     */
    public final void requestExport(SongSimple songSimple, final File filesDir, final PaperFormat paperFormat, final ExportOption exportSongData) {
        Intrinsics.checkNotNullParameter(songSimple, "songSimple");
        Intrinsics.checkNotNullParameter(filesDir, "filesDir");
        Intrinsics.checkNotNullParameter(paperFormat, "paperFormat");
        Intrinsics.checkNotNullParameter(exportSongData, "exportSongData");
        this.loading.set(true);
        this.repository.getSongInfo(songSimple.getSongId(), new TalreVexApi.SongDetailCallback() {

            @Override
            public void onSuccess(SongDetail songDetail) {
                Intrinsics.checkNotNullParameter(songDetail, "songDetail");
                exportSong(songSimple.getSongId(), filesDir, paperFormat, exportSongData, songDetail);
            }

            @Override
            public void onFailure(String errorMsg) {
                onDownloadFail(ExportSizeViewModel.this, errorMsg);
            }
        });
    }

    public final ObservableField<SongSimple> getSongSimple() {
        return this.songSimpleData;
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    /**
     * On success this clears the Facebook LoginManager session, sets the auth token to an empty
     * string and fires logoutEvent. On failure only the server error code shows a message, and
     * other codes are ignored.
     */
    public final void logout() {
        this.repository.logout(new TalreVexApi.ActionCallback() {

            @Override
            public void onSuccess() {
                LoginManager.getInstance().logOut();
                EndPointGenerator.INSTANCE.setAuthToken("");
                ExportSizeViewModel.this.getLogoutEvent().call();
            }

            @Override
            public void onFailure(String errorMsg) {
                if (Intrinsics.areEqual(errorMsg, "API_SERVER_ERROR_500")) {
                    String msg_server_error = MuroRepository.Companion.getServerErrorMessage();
                    ExportSizeViewModel.this.getErrorMessage().setValue(msg_server_error);
                }
            }
        });
    }
}
