/*
 * Drives the whole follower list from query. Each id set there maps to a new data source factory.
 * Two switchMaps read that same factory: one builds its paged list, the other follows its current
 * data source, whose error message becomes loadError. The three entry points differ only in where
 * the user id comes from: the stored profile, selectedUserId, or a fresh profile fetch.
 * Transformations run only while observed, so followers and loadError need active observers before
 * a query has any effect.
 */
package otherprofile;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.adapter.BaseViewModel;
import app.muro2.MuroRepository;
import app.muro2.TalreVexApi;
import app.styles.SingleLiveEvent;

import com.torvofen.muro.talrevex.api.Follower;
import com.torvofen.muro.talrevex.api.OthersUserProfile;
import com.torvofen.muro.talrevex.api.paging.FollowerListDataSourceFactory;
import com.torvofen.muro.talrevex.api.paging.PageKeyedFollowerListDataSource;

import java.util.List;

/**
 * Paged list of the users who follow otherUserProfile. Each user id put into query builds a new
 * paged list of that user's followers; loadError follows the data source in use.
 */
public final class FollowerListViewModel extends BaseViewModel {
    /**
     * Page size for LivePagedListBuilder; with the paging library's defaults the first load asks
     * for three pages, 60 items.
     */
    private static final int PAGE_SIZE = 20;

    private final MuroRepository repository;
    /**
     * Set through the setter or by a successful loadUser; loadFirstPage reads it.
     */
    private OthersUserProfile otherUserProfile;
    private final MutableLiveData<String> selectedUserId = new MutableLiveData<>();
    /**
     * Setting the same id again still dispatches, so it builds a new factory and reloads the list
     * from the start.
     */
    private final MutableLiveData<String> query = new MutableLiveData<>();
    private final LiveData<FollowerListDataSourceFactory> factory;
    private final LiveData<PagedList<Follower>> followers;
    private final LiveData<String> loadError;
    private final SingleLiveEvent<Void> backRequested = new SingleLiveEvent<>();

    public FollowerListViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        this.repository = muroRepository;
        this.factory = Transformations.map(query, userId -> new FollowerListDataSourceFactory(userId, repository));
        this.followers = Transformations.switchMap(factory, current -> new LivePagedListBuilder<>(current, PAGE_SIZE).build());
        // Follows only the latest factory, so loadError reports on the source whose pages are
        // shown, not on an earlier user's.
        LiveData<PageKeyedFollowerListDataSource> sources = Transformations.switchMap(factory, FollowerListDataSourceFactory::getSourceLiveData);
        this.loadError = Transformations.switchMap(sources, PageKeyedFollowerListDataSource::getErrorMsg);
    }

    /** The followers of the user already shown, when there is one. */
    public final void loadFirstPage() {
        OthersUserProfile profile = this.otherUserProfile;
        if (profile != null) {
            this.query.setValue(profile.getUserId());
        }
    }

    /** Shows selectedUserId's followers, that user becoming the one shown. */
    public final void loadFollowers() {
        String userId = this.selectedUserId.getValue();
        if (userId != null) {
            loadUser(userId);
        }
    }

    /**
     * Reads the user's profile and then lists their followers. When the profile cannot be read,
     * the screen is left.
     */
    public final void loadUser(String userId) {
        // The full six-code list, the same as MelodyTypeSelectionViewModel.MELODY_TYPES, not the
        // shared chip selection.
        List<String> codes = kotlin.collections.CollectionsKt.listOf("GI20", "MB40", "GI30", "GI30F", "K15", "WG20");
        this.repository.getOthersUserProfile(userId, codes, new TalreVexApi.OthersProfileCallback() {
            @Override
            public void onSuccess(OthersUserProfile profile) {
                // The profile is stored before the query is set, so a later loadFirstPage lists
                // this same user again.
                FollowerListViewModel.this.otherUserProfile = profile;
                // Lists the id the server returned in the profile, not the userId argument.
                FollowerListViewModel.this.query.setValue(profile.getUserId());
            }

            @Override
            public void onFailure(String message) {
                Log.e("FollowerListViewModel", "getOthersUserProfile failed: " + message);
                // Fires once so the screen can close; otherUserProfile and query are left as they
                // were, so any list already shown stays.
                FollowerListViewModel.this.backRequested.call();
            }
        });
    }

    public final OthersUserProfile getOtherUserProfile() {
        return this.otherUserProfile;
    }

    /** The user whose followers loadFirstPage lists. */
    public final void setOtherUserProfile(OthersUserProfile profile) {
        this.otherUserProfile = profile;
    }

    public final MutableLiveData<String> getSelectedUserId() {
        return this.selectedUserId;
    }

    public final LiveData<PagedList<Follower>> getFollowers() {
        return this.followers;
    }

    public final LiveData<String> getLoadError() {
        return this.loadError;
    }

    public final SingleLiveEvent<Void> getBackRequested() {
        return this.backRequested;
    }
}
