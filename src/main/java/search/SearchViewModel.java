/*
 * Holds search state for the UI. search sends the keyword, together with a fixed list of layout
 * codes, to the repository and stores the keyword. On success it replaces the song and package
 * result lists and sets searchState according to which lists are non-empty. The stored keyword
 * later builds "show more" requests, while play and queue actions turn a chosen song or package
 * into a request delivered through single-shot events. A server error is reported through
 * errorMessage, and an account-expiry code triggers logout, which clears the login session and
 * auth token and fires logoutEvent.
 */
package search;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import app.adapter.BaseViewModel;
import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;
import app.styles.SingleLiveEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import java.util.List;

import kotlin.text.StringsKt;

import com.facebook.login.LoginManager;

import kotlin.collections.CollectionsKt;

import search.SearchViewModel.Companion.SearchState;

public final class SearchViewModel extends BaseViewModel {
  public static final Companion Companion = new Companion(null);
  private final MuroRepository repository;
  /**
   * Holds the last keyword passed to search; it is empty before any search and after clearSearch.
   */
  private String query = "";
  /**
   * Layout codes sent with every search. The list includes "MB40", which has no ExportOption
   * entry.
   */
  private List<String> filters = CollectionsKt.listOf(new String[]{"GI20", "MB40", "GI30", "GI30F", "K15", "WG20"});
  /**
   * Starts as Idle. search moves it to Searching, then to a result state on success or back to
   * Idle on failure.
   */
  private final ObservableField<SearchState> searchState = new ObservableField<>(SearchState.Idle);
  private final ObservableArrayList<SongSimple> songResults = new ObservableArrayList<>();
  private final ObservableArrayList<PackageSimple> packageResults = new ObservableArrayList<>();
  private final SingleLiveEvent<BrowseRequest> playSongEvent = new SingleLiveEvent<>();
  private final SingleLiveEvent<BrowseRequest> playPackageEvent = new SingleLiveEvent<>();
  private final SingleLiveEvent<BrowseRequest> queuePackageEvent = new SingleLiveEvent<>();
  private final SingleLiveEvent<SongSimple> queueSongEvent = new SingleLiveEvent<>();
  private final SingleLiveEvent<BrowseRequest> showMoreSongsEvent = new SingleLiveEvent<>();
  private final SingleLiveEvent<BrowseRequest> showMorePackagesEvent = new SingleLiveEvent<>();
  private final SingleLiveEvent<Void> clearEvent = new SingleLiveEvent<>();
  private final SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
  private final SingleLiveEvent<Void> logoutEvent = new SingleLiveEvent<>();
  private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

  public SearchViewModel(Application context, MuroRepository muroRepository) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(muroRepository, "muroRepository");
    this.repository = muroRepository;
  }

  public final void logout() {
    Log.i("SearchViewModel", "logout");
    this.repository.logout(new TalreVexApi.ActionCallback() {
      @Override
      public void onSuccess() {
        Log.i("SearchViewModel", "onLogoutSuccess");
        LoginManager.getInstance().logOut();
        // The social login session and the auth token are reset before logoutEvent fires, so
        // observers see both already cleared.
        EndPointGenerator.INSTANCE.setAuthToken("");
        getLogoutEvent().call();
      }

      @Override
      public void onFailure(String errorMsg) {
        Log.e("SearchViewModel", "onLogoutFail");
        // Only server errors are reported; other failures are silent, and logoutEvent does not
        // fire.
        if (Intrinsics.areEqual(errorMsg, "API_SERVER_ERROR_500")) {
          String serverErrorMessage = MuroRepository.factory.getServerErrorMessage();
          getErrorMessage().setValue(serverErrorMessage);
        }
      }
    });
  }

  public final void playPackage(PackageSimple packageSimple) {
    Intrinsics.checkNotNullParameter(packageSimple, "packageSimple");
    // Builds the same request that queuePackage builds; the two differ only in the event they
    // fire.
    BrowseRequest packageBrowse = BrowseRequest.BrowseRequestFactory.createUserPackage$default(BrowseRequest.factory, packageSimple.getPackageId(), null, 2, null);
    this.playPackageEvent.setValue(packageBrowse);
  }

  public final void playSong(SongSimple songSimple) {
    Intrinsics.checkNotNullParameter(songSimple, "songSimple");
    BrowseRequest singleSong = BrowseRequest.factory.createSingleSong(songSimple.getSongId());
    this.playSongEvent.setValue(singleSong);
  }

  public final void search(String keyword) {
    Intrinsics.checkNotNullParameter(keyword, "keyword");
    // The state changes and the keyword is stored before the asynchronous call. The UI therefore
    // shows Searching, and show-more already uses the new keyword while results are pending.
    this.searchState.set(SearchState.Searching);
    this.query = keyword;
    this.repository.getSongsAndPackages(keyword, this.filters, new TalreVexApi.SongsAndPackagesCallback() {
      @Override
      public void onSuccess(List<SongSimple> songList, List<PackageSimple> packageList) {
        Intrinsics.checkNotNullParameter(songList, "songList");
        Intrinsics.checkNotNullParameter(packageList, "packageList");
        Log.i("SearchViewModel", "onGetSearchOverviewSuccess");
        // The result lists are replaced before searchState changes, so observers of the state find
        // the new lists already filled.
        setSongResults(songList);
        setPackageResults(packageList);
        SearchState searchState;
        // The state follows which lists have entries. For example, 3 songs and 0 packages gives
        // ResultSongOnly, 0 songs and 2 packages gives ResultPackageOnly, and both empty gives
        // Nothing.
        if (!songList.isEmpty() && !packageList.isEmpty()) {
          searchState = SearchState.ResultSongAndPackage;
        } else if (songList.isEmpty() && !packageList.isEmpty()) {
          searchState = SearchState.ResultPackageOnly;
        } else if (!songList.isEmpty() && packageList.isEmpty()) {
          searchState = SearchState.ResultSongOnly;
        } else {
          searchState = songList.isEmpty() && packageList.isEmpty() ? SearchState.Nothing : null;
        }
        if (searchState != null) {
          getSearchState().set(searchState);
        }
      }

      @Override
      public void onFailure(String errorMsg) {
        Log.e("SearchViewModel", "onGetSearchOverviewFail");
        // A failure returns to Idle but leaves the previous result lists as they were.
        getSearchState().set(SearchState.Idle);
        if (Intrinsics.areEqual(errorMsg, "API_SERVER_ERROR_500")) {
          String serverErrorMessage = MuroRepository.factory.getServerErrorMessage();
          getErrorMessage().setValue(serverErrorMessage);
        } else if (Intrinsics.areEqual(errorMsg, "API_ACCOUNT_EXPIRY_445")) {
          // Account expiry starts logout, whose own failure callback then reports a server error
          // if one occurs.
          logout();
        }
      }
    });
  }

  public final void showMorePackages() {
    BrowseRequest request;
    Log.i("SearchViewModel", "showMoreSearchPackageResult");
    // A blank keyword, as before any search or after clearSearch, sends no request; the same holds
    // for showMoreSongs.
    if (!StringsKt.isBlank(this.query)) {
      request = BrowseRequest.factory.createPackageSearch(this.query);
      this.showMorePackagesEvent.setValue(request);
    }
  }

  public final void showMoreSongs() {
    BrowseRequest request;
    Log.i("SearchViewModel", "showMoreSearchSongResult");
    if (!StringsKt.isBlank(this.query)) {
      request = BrowseRequest.factory.createSongSearch(this.query);
      this.showMoreSongsEvent.setValue(request);
    }
  }

  public final void setPackageResults(List<PackageSimple> packageList) {
    Intrinsics.checkNotNullParameter(packageList, "packageList");
    // Clearing and refilling, rather than swapping in a new list, keeps the bound
    // ObservableArrayList the same object, so its observers receive change notifications.
    this.packageResults.clear();
    this.packageResults.addAll(packageList);
  }

  public final void setSongResults(List<SongSimple> songList) {
    Intrinsics.checkNotNullParameter(songList, "songList");
    this.songResults.clear();
    this.songResults.addAll(songList);
  }

  public final void queuePackage(PackageSimple packageSimple) {
    Intrinsics.checkNotNullParameter(packageSimple, "packageSimple");
    BrowseRequest packageBrowse = BrowseRequest.BrowseRequestFactory.createUserPackage$default(BrowseRequest.factory, packageSimple.getPackageId(), null, 2, null);
    this.queuePackageEvent.setValue(packageBrowse);
  }

  public final void queueSong(SongSimple songSimple) {
    Intrinsics.checkNotNullParameter(songSimple, "songSimple");
    // Unlike the other actions, the song itself is emitted rather than a BrowseRequest.
    this.queueSongEvent.setValue(songSimple);
  }

  public final void clearSearch() {
    // Resets the state, the keyword and both lists together, so show-more does nothing until the
    // next search.
    this.searchState.set(SearchState.Idle);
    this.query = "";
    this.songResults.clear();
    this.packageResults.clear();
  }

  public final ObservableField<SearchState> getSearchState() {
    return this.searchState;
  }

  public final ObservableArrayList<SongSimple> getSongResults() {
    return this.songResults;
  }

  public final ObservableArrayList<PackageSimple> getPackageResults() {
    return this.packageResults;
  }

  public final SingleLiveEvent<BrowseRequest> getPlaySongEvent() {
    return this.playSongEvent;
  }

  public final SingleLiveEvent<BrowseRequest> getPlayPackageEvent() {
    return this.playPackageEvent;
  }

  public final SingleLiveEvent<Void> getRefreshEvent() {
    return this.refreshEvent;
  }

  public final SingleLiveEvent<Void> getLogoutEvent() {
    return this.logoutEvent;
  }

  /**
   * Returns the keyword of the most recent search, even while that search is still running.
   */
  public final String getQuery() {
    return this.query;
  }

  public final SingleLiveEvent<BrowseRequest> getShowMoreSongsEvent() {
    return this.showMoreSongsEvent;
  }

  public final SingleLiveEvent<BrowseRequest> getShowMorePackagesEvent() {
    return this.showMorePackagesEvent;
  }

  public final SingleLiveEvent<Void> getClearEvent() {
    return this.clearEvent;
  }

  public final SingleLiveEvent<SongSimple> getQueueSongEvent() {
    return this.queueSongEvent;
  }

  public final SingleLiveEvent<BrowseRequest> getQueuePackageEvent() {
    return this.queuePackageEvent;
  }

  public final SingleLiveEvent<String> getErrorMessage() {
    return this.errorMessage;
  }

  public static final class Companion  {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Search progress and outcome as shown by the UI. Nothing means a completed search that found
     * no songs and no packages, while Idle covers both no search yet and a failed one.
     */
    public enum SearchState  {
      Idle,
      Searching,
      ResultSongOnly,
      ResultPackageOnly,
      ResultSongAndPackage,
      Nothing
    }
  }
}
