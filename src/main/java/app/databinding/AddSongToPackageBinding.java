/*
 * Binds the song share sheet to a SongShareViewModel: three observable booleans read from the
 * model set the visibility of the share button, the copy-link button and the progress bar, and
 * three clickable views call back into the model. Changes reach onFieldChange, which sets bits in
 * mDirtyFlags under the instance lock. executeBindings later takes and clears those bits and
 * updates only the views whose mask they hit. setViewModel marks every visibility dirty, and
 * invalidateAll forces a full pass that also attaches the click listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.share.SongShareViewModel;
import app.callback.ClickHandler;

/**
 * Implements ClickHandler.Listener so that each ClickHandler built in the constructor, given this
 * binding and an id, has an onClick to send that id to.
 */
public class AddSongToPackageBinding extends ShareSongSheetBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 5 of the bindings array is found by view id; slots 0 to 4 are the tagged views
        // whose tags the constructor clears.
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tv_add_song_to_package, 5);
    }

    // one bit per observed field and the view model; 0x10 forces a full rebind
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;
    /**
     * Built once in the constructor with ids 3, 1 and 2, and attached only when executeBindings
     * sees the full-rebind bit.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    /**
     * mapBindings walks the inflated tree into a six-slot array, indices 0 to 5, which the private
     * constructor unpacks by index.
     */
    public AddSongToPackageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AddSongToPackageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 4 matches the slots 0 to 3 that onFieldChange dispatches on and
        // that updateRegistration uses below.
        super(bindingComponent, root, 4
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[5]
            );
        this.shareButton.setTag(null);
        this.copyLinkButton.setTag(null);
        this.closeImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // Replaces the starting -1 with only the full-rebind bit 0x10 and schedules the first
        // pass, which attaches the click listeners and computes all three visibilities.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Only variable id 51 is taken, and a value of another type fails the cast with
        // ClassCastException; any other id leaves the binding untouched and returns false.
        if (51 == variableId) {
            setViewModel((SongShareViewModel) variableValue);
        }
        else {
            variableSet = false;
        }
        
        return variableSet;
    }

    @Override
    public void setViewModel(SongShareViewModel viewModel) {
        // Local field 3 now follows the new model, so its notifications reach onFieldChange case
        // 3; passing null stops following the old one.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in each of the masks 0x19, 0x1a and 0x1c, so all three observables are
            // fetched again from the new model and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Only fieldId 0 marks the model dirty; any other property id returns false and schedules
     * nothing.
     */
    private boolean onChangeViewModel(SongShareViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 2, which executeBindings registers to viewModel.getLoading(); bit 0x4
     * lies only in mask 0x1c, so just the progress bar's visibility is redone.
     */
    private boolean onChangeEnabledState(ObservableBoolean enabledState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 1, which executeBindings registers to viewModel.getShareVisible(); bit
     * 0x2 lies only in mask 0x1a, so just the share button's visibility is redone.
     */
    private boolean onChangeVisibleState(ObservableBoolean visibleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 0, which executeBindings registers to viewModel.getLinkReady(); bit 0x1
     * lies only in mask 0x19, so just the copy-link button's visibility is redone.
     */
    private boolean onChangeLoadingState(ObservableBoolean loadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // The constructor leaves 0x10 set, so a fresh binding reports pending work until its first
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites instead of OR-ing because every mask tested in executeBindings contains
            // 0x10, so any other bit would add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot each object was registered under with updateRegistration; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeVisibleState((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeEnabledState((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((SongShareViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the shared flags under the lock, so a change that lands while views
        // are being updated sets fresh bits and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingBoolean3 = false;
        ObservableBoolean viewModelLoading = null;
        int viewModelLoadingViewVISIBLEViewGONE7 = 0;
        ObservableBoolean viewModelLinkReady = null;
        int viewModelLinkReadyViewVISIBLEViewGONE10 = 0;
        SongShareViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelShareVisible = null;
        boolean viewModelShareVisible2 = false;
        int viewModelShareVisibleViewVISIBLEViewGONE4 = 0;
        boolean viewModelLinkReadyBoolean0 = false;

        // 0x1f covers all five input bits, and every later test uses a subset of it, so with none
        // set nothing is touched.
        if ((dirtyFlags & 0x1fL) != 0) {



                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);



            // Worked case: only shareVisible changed, so the flags are 0x2; 0x2 & 0x19 and 0x2 &
            // 0x1c are 0 while 0x2 & 0x1a is 0x2, so only the share button's visibility is
            // recomputed.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.linkReady
                        viewModelLinkReady = viewModel.getLinkReady();
                    }
                    // Re-points local field 0 at the current linkReady observable, dropping any
                    // listener on an earlier one; with no model it registers null, and the button
                    // falls back to GONE.
                    updateRegistration(0, viewModelLinkReady);


                    if (viewModelLinkReady != null) {
                        // read viewModel.linkReady.get()
                        viewModelLinkReadyBoolean0 = viewModelLinkReady.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelLinkReadyBoolean0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.linkReady.get() ? View.VISIBLE : View.GONE
                    viewModelLinkReadyViewVISIBLEViewGONE10 = ((viewModelLinkReadyBoolean0) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.shareVisible
                        viewModelShareVisible = viewModel.getShareVisible();
                    }
                    updateRegistration(1, viewModelShareVisible);


                    if (viewModelShareVisible != null) {
                        // read viewModel.shareVisible.get()
                        viewModelShareVisible2 = viewModelShareVisible.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelShareVisible2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.shareVisible.get() ? View.VISIBLE : View.GONE
                    viewModelShareVisibleViewVISIBLEViewGONE4 = ((viewModelShareVisible2) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateRegistration(2, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingBoolean3 = viewModelLoading.get();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelLoadingBoolean3) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE7 = ((viewModelLoadingBoolean3) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // The click listeners never depend on the model, so they are set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.shareButton.setOnClickListener(mCallback2);
            this.copyLinkButton.setOnClickListener(mCallback3);
            this.closeImage.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.shareButton.setVisibility(viewModelShareVisibleViewVISIBLEViewGONE4);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.copyLinkButton.setVisibility(viewModelLinkReadyViewVISIBLEViewGONE10);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE7);
        }
    }

    @Override
    public final void onClick(int callbackArg, View view0) {
        // The id is the one each ClickHandler was built with: 3 sits on the copy-link button, 2 on
        // the share button and 1 on the close image. A click while no model is set does nothing,
        // and the model is read at click time.
        switch(callbackArg) {
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SongShareViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // read viewModel::copyLink
                    viewModel.copyLink();
                }
                break;
            }
            case 1: {
                // viewModel
                SongShareViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // read viewModel::dismiss
                    viewModel.dismiss();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SongShareViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // read viewModel::onShareClick
                    viewModel.onShareClick();
                }
                break;
            }
        }
    }
}
