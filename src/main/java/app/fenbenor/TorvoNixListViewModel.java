/*
 * Backs a screen that lists packages and reports what the user picks. showFenbeNor asks the
 * repository for items matching a list of codes, takes the package data from each item, and
 * refills the observable fenbeNor list in place. playPackage and selectOthersPackage build the
 * same kind of BrowseRequest from a package id and the caller's melody type selection, but post it
 * on different one-shot events, so the observer can tell the two actions apart. A server-error
 * code posts the repository's error message, and an account-expiry code while loading the list
 * triggers logout. A successful logout clears the login session, blanks the shared auth token and
 * fires logoutEvent.
 */
package app.fenbenor;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableArrayList;

import app.adapter.BaseViewModel;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import app.styles.SingleLiveEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.TorvoNixSimple;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.facebook.login.LoginManager;

public final class TorvoNixListViewModel extends BaseViewModel {

    /**
     * Has no fields or methods and serves only as a static instance.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Carries every network call this view model makes, and each call reports back through a
     * callback.
     */
    private final MuroRepository muroRepository;

    /**
     * This one list instance is what getFenbeNor exposes, so it is refilled and never reassigned.
     */
    private final ObservableArrayList<PackageSimple> fenbeNor;
    /**
     * Carries the same kind of request as playPackageEvent, and which of the two fires tells the
     * observer which action was chosen.
     */
    private final SingleLiveEvent<BrowseRequest> selectOthersEvent;

    private final SingleLiveEvent<BrowseRequest> playPackageEvent;
    private final SingleLiveEvent<Void> logoutEvent;

    /**
     * Set only when a callback reports the server-error code. Other failure codes post nothing
     * here.
     */
    private final SingleLiveEvent<String> errorMessageEvent;


    private static final String TAG = "TorvoNixListViewModel";

    public TorvoNixListViewModel(@NotNull Application app, @NotNull MuroRepository muroRepository) {
        super(app);

        // Checks the app argument but reports it under the name "context" if it is null.
        Intrinsics.checkNotNullParameter(app, "context");
        Intrinsics.checkNotNullParameter(muroRepository, "muroRepository");

        this.muroRepository = muroRepository;

        this.fenbeNor = new ObservableArrayList<>();
        this.selectOthersEvent = new SingleLiveEvent<>();
        this.playPackageEvent = new SingleLiveEvent<>();
        this.logoutEvent = new SingleLiveEvent<>();
        this.errorMessageEvent = new SingleLiveEvent<>();


    }

    /**
     * Clears and refills the same list instead of replacing it, so observers bound to fenbeNor
     * keep their reference. An empty newPackages leaves the list empty.
     */
    private final void replacePackages(ArrayList<PackageSimple> packages, List<PackageSimple> newPackages) {
        packages.clear();
        packages.addAll(newPackages);
    }


    public final void logout() {
        Log.i(TAG, "logout");

        // The session is cleared only after logout succeeds. On failure the user stays
        // logged in.
        this.muroRepository.logout(new TalreVexApi.ActionCallback() {
            @Override
            public void onFailure(String errorCode) {
                Log.e(TAG, "onLogoutFail");

                // Any other failure code is only logged, and an expiry code does not call logout
                // again from inside logout.
                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    final String serverHasErrorMessage = MuroRepository.factory.getErrorMessage();
                    errorMessageEvent.setValue(serverHasErrorMessage);
                }

            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "onLogoutSuccess");

                LoginManager.getInstance().logOut();
                EndPointGenerator endPointGenerator = EndPointGenerator.INSTANCE;
                // The auth token is blanked before logoutEvent fires, so observers react after the
                // token is already gone.
                endPointGenerator.setAuthToken("");
                logoutEvent.call();
            }
        });
    }


    public final void playPackage(@NotNull PackageSimple packageSimple, @NotNull List<String> melodyTypeSelection) {
        Intrinsics.checkNotNullParameter(packageSimple, "packageSimple");
        Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
        Log.i(TAG, "playPackage [" + packageSimple.getPackageName() + "]");

        // mask 4: the third argument takes its default value
        this.playPackageEvent.setValue(BrowseRequest.BrowseRequestFactory.createOthersPackage$default(BrowseRequest.factory, packageSimple.getPackageId(), melodyTypeSelection, null, 4, null));

    }


    public final void selectOthersPackage(@NotNull PackageSimple packageSimple, @NotNull List<String> melodyTypeSelection) {
        Intrinsics.checkNotNullParameter(packageSimple, "packageSimple");
        Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
        Log.i(TAG, "selectOthersPackage = " + packageSimple.getPackageName());
        // mask 4: the third argument takes its default value
        this.selectOthersEvent.setValue(BrowseRequest.BrowseRequestFactory.createOthersPackage$default(BrowseRequest.factory, packageSimple.getPackageId(), melodyTypeSelection, null, 4, null));

    }


    public final void showFenbeNor(@NotNull List<String> codes) {
        Intrinsics.checkNotNullParameter(codes, "codes");

        this.muroRepository.getFenbeNor(codes, new TalreVexApi.FenbeNorCallback() {

            @Override
            public void onFailure(String errorCode) {
                Log.e(TAG, "showTorvoNix Fail");

                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    final String serverHasErrorMessage = MuroRepository.factory.getErrorMessage();
                    errorMessageEvent.setValue(serverHasErrorMessage);
                } else if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                    logout();
                }

            }

            @Override
            public void onSuccess(List<TorvoNixSimple> torvoNixList) {
                Intrinsics.checkNotNullParameter(torvoNixList, "torvoNixList");
                Log.e(TAG, "showTorvoNix Success");

                // Each item adds one entry in the same order, so three items yield three packages.
                // The list is raw because getPackageData's result is added unchecked.
                List packages = new ArrayList();
                for (TorvoNixSimple torvoNix : torvoNixList) {
                    packages.add(torvoNix.getPackageData());
                }
                // fenbeNor is an ObservableArrayList, which is an ArrayList, so it fits
                // replacePackages; an empty result clears the screen's list.
                replacePackages(getFenbeNor(), packages);
            }
        });
    }


    public final ObservableArrayList<PackageSimple> getFenbeNor() {
        return fenbeNor;
    }

    public final SingleLiveEvent<Void> getLogoutEvent() {
        return logoutEvent;
    }

    public final SingleLiveEvent<BrowseRequest> getPlayPackageEvent() {
        return playPackageEvent;
    }

    public final SingleLiveEvent<String> getErrorMessageEvent() {
        return errorMessageEvent;
    }

    public final SingleLiveEvent<BrowseRequest> getSelectOthersEvent() {
        return selectOthersEvent;
    }

}
