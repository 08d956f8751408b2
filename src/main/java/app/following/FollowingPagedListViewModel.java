/*
 * Supplies a paged list of accounts that a user follows, driven by a user id. Setting query runs
 * the chain built in the constructor: each id is mapped to a repository Listing, and pagedList and
 * errorMsg switch to that Listing's LiveData. A new id therefore replaces both sources at once.
 * Retry and profile taps reach the view as single-delivery events.
 */
package app.following;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.adapter.BaseViewModel;

import com.torvofen.muro.talrevex.api.Following;
import com.torvofen.muro.talrevex.api.OthersUserProfile;
import com.torvofen.muro.talrevex.api.paging.Listing;

import androidx.paging.PagedList;

import app.styles.SingleLiveEvent;

import app.muro2.MuroRepository;

public final class FollowingPagedListViewModel extends BaseViewModel {

	private final MuroRepository repository;
	private final ObservableField<Following> followingList;
	private OthersUserProfile othersUserProfile;

	public FollowingPagedListViewModel(Application context, MuroRepository muroRepository) {
		super(context);
		repository = muroRepository;
		followingList = new ObservableField();
		retryEvent = new SingleLiveEvent();
		userIdEvent = new SingleLiveEvent();
		profileClickEvent = new SingleLiveEvent();
		query = new MutableLiveData();
		FollowingPagedListViewModel viewModel = this;
		// Each value set on query calls the repository again and builds a new Listing, even when
		// the id repeats. The mapping runs only while pagedList or errorMsg has an active
		// observer.
		listing = Transformations.map(query, userId -> fetchListing(viewModel, userId));
		// switchMap drops the previous Listing's paged list as soon as a new Listing arrives, so
		// results from an older id stop reaching observers.
		pagedList = Transformations.switchMap(listing, current -> mapPagedList(current));
		errorMsg = Transformations.switchMap(listing,
				current -> mapErrorMsg(current));
	}

	private static LiveData mapErrorMsg(Listing listing) {
		return listing.getErrorMsg();
	}

	private static Listing fetchListing(FollowingPagedListViewModel viewModel, String it) {
		return viewModel.repository.followingListing(it);
	}

	private static LiveData mapPagedList(Listing listing) {
		return listing.getPagedList();
	}

	public final void loadFollowingIfNeeded() {
		// Starts a load only while followingList holds no value.
		if (this.followingList.get() == null) {
			OthersUserProfile profile = this.othersUserProfile;
			// String.valueOf turns the id into text. With no profile set, the argument becomes the
			// four-letter text "null".
			this.loadFollowing(String.valueOf(profile != null ? profile.getUserId() : null));
		}

	}

	public final void loadFollowing(String userId) {
		// setValue is LiveData's main-thread setter, so this must be called on the main thread.
		this.query.setValue(userId);
	}

	@SuppressLint("LongLogTag")
	public final void onClickOthersProfile() {
		Log.i("FollowingPagedListViewModel", "clickOthersProfile");
		// Forwards whatever userIdEvent currently holds, which is null until something sets it.
		this.profileClickEvent.setValue(this.userIdEvent.getValue());
	}

	public final void onRetry() {
		this.retryEvent.call();
	}

	public final SingleLiveEvent<Void> getRetryEvent() {
		return this.retryEvent;
	}

	public final LiveData<String> getErrorMsg() {
		return this.errorMsg;
	}

	public final LiveData<PagedList<Following>> getPagedList() {
		return this.pagedList;
	}

	public final SingleLiveEvent<String> getUserIdEvent() {
		return this.userIdEvent;
	}

	public final SingleLiveEvent<String> getProfileClickEvent() {
		return this.profileClickEvent;
	}

	public final OthersUserProfile getOthersUserProfile() {
		return this.othersUserProfile;
	}

	public final void setOthersUserProfile(OthersUserProfile othersUserProfile) {
		this.othersUserProfile = othersUserProfile;
	}

	/**
	 * Source of the chain: each value is a user id.
	 */
	private final MutableLiveData<String> query;
	/**
	 * Rebuilt per query value and shared by pagedList and errorMsg, so both always come from the
	 * same Listing.
	 */
	private final LiveData<Listing<Following>> listing;
	private final LiveData<PagedList<Following>> pagedList;
	private final LiveData<String> errorMsg;
	private final SingleLiveEvent<Void> retryEvent;
	private final SingleLiveEvent<String> userIdEvent;
	private final SingleLiveEvent<String> profileClickEvent;
	public static final FollowingPagedListViewModel.Companion Companion =
			new FollowingPagedListViewModel.Companion();

	public static final class Companion {
		private Companion() {
		}

	}

}
