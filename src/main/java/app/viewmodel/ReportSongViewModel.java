/*
 * Holds the state of a song-report screen: the song being reported, a reason string, and three
 * one-shot events for a successful report, a successful logout and an error text. submitReport
 * sends the song id and reason through MuroRepository. A server error surfaces a message, while an
 * expired-account error calls logout. On success, logout clears the Facebook login and the
 * generator's auth token, then fires logoutSuccess. setSongDetail and a non-blank setReason must
 * come first, or submitReport does nothing.
 */
package app.viewmodel;

import android.app.Application;
import android.util.Log;

import app.adapter.BaseViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.SongDetail;

import app.styles.SingleLiveEvent;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import kotlin.text.StringsKt;

import com.facebook.login.LoginManager;

import kotlin.Unit;

public final class ReportSongViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion(null);
    private final MuroRepository muroRepository;
    private SongDetail songDetail;
    private String reason;
    private final SingleLiveEvent<Void> reportSuccess;
    private final SingleLiveEvent<Void> logoutSuccess;
    private final SingleLiveEvent<String> errorMessage;

    public ReportSongViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(muroRepository, "muroRepository");
        this.muroRepository = muroRepository;
        // The reason starts empty rather than null, so getReason and the blank check in
        // submitReport never see null.
        this.reason = "";
        this.reportSuccess = new SingleLiveEvent<>();
        this.logoutSuccess = new SingleLiveEvent<>();
        this.errorMessage = new SingleLiveEvent<>();
    }

    public final void logout() {
        Log.i("ReportSongViewModel", "logout");
        this.muroRepository.logout(new TalreVexApi.ActionCallback() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e("ReportSongViewModel", "onLogoutFail");
                String errorType = errorMsg;
                // Only the server-500 error string shows a message; any other logout failure is
                // only logged.
                if (Intrinsics.areEqual(errorType, "API_SERVER_ERROR_500")) {
                    String it = MuroRepository.factory.getServerErrorMessage();
                    getErrorMessage().setValue(it);
                }
            }

            @Override
            public void onSuccess() {
                Log.i("ReportSongViewModel", "onLogoutSuccess");
                LoginManager.getInstance().logOut();
                // The token held by EndPointGenerator is replaced before observers are told that
                // logout succeeded.
                EndPointGenerator.INSTANCE.setAuthToken("");
                getLogoutSuccess().call();
            }
        });
    }

    public final void setReason(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.reason = value;
        // refresh the views bound to the reason
        notifyPropertyChanged(10);
    }

    public final void submitReport() {
        SongDetail it = this.songDetail;
        String songUid = null;
        if (it != null) {
            songUid = it.getSongId();
        }
        // A missing song detail, a detail without an id, or a blank reason (empty or whitespace
        // only, e.g. "  ") returns silently and fires no event.
        if (songUid == null || StringsKt.isBlank(getReason())) {
            return;
        }
        Log.d("ReportSongViewModel", "submitComment: songId = " + songUid + ", reason = " + getReason());
        this.muroRepository.reportSong(songUid, getReason(), () -> {
            reportSuccess.call();
            return Unit.INSTANCE;
        }, errorMsg -> {
            Log.e("ReportSongViewModel", "submitReport");
            String errorType = errorMsg;
            if (Intrinsics.areEqual(errorType, "API_SERVER_ERROR_500")) {
                String message = MuroRepository.factory.getServerErrorMessage();
                errorMessage.setValue(message);
            } else if (Intrinsics.areEqual(errorType, "API_ACCOUNT_EXPIRY_445")) {
                // An expired account triggers logout, whose own success fires logoutSuccess. Error
                // codes other than these two are only logged.
                logout();
            }
            return Unit.INSTANCE;
        });
    }

    public final SingleLiveEvent<Void> getLogoutSuccess() {
        return this.logoutSuccess;
    }

    public final String getReason() {
        return this.reason;
    }

    public final SingleLiveEvent<Void> getReportSuccess() {
        return this.reportSuccess;
    }

    public final SingleLiveEvent<String> getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * May be null, in which case submitReport returns without sending anything.
     */
    public final void setSongDetail(SongDetail songDetail) {
        this.songDetail = songDetail;
    }

    /**
     * Has no members; the public constructor takes a marker only to call the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
