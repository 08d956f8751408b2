/*
 * Collects a comment for one song and sends it through MuroRepository.addComment; setSongDetail
 * must be called before submit, or nothing is sent. A failure code of API_ACCOUNT_EXPIRY_445 leads
 * to logout, and API_SERVER_ERROR_500 maps to the factory's server error message. Every other
 * failure code is only logged.
 */
package app.comment;

import android.app.Application;
import android.util.Log;

import app.adapter.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.SongDetail;

import app.styles.SingleLiveEvent;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import kotlin.text.StringsKt;

import com.facebook.login.LoginManager;

import kotlin.Unit;

/**
 * Holds the song being commented on and the typed comment. Outcomes are published as one-shot
 * events: the commented song on success, a maintenance message and a request to open the welcome
 * screen after logout.
 */
public final class AddCommentViewModel extends BaseViewModel {
    private final MuroRepository muroRepository;
    private SongDetail songDetail;
    private String commentText;
    /**
     * Carries the SongDetail captured when submit was called, not whatever songDetail holds when
     * the reply arrives.
     */
    private final SingleLiveEvent<SongDetail> resultEvent;
    private final SingleLiveEvent<String> maintenanceMessage;
    private final SingleLiveEvent<Void> welcomeRequested;

    public AddCommentViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(muroRepository, "muroRepository");
        this.muroRepository = muroRepository;
        // Starts empty, so submit does nothing until a non-blank comment is typed.
        this.commentText = "";
        this.resultEvent = new SingleLiveEvent<>();
        this.maintenanceMessage = new SingleLiveEvent<>();
        this.welcomeRequested = new SingleLiveEvent<>();
    }

    public final void logout() {
        Log.i("AddCommentViewModel", "logout");
        this.muroRepository.logout(new TalreVexApi.ActionCallback() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e("AddCommentViewModel", "onLogoutFail");
                // Any other logout failure is only logged, so the user stays signed in with no
                // message.
                if (Intrinsics.areEqual(errorMsg, "API_SERVER_ERROR_500")) {
                    maintenanceMessage.setValue(MuroRepository.factory.getServerErrorMessage());
                }
            }

            @Override
            public void onSuccess() {
                Log.i("AddCommentViewModel", "onLogoutSuccess");
                // Both the Facebook session and the stored auth token are cleared before
                // welcomeRequested fires.
                LoginManager.getInstance().logOut();
                EndPointGenerator.INSTANCE.setAuthToken("");
                welcomeRequested.call();
            }
        });
    }

    public final void setCommentText(String value) {
        // The binding may pass null here; submit then sends nothing.
        this.commentText = value;
        // refresh the views bound to the comment text
        notifyPropertyChanged(10);
    }

    public final String getCommentText() {
        return this.commentText;
    }

    public final void setSongDetail(SongDetail songDetail) {
        this.songDetail = songDetail;
    }

    public final void submit() {
        // Copying the fields into locals ties the callbacks to this submit's song and text, even
        // if the setters run before the reply.
        SongDetail detail = this.songDetail;
        String text = this.commentText;
        // Nothing is sent without a song or with a blank comment.
        if (detail == null || text == null || StringsKt.isBlank(text)) {
            return;
        }
        Log.d("AddCommentViewModel", "submit: songId = " + detail.getSongId());
        // The callbacks return Unit.INSTANCE because the repository takes Kotlin function types.
        this.muroRepository.addComment(detail.getSongId(), text, () -> {
            resultEvent.setValue(detail);
            return Unit.INSTANCE;
        }, errorMsg -> {
            Log.e("AddCommentViewModel", "submit: " + errorMsg);
            if (Intrinsics.areEqual(errorMsg, "API_SERVER_ERROR_500")) {
                maintenanceMessage.setValue(MuroRepository.factory.getServerErrorMessage());
            } else if (Intrinsics.areEqual(errorMsg, "API_ACCOUNT_EXPIRY_445")) {
                // On an expired account, logout() signs the user out and, if it succeeds, requests
                // the welcome screen.
                logout();
            }
            return Unit.INSTANCE;
        });
    }

    public final SingleLiveEvent<SongDetail> getResultEvent() {
        return this.resultEvent;
    }

    public final SingleLiveEvent<String> getMaintenanceMessage() {
        return this.maintenanceMessage;
    }

    public final SingleLiveEvent<Void> getWelcomeRequested() {
        return this.welcomeRequested;
    }
}
