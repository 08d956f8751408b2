/*
 * Concrete binding for the search screen. It maps the search_frag views, observes a
 * SearchViewModel and three of its observables, and turns their changes into view updates and
 * click calls. Each source owns one bit of mDirtyFlags: 0x1 search state, 0x2 song results, 0x4
 * the model itself, 0x8 package results and 0x10 full invalidation. executeBindings masks these
 * bits so only the views fed by a changed source are rewritten. The two "more" links route clicks
 * through ClickHandler back into onClick, which calls the model by source id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableArrayList;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.SongSimple;

import app.callback.ClickHandler;
import search.SearchViewModel;

/**
 * Implements ClickHandler.Listener so both click handlers can call back into onClick with the
 * source id each was built with.
 */
public class SearchResultBindingImpl extends SearchFragmentBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indexes 8 to 11 belong to views found by id. Indexes 0 to 7 are the root and the tagged
        // views with bindings, all twelve read by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 8);
        sViewsWithIds.put(R.id.nsv_search_result_container, 9);
        sViewsWithIds.put(R.id.tv_title_search_song, 10);
        sViewsWithIds.put(R.id.tv_title_search_package, 11);
    }
    /**
     * Created once in the constructor, and set on the two "more" links only on a pass carrying the
     * invalidate bit.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @NonNull
    private final CoordinatorLayout mboundView0;

    public SearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots with the root at 0. The array positions must match the casts in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, one for each observer id 0 to 3 in onFieldChange. The casts pair
        // slots with fields: songsEmpty gets slot 10, the tv_title_search_song view, and
        // packagesHeader gets slot 11, the tv_title_search_package view.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Only the tagged views are cleared here. resultsScroll, toolbar, packagesHeader and
        // songsEmpty, which are found by id, are not touched.
        this.primaryGroup.setTag(null);
        this.secondaryGroup.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.songList.setTag(null);
        this.packageList.setTag(null);
        this.songsHeader.setTag(null);
        this.songsMore.setTag(null);
        this.packagesMore.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Source id 2 reaches onClick case 2 and showMorePackages. The handler made just above
        // with id 1 reaches showMoreSongs.
        mCallback2 = new ClickHandler(this, 2);
        // Runs after both handlers exist, so the first pass, which carries 0x10, can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because every mask in executeBindings includes it, so this
                // pass rebuilds all views and listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the id of the viewModel variable
        if (52 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        // Slot 2 now watches the new model and drops the previous one. The 0x4 bit makes the next
        // pass reread the state and both result lists from it.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The local field id says which observable fired. Each handler below reacts only
                // to fieldId 0, the whole-object notice, and sets its own bit.
                return onChangeViewModelSearchState((ObservableField<SearchViewModel.Companion.SearchState>) object, fieldId);
            case 1 :
                return onChangeViewModelSongResults((ObservableArrayList<SongSimple>) object, fieldId);
            case 2 :
                return onChangeViewModel((SearchViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelPackageResults((ObservableArrayList<PackageSimple>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchState(ObservableField<SearchViewModel.Companion.SearchState> ViewModelSearchState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSongResults(ObservableArrayList<SongSimple> ViewModelSongResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPackageResults(ObservableArrayList<PackageSimple> ViewModelPackageResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot under the lock. Changes that arrive mid-pass set bits in the
        // now-cleared field and lead to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel ViewModel = viewModel;
        ObservableField<SearchViewModel.Companion.SearchState> viewModelSearchState = null;
        SearchViewModel.Companion.SearchState viewModelSearchStateGet = null;
        ObservableArrayList<SongSimple> viewModelSongResults = null;
        ObservableArrayList<PackageSimple> viewModelPackageResults = null;

        // 0x1f is the union of all five bits, so any change enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 is 0x10, 0x4 and 0x1: full invalidation, a new model or a state change. For
            // example, a song results change sets only 0x2, and 0x2 & 0x15 is 0, so the state is
            // not reread.
            if ((dirtyFlags & 0x15L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.searchState
                    viewModelSearchState = ViewModel.getSearchState();
                }
                // Registered even when null, which removes any observer left on an older state
                // field.
                updateRegistration(0, viewModelSearchState);

                // read ViewModel.searchState.get()
                if (viewModelSearchState != null) {
                    viewModelSearchStateGet = viewModelSearchState.get();
                }
            }
            // 0x16 adds the song bit 0x2 to the shared 0x14, so song results are refetched on
            // their own change, a new model or invalidation.
            if ((dirtyFlags & 0x16L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.songResults
                    viewModelSongResults = ViewModel.getSongResults();
                }
                updateRegistration(1, viewModelSongResults);
            }
            // 0x1c is 0x10, 0x8 and 0x4: the package results bit plus the shared ones.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.packageResults
                    viewModelPackageResults = ViewModel.getPackageResults();
                }
                updateRegistration(3, viewModelPackageResults);
            }
        }
        // The listeners depend on no data, so only full invalidation, as from the constructor,
        // sets them.
        if ((dirtyFlags & 0x10L) != 0) {

            this.songsMore.setOnClickListener(mCallback1);
            this.packagesMore.setOnClickListener(mCallback2);
        }
        // Same mask as the state read above, so the three adapters get the freshly read state, or
        // null when there is no model or no state.
        if ((dirtyFlags & 0x15L) != 0) {

            app.adapter.BindingAdapters.setPlaybackGroupVisibility(this.primaryGroup, viewModelSearchStateGet);
            app.adapter.BindingAdapters.setSearchGroupVisibility(this.secondaryGroup, viewModelSearchStateGet);
            app.adapter.BindingAdapters.setSearchStatus(this.songsHeader, viewModelSearchStateGet);
        }
        // A package change alone reaches only this call: 0x8 & 0x15 and 0x8 & 0x16 are both 0.
        if ((dirtyFlags & 0x1cL) != 0) {

            app.adapter.BindingAdapters.setPackageList(this.packageList, viewModelPackageResults);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // With no model the local stays null, so the adapter is handed null rather than the
            // previous list.
            app.adapter.BindingAdapters.setSongList(this.songList, viewModelSongResults);
        }
    }
    // callback impls
    @Override
    public final void onClick(int mSourceId , android.view.View callbackArg_0) {
        // mSourceId is the id each ClickHandler was built with in the constructor.
        switch (mSourceId) {
            case 2: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // With no model bound the click does nothing. The check and the call go through
                // the same local, so they always see the same model.
                SearchViewModel ViewModel = viewModel;


                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.showMorePackages();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // Same pattern for the songs link: no model means no call.
                SearchViewModel ViewModel = viewModel;


                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.showMoreSongs();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
