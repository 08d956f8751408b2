/*
 * Keeps a song RecyclerView in step with a PlayingSongListViewModel. The view model, its queue
 * list and its playback-state field are each watched in their own observable slot, and a change to
 * any of them sets a dirty bit and requests a rebind. executeBindings takes the bits under the
 * lock and re-reads only the parts they select. It moves each listener to the object now current
 * and passes the queue and the current PlaybackStateCompat to BindingAdapters.
 */
package app.databinding;

import android.support.v4.media.session.PlaybackStateCompat;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.home.player.list.PlayingSongListViewModel;

import app.adapter.BindingAdapters;

/**
 * Binds the playing queue and the playback state of PlayingSongListViewModel to the song list.
 * Dirty bits: 0x1 queue, 0x2 playbackState, 0x4 view model, 0x8 full rebind.
 */
public class PlayingSongListBinding3 extends FragmentPlayingSongListBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The app bar and toolbar are found by id into slots 2 and 3. The root (slot 0) and the
        // RecyclerView (slot 1) are reached through the binding tags that the constructor later
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout2, 2);
        sViewsWithIds.put(R.id.toolbar2, 3);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Builds the 4-slot view array from the inflated layout and passes it to the private
     * constructor.
     */
    public PlayingSongListBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlayingSongListBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 queue, 1 playbackState, 2 the view model.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Clearing the root's and the list's tags stops them from being read as binding tags
        // again, and setRootTag then links the root view to this binding.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, replacing the all-ones initial flag value, so the first
        // executeBindings reads both the queue and the playback state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already falls inside both 0xd and 0xe
                // and so selects every branch of executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 52 is taken and goes to setViewModel; any other id changes nothing and
        // returns false.
        if (52 == variableId) {
            setViewModel((PlayingSongListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlayingSongListViewModel ViewModel) {
        // Moves the slot-2 listener from the old view model to the new one, or drops it for null,
        // so the old model can no longer dirty this binding.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model re-reads the queue and the
            // playback state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a rebind, and false leaves the flags
        // untouched; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQueue((ObservableArrayList<SongSimple>) object, fieldId);
            case 1 :
                return onChangeViewModelPlaybackState((ObservableField<PlaybackStateCompat>) object, fieldId);
            case 2 :
                return onChangeViewModel((PlayingSongListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQueue(ObservableArrayList<SongSimple> ViewModelQueue, int fieldId) {
        // Only fieldId 0 counts; any other id returns false without setting a bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaybackState(ObservableField<PlaybackStateCompat> ViewModelPlaybackState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PlayingSongListViewModel ViewModel, int fieldId) {
        // Same rule for the view model: only fieldId 0 marks it dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so bits set while this method runs stay
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList<SongSimple> viewModelQueue = null;
        ObservableField<PlaybackStateCompat> viewModelPlaybackState = null;
        PlaybackStateCompat viewModelPlaybackStateGet = null;
        PlayingSongListViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is queue, view model and full rebind. Example: a queue change sets only 0x1; 0x1
            // & 0xd is nonzero but 0x1 & 0xe is zero, so only the song list is rebound.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.queue
                        viewModelQueue = viewModel.getQueue();
                    }
                    // Called with null too, so the old queue's listener is dropped when the view
                    // model or its queue is gone.
                    updateRegistration(0, viewModelQueue);
            }
            // 0xe is playback state, view model and full rebind.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playbackState
                        viewModelPlaybackState = viewModel.getPlaybackState();
                    }
                    // Re-points slot 1 at the current field before reading its value, so later
                    // changes to it set 0x2.
                    updateRegistration(1, viewModelPlaybackState);


                    if (viewModelPlaybackState != null) {
                        // read viewModel.playbackState.get()
                        viewModelPlaybackStateGet = viewModelPlaybackState.get();
                    }
            }
        }
        // Same mask as the read, so the adapter only gets a freshly read state, which is null when
        // the view model or the field is null.
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdapters.setPlaybackState(this.recyclerView, viewModelPlaybackStateGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes the list object itself, and null when there is no view model.
            BindingAdapters.setSongList(this.recyclerView, viewModelQueue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
