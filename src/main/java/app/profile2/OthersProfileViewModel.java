/*
 * Drives a screen that shows another user's profile. loadProfile settles the user id, taking it
 * from a pending song detail when one is set, and fetchProfile loads that profile and copies its
 * fields into observable fields, lists and one-shot events the view binds to. User actions such as
 * following, playing or queueing a package or song, and opening further lists become one-shot
 * SingleLiveEvent values, mostly BrowseRequest objects built from the stored userId. Profile
 * fetches and follow requests share one failure rule: a server error posts a message to errorEvent
 * and an expired account calls logout. setUserId or setSongDetail must come before loadProfile,
 * and the list events carry whatever profile the last successful fetch stored.
 */
package app.profile2;

import android.app.Application;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.adapter.BaseViewModel;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import app.styles.SingleLiveEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.OthersUserProfile;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.SongDetail;
import com.torvofen.muro.talrevex.api.SongSimple;

import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import java.util.List;

import com.facebook.login.LoginManager;

public final class OthersProfileViewModel extends BaseViewModel {
    public static final OthersProfileCompanion OthersProfileCompanion = new OthersProfileCompanion(null);
    private final MuroRepository muroRepository;
    /**
     * Set on each successful fetch, together with profile; nothing here ever clears it.
     */
    private final ObservableField<OthersUserProfile> profileLiveData;
    private ObservableField<String> nameText;
    private ObservableField<String> bannerText;
    private ObservableField<String> statusText;
    /**
     * Flipped only by toggleMenu and starts out false.
     */
    private final ObservableBoolean expandedState;
    /**
     * Plain-boolean mirror of alreadyFollowing for binding; unlike that event it cannot hold null,
     * so it keeps its last value when the server sends no follow flag.
     */
    private final ObservableBoolean followingState;
    /**
     * Set from the fetched profile, then moved by exactly one per toggleFollow without waiting for
     * the server reply.
     */
    private final ObservableInt followerCount;
    private final ObservableBoolean loadingState;
    private final ObservableField<PlaybackStateCompat> playbackState;
    private final ObservableArrayList<SongSimple> publicSongs;
    private final ObservableArrayList<PackageSimple> publishedPackages;
    /**
     * Carries no value; refresh only signals observers to reload.
     */
    private final SingleLiveEvent<Void> refreshRequest;
    private final SingleLiveEvent<String> userLocation;
    private final SingleLiveEvent<String> userWebsite;
    private final SingleLiveEvent<String> userBio;
    private final SingleLiveEvent<String> errorEvent;
    /**
     * Three-state flag: null until a profile loads or when the server omits it, otherwise true or
     * false; toggleFollow branches on this field, not on followingState.
     */
    private final SingleLiveEvent<Boolean> alreadyFollowing;
    private final SingleLiveEvent<SongSimple> songSelectedEvent;
    private final SingleLiveEvent<BrowseRequest> playerCommandEvent;
    private final SingleLiveEvent<BrowseRequest> queuePackageEvent;
    private final SingleLiveEvent<String> morePackagesEvent;
    private final SingleLiveEvent<BrowseRequest> moreSongsEvent;
    private final SingleLiveEvent<BrowseRequest> collectedSongsEvent;
    private final SingleLiveEvent<OthersUserProfile> followerListEvent;
    private final SingleLiveEvent<OthersUserProfile> followingListEvent;
    private final SingleLiveEvent<Void> logoutEvent;
    /**
     * Id of the user being shown; loadProfile replaces it with the song detail's user id when one
     * is pending.
     */
    private String userId;
    /**
     * One-shot source for userId, consumed and reset to null by loadProfile.
     */
    private SongDetail songDetail;
    /**
     * Last successful fetch result, null before the first one; the follower and following list
     * events post it as is.
     */
    private OthersUserProfile profile;

    public OthersProfileViewModel(Application context, MuroRepository aMuroRepository) {
        super(context);
        this.muroRepository = aMuroRepository;
        this.profileLiveData = new ObservableField<>();
        this.nameText = new ObservableField<>("");
        this.bannerText = new ObservableField<>("");
        this.statusText = new ObservableField<>("");
        this.expandedState = new ObservableBoolean(false);
        this.followingState = new ObservableBoolean(false);
        this.followerCount = new ObservableInt();
        this.loadingState = new ObservableBoolean();
        this.playbackState = new ObservableField<>();
        this.publicSongs = new ObservableArrayList<>();
        this.publishedPackages = new ObservableArrayList<>();
        this.refreshRequest = new SingleLiveEvent<>();
        this.userLocation = new SingleLiveEvent<>();
        this.userWebsite = new SingleLiveEvent<>();
        this.userBio = new SingleLiveEvent<>();
        this.errorEvent = new SingleLiveEvent<>();
        this.alreadyFollowing = new SingleLiveEvent<>();
        this.songSelectedEvent = new SingleLiveEvent<>();
        this.playerCommandEvent = new SingleLiveEvent<>();
        this.queuePackageEvent = new SingleLiveEvent<>();
        this.morePackagesEvent = new SingleLiveEvent<>();
        this.moreSongsEvent = new SingleLiveEvent<>();
        this.collectedSongsEvent = new SingleLiveEvent<>();
        this.followerListEvent = new SingleLiveEvent<>();
        this.followingListEvent = new SingleLiveEvent<>();
        this.logoutEvent = new SingleLiveEvent<>();
    }

    public final ObservableField<OthersUserProfile> getProfileLiveData() {
        return this.profileLiveData;
    }

    public final ObservableField<String> getNameText() {
        return this.nameText;
    }

    public final ObservableField<String> getBannerText() {
        return this.bannerText;
    }

    public final ObservableField<String> getStatusText() {
        return this.statusText;
    }

    public final ObservableBoolean getExpandedState() {
        return this.expandedState;
    }

    public final ObservableBoolean getFollowingState() {
        return this.followingState;
    }

    public final ObservableInt getFollowerCount() {
        return this.followerCount;
    }

    public final ObservableField<PlaybackStateCompat> getPlaybackState() {
        return this.playbackState;
    }

    public final ObservableArrayList<SongSimple> getPublicSongs() {
        return this.publicSongs;
    }

    public final ObservableArrayList<PackageSimple> getPublishedPackages() {
        return this.publishedPackages;
    }

    public final SingleLiveEvent<Void> getRefreshEvent() {
        return this.refreshRequest;
    }

    public final SingleLiveEvent<String> getUserLocation() {
        return this.userLocation;
    }

    public final SingleLiveEvent<String> getUserWebsite() {
        return this.userWebsite;
    }

    public final SingleLiveEvent<String> getUserBio() {
        return this.userBio;
    }

    public final SingleLiveEvent<String> getErrorEvent() {
        return this.errorEvent;
    }

    public final SingleLiveEvent<Boolean> getAlreadyFollowing() {
        return this.alreadyFollowing;
    }

    public final SingleLiveEvent<SongSimple> getSongSelectedEvent() {
        return this.songSelectedEvent;
    }

    public final SingleLiveEvent<BrowseRequest> getPlayerCommandEvent() {
        return this.playerCommandEvent;
    }

    public final SingleLiveEvent<BrowseRequest> getQueuePackageEvent() {
        return this.queuePackageEvent;
    }

    public final SingleLiveEvent<String> getMorePackagesEvent() {
        return this.morePackagesEvent;
    }

    public final SingleLiveEvent<BrowseRequest> getMoreSongsEvent() {
        return this.moreSongsEvent;
    }

    public final SingleLiveEvent<BrowseRequest> getCollectedSongsEvent() {
        return this.collectedSongsEvent;
    }

    public final SingleLiveEvent<OthersUserProfile> getFollowerListEvent() {
        return this.followerListEvent;
    }

    public final SingleLiveEvent<OthersUserProfile> getFollowingListEvent() {
        return this.followingListEvent;
    }

    public final SingleLiveEvent<Void> getLogoutEvent() {
        return this.logoutEvent;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setSongDetail(SongDetail songDetail) {
        this.songDetail = songDetail;
    }

    public final void refresh() {
        // call on a Void event notifies observers without a payload.
        this.refreshRequest.call();
    }

    public final void toggleMenu() {
        this.toggleFlag(this.expandedState);
    }

    /**
     * Returns the value it stored: a flag that was false is set to true and true is returned.
     */
    private final boolean toggleFlag(ObservableBoolean observable) {
        boolean newState = !observable.get();
        observable.set(newState);
        return newState;
    }

    /**
     * Example: with a pending song detail whose user id is 42 and userId "7", userId becomes "42"
     * and that profile is fetched; a second call fetches "42" again, because the song detail was
     * cleared.
     */
    public final void loadProfile() {
        // A pending song detail decides whose profile is shown
        if (this.songDetail != null) {
            // String.valueOf puts the song's user id into the same String form that setUserId
            // stores.
            this.userId = String.valueOf(this.songDetail.getUserId());
            // Cleared so each song detail is used only once; later loads keep the id taken from
            // it.
            this.songDetail = null;
        }

        String id = this.userId;
        // With no id set, nothing is fetched and every observable keeps its current value.
        if (id != null) {
            this.fetchProfile(id);
        }

    }

    /**
     * Called by toggleFollow for both following and unfollowing; on either outcome the local flags
     * and count stay as toggleFollow set them.
     */
    private final void sendFollow(String userId) {
        this.muroRepository.followUser(userId, new TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {
                Log.i("OthersProfileViewModel", "Follow user success");
            }

            @Override
            public void onFailure(String error) {
                Log.i("OthersProfileViewModel", "Follow user fail");
                // Errors are matched by exact code string; any other code is only logged.
                if (Intrinsics.areEqual(error, "API_SERVER_ERROR_500")) {
                    String message = MuroRepository.factory.getServerErrorMessage();
                    OthersProfileViewModel.this.getErrorEvent().setValue(message);
                } else if (Intrinsics.areEqual(error, "API_ACCOUNT_EXPIRY_445")) {
                    // An expired account ends the session through logout, which reports through
                    // logoutEvent.
                    OthersProfileViewModel.this.logout();
                }
            }
        });
    }

    public final void fetchProfile(String userId) {
        // Fixed list of field codes sent unchanged with every profile request.
        List fetchSet = kotlin.collections.CollectionsKt.listOf("GI20", "MB40", "GI30", "GI30F", "K15", "WG20");
        this.muroRepository.getOthersUserProfile(userId, fetchSet, new TalreVexApi.OthersProfileCallback() {
            @Override
            public void onSuccess(OthersUserProfile othersUserProfile) {
                Log.i("OthersProfileViewModel", "onGetOthersUserProfileSuccess: userProfile = " + othersUserProfile);
                // Cached so showFollowerList and showFollowingList can post it later.
                OthersProfileViewModel.this.profile = othersUserProfile;
                OthersProfileViewModel.this.getProfileLiveData().set(othersUserProfile);
                OthersProfileViewModel.this.getUserLocation().setValue(othersUserProfile.getUserLocation());
                OthersProfileViewModel.this.getUserWebsite().setValue(othersUserProfile.getUserWebsite());
                OthersProfileViewModel.this.getUserBio().setValue(othersUserProfile.getUserBio());
                // May post null; toggleFollow then does nothing on taps until a later fetch yields
                // true or false.
                OthersProfileViewModel.this.getAlreadyFollowing().setValue(othersUserProfile.isAlreadyFollowing());
                Boolean following = othersUserProfile.isAlreadyFollowing();
                // Checked before unboxing; on null, followingState keeps whatever value it had.
                if (following != null) {
                    boolean isFollowing = following;
                    OthersProfileViewModel.this.getFollowingState().set(isFollowing);
                }

                OthersProfileViewModel.this.getFollowerCount().set(othersUserProfile.getFollowerCount());
                // Both lists are emptied before refilling, so a repeat fetch replaces their
                // contents instead of appending; observers see a clear followed by an add.
                OthersProfileViewModel.this.getPublicSongs().clear();
                OthersProfileViewModel.this.getPublishedPackages().clear();
                OthersProfileViewModel.this.getPublicSongs().addAll(othersUserProfile.getPublicSongsList());
                OthersProfileViewModel.this.getPublishedPackages().addAll(othersUserProfile.getPublishPackages());
            }

            @Override
            public void onFailure(String error) {
                Log.e("OthersProfileViewModel", "onGetOthersUserProfileFail");
                if (Intrinsics.areEqual(error, "API_SERVER_ERROR_500")) {
                    String message = MuroRepository.factory.getServerErrorMessage();
                    OthersProfileViewModel.this.getErrorEvent().setValue(message);
                } else if (Intrinsics.areEqual(error, "API_ACCOUNT_EXPIRY_445")) {
                    OthersProfileViewModel.this.logout();
                }

            }
        });
    }

    /**
     * Updates local state right after starting the request. Example: alreadyFollowing true and
     * followerCount 10 become followingState false, alreadyFollowing false and count 9; a second
     * tap restores true and 10.
     */
    public final void toggleFollow() {
        Boolean state = this.alreadyFollowing.getValue();
        if (Intrinsics.areEqual(state, true)) {
            Log.i("OthersProfileViewModel", "cancel follow");
            String id = this.userId;
            if (id != null) {
                this.sendFollow(id);
            }

            this.followingState.set(false);
            this.alreadyFollowing.setValue(false);
            ObservableInt count = this.followerCount;
            int current = count.get();
            count.set(current - 1);
        } else {
            if (Intrinsics.areEqual(state, false)) {
                Log.i("OthersProfileViewModel", "follow");
                String id = this.userId;
                if (id != null) {
                    this.sendFollow(id);
                }

                this.followingState.set(true);
                this.alreadyFollowing.setValue(true);
                ObservableInt count = this.followerCount;
                int current = count.get();
                count.set(current + 1);
            } else {
                // Null means no follow state is known yet, so no request is sent and nothing
                // changes.
                Log.i("OthersProfileViewModel", "null");
            }
        }

    }

    /**
     * Posts a user-package request on playerCommandEvent; queuePackage builds the same request but
     * posts it on queuePackageEvent, so the view tells play from queue by which event fires.
     */
    public final void playPackage(PackageSimple packageSimple) {
        String playPackage = "playPackage: " + packageSimple;
        Log.w("OthersProfileViewModel", playPackage);
        SingleLiveEvent<BrowseRequest> event = this.playerCommandEvent;
        // Kotlin default-argument bridge: mask 2 leaves the second argument at its default
        event.setValue(BrowseRequest.BrowseRequestFactory.createUserPackage$default(BrowseRequest.factory, packageSimple.getPackageId(), null, 2, null));
    }

    public final void playSong(SongSimple songSimple) {
        String playSong = "playDradaNo songSimple = " + songSimple;
        Log.w("OthersProfileViewModel", playSong);
        SingleLiveEvent<BrowseRequest> event = this.playerCommandEvent;
        // The request uses the song's own user id, song id and page position, not the viewed
        // userId.
        event.setValue(BrowseRequest.factory.createUserSongList(String.valueOf(songSimple.getUserId()), songSimple.getSongId(), songSimple.getPage(), songSimple.getTotalPage()));
    }

    public final void showMorePackages() {
        Log.i("OthersProfileViewModel", "showMoreUserPackageList");
        SingleLiveEvent<String> event = this.morePackagesEvent;
        String id = this.userId;
        // Without a userId nothing is posted at all.
        if (id != null) {
            event.setValue(id);
        }

    }

    public final void queuePackage(PackageSimple packageSimple) {
        SingleLiveEvent<BrowseRequest> event = this.queuePackageEvent;
        // Same request as playPackage, built with the same default for the second argument.
        BrowseRequest request = BrowseRequest.BrowseRequestFactory.createUserPackage$default(BrowseRequest.factory, packageSimple.getPackageId(), null, 2, null);
        event.setValue(request);
    }

    public final void showCollectedSongs() {
        Log.i("OthersProfileViewModel", "songsCollectedSongList");
        BrowseRequest request = null;
        SingleLiveEvent<BrowseRequest> event = this.collectedSongsEvent;
        String id = this.userId;
        if (id != null) {
            // Kotlin default-argument bridge: mask 14 leaves all but the user id at their defaults
            request = BrowseRequest.BrowseRequestFactory.createCollectedSongs$default(BrowseRequest.factory, id, null, 0, 0, 14, null);
        }

        // Unlike showMorePackages, this posts even when userId is null, so observers receive a
        // null request in that case.
        event.setValue(request);
    }

    public final void showFollowerList() {
        Log.i("OthersProfileViewModel", "showFollowerList");
        // Posts the cached profile, which is null before the first successful fetch.
        this.followerListEvent.setValue(this.profile);
    }

    public final void showFollowingList() {
        Log.i("OthersProfileViewModel", "showFollowingList");
        this.followingListEvent.setValue(this.profile);
    }

    public final void showMoreSongs() {
        Log.i("OthersProfileViewModel", "showMoreUserSongList");
        BrowseRequest request = null;
        SingleLiveEvent<BrowseRequest> event = this.moreSongsEvent;
        String id = this.userId;
        if (id != null) {
            request = BrowseRequest.factory.createUserSongs(id);
        }

        // Posts null when userId is unset, like showCollectedSongs.
        event.setValue(request);
    }

    /**
     * Also reached from the expired-account branches of fetchProfile and sendFollow.
     */
    public final void logout() {
        Log.i("OthersProfileViewModel", "logout");
        this.muroRepository.logout(new TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {
                Log.i("OthersProfileViewModel", "onLogoutSuccess");
                // Ends the Facebook SDK login session before the app's own token is cleared.
                LoginManager.getInstance().logOut();
                // The stored auth token becomes an empty string before observers are told of the
                // logout.
                EndPointGenerator.INSTANCE.setAuthToken("");
                OthersProfileViewModel.this.getLogoutEvent().call();
            }

            @Override
            public void onFailure(String error) {
                Log.e("OthersProfileViewModel", "onLogoutFail");
                // Only the server-error code is acted on; other failures are just logged, so
                // logout never calls itself again.
                if (Intrinsics.areEqual(error, "API_SERVER_ERROR_500")) {
                    String message = MuroRepository.factory.getServerErrorMessage();
                    OthersProfileViewModel.this.getErrorEvent().setValue(message);
                }

            }
        });
    }

    public static final class OthersProfileCompanion {
        private OthersProfileCompanion() {
        }

        // Overload taking Kotlin's default-constructor marker
        public OthersProfileCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
