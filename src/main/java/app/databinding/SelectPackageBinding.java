/*
 * Keeps a package-picking layout in step with an OfflinePackageSongViewModel. The selected-song
 * field drives cardView3's visibility. The selected-package field drives imageView, divider,
 * cardView2 and firstText. Three cards pass clicks to the model. Observable changes and
 * setViewModel OR bits into dirtyFlags under the lock, and executeBindings swaps them to zero and
 * updates only the views whose masks match. Each click listener is a ClickHandler carrying a
 * source id, and onClick switches on that id to pick the model call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.SongSimple;

import app.adapter.BindingAdapters;
import app.callback.ClickHandler;
import app.offline.OfflinePackageSongViewModel;

/**
 * Binds the package picker. Dirty bits: 0x1 selected song, 0x2 selected package, 0x4 view model,
 * 0x8 full rebind. 0x10/0x20, 0x40/0x80 and 0x100/0x200 record the false/true branch of the
 * song-null, package-null and showTalreVex tests.
 */
public class SelectPackageBinding extends FragmentSelectPackageBinding implements ClickHandler.Listener {

    /**
     * This layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids mapped here fill slots 8 to 12 of the bindings array. Slots 0 to 7 hold the root and
        // the views found by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectPackageToolBar, 8);
        sViewsWithIds.put(R.id.tool_bar, 9);
        sViewsWithIds.put(R.id.tv_playlist_name, 10);
        sViewsWithIds.put(R.id.rv_playlist, 11);
        sViewsWithIds.put(R.id.tv_subscription_multiple_playlist_title, 12);
    }

    // views
    @NonNull
    private final CoordinatorLayout root;
    @NonNull
    private final CardView cardView3;
    @NonNull
    private final View divider;
    @NonNull
    private final CardView cardView2;
    // listeners
    @Nullable
    private final View.OnClickListener callback0;
    @Nullable
    private final View.OnClickListener callback1;
    @Nullable
    private final View.OnClickListener callback2;

    /**
     * The constructor's invalidateAll replaces this all-bits value with 0x8 before the first bind.
     */
    private long dirtyFlags = -1;

    public SelectPackageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SelectPackageBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, matching onFieldChange and the bits 0x1, 0x2 and 0x4: 0 the
        // selected song, 1 the selected package, 2 the view model.
        super(bindingComponent, root, 3
                , (CardView) bindings[7]
                , (ImageView) bindings[5]
                , (RecyclerView) bindings[11]
                , (AppBarLayout) bindings[8]
                , (SwipeRefreshLayout) bindings[6]
                , (Toolbar) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
        );
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        // The root and the three views kept only by this class are not passed to the base class,
        // so they are read from the array here.
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.cardView3 = (CardView) bindings[1];
        this.cardView3.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.cardView2 = (CardView) bindings[3];
        this.cardView2.setTag(null);
        this.swipeRefresh.setTag(null);
        this.firstText.setTag(null);
        setRootTag(root);
        // Source ids tie each listener to a case in onClick. 3 is cardView calling reset, 1 is
        // cardView3 calling createNewPackage, and 2 is cardView2 calling selectOfflinePackage.
        // These numbers must stay in step with that switch.
        callback0 = new ClickHandler(this, 3);
        callback1 = new ClickHandler(this, 1);
        callback2 = new ClickHandler(this, 2);
        // Queues the first bind with only the full-rebind bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 alone passes the 0xd, 0xe and 0x8 masks, so every view
            // is set on the next pass.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks the base class to schedule a rebind, and an unknown id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeSongs((ObservableField<SongSimple>) object, fieldId);
            case 1:
                return onChangePackages((ObservableField<PackageSimple>) object, fieldId);
            case 2:
                return onChangeViewModel((OfflinePackageSongViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(OfflinePackageSongViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a whole-object change, marks the model dirty. Notifications for
            // single properties return false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePackages(ObservableField<PackageSimple> packages, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSongs(ObservableField<SongSimple> songs, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 52 is the only variable accepted. Other ids return false with nothing changed, and a
        // value of another type fails the cast.
        if (52 == variableId) {
            setViewModel((OfflinePackageSongViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OfflinePackageSongViewModel ViewModel) {
        // Registering before storing moves the observer from the old model to the new one, or
        // removes it when the model is null.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 52 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock lets changes made during this pass set fresh bits for a
            // later pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnbox0 = false;
        ObservableField<SongSimple> songs = null;
        SongSimple songsGet = null;
        String viewModelSelectPackageName = null;
        ObservableField<PackageSimple> packages = null;
        boolean androidxDatabindingViewDataBindingSafeUnbox1 = false;
        int clPlaylistBindingConstraintLayoutVISIBLEConstraintLayoutGONE = 0;
        PackageSimple packagesGet = null;
        int androidxDatabindingViewDataBindingSafeUnbox3 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnbox2 = false;
        int selectedSongVisibility = 0;
        OfflinePackageSongViewModel viewModel3 = this.mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers the song, the model and a full rebind. Example: a package change alone
            // gives 0x2, and 0x2 & 0xd = 0, so the song field is neither re-read nor
            // re-registered.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel3 != null) {
                        // read viewModel.selectedSong
                        songs = viewModel3.getSelectedSong();
                    }
                    // Runs on each matching pass so slot 0's listener follows the field the
                    // current model returns. A null field unregisters it.
                    updateRegistration(0, songs);


                // With no model or field, songsGet stays null, which later hides cardView3.
                if (songs != null) {
                    // read viewModel.selectedSong.get()
                    songsGet = songs.get();
                }


                    // read viewModel.selectedSong.get() != null
                    androidxDatabindingViewDataBindingSafeUnbox1 = (songsGet) != (null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnbox1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.selectedSong.get() != null ? View.VISIBLE : View.GONE
                    selectedSongVisibility = ((androidxDatabindingViewDataBindingSafeUnbox1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe covers the package, the model and a full rebind. A song change alone (0x1 & 0xe
            // = 0) skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel3 != null) {
                        // read viewModel.selectedPackageEvent
                        packages = viewModel3.getOfflinePackage();
                    }
                    // Moves slot 1's listener to the current model's package field, or removes it
                    // when that is null.
                    updateRegistration(1, packages);


                if (packages != null) {
                    // read viewModel.selectedPackageEvent.get()
                    packagesGet = packages.get();
                }


                    // With no selected package, showTalreVex stays false and the name stays null.
                    // The image is then hidden and the text gets null.
                    if (packagesGet != null) {
                        // read viewModel.selectedPackageEvent.get().showTalreVex
                        androidxDatabindingViewDataBindingSafeUnbox2 = packagesGet.getShowTalreVex();


                        // read viewModel.selectedPackageEvent.get().packageName
                        viewModelSelectPackageName = packagesGet.getPackageName();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnbox2) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.selectedPackageEvent.get() != null
                    androidxDatabindingViewDataBindingSafeUnbox0 = (packagesGet) != (null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnbox0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.selectedPackageEvent.get().showTalreVex ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnbox3 = ((androidxDatabindingViewDataBindingSafeUnbox2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read viewModel.selectedPackageEvent.get() != null ? View.VISIBLE : View.GONE
                clPlaylistBindingConstraintLayoutVISIBLEConstraintLayoutGONE = ((androidxDatabindingViewDataBindingSafeUnbox0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The listeners and refresh colors never change after construction, so they are set only
        // on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cardView.setOnClickListener(callback0);
            this.cardView3.setOnClickListener(callback1);
            this.cardView2.setOnClickListener(callback2);
            // getColorFromResource resolves colorPrimary through the swipeRefresh view before the
            // value reaches the adapter.
            BindingAdapters.setRefreshColors(this.swipeRefresh, getColorFromResource(this.swipeRefresh, R.color.colorPrimary));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The image needs a package with showTalreVex true, while the divider and cardView2
            // need only a non-null package. Example: a package with showTalreVex false shows the
            // divider and card but hides the image.
            this.imageView.setVisibility(androidxDatabindingViewDataBindingSafeUnbox3);
            this.divider.setVisibility(clPlaylistBindingConstraintLayoutVISIBLEConstraintLayoutGONE);
            this.cardView2.setVisibility(clPlaylistBindingConstraintLayoutVISIBLEConstraintLayoutGONE);
            TextViewBindingAdapter.setText(this.firstText, viewModelSelectPackageName);
        }
        // cardView3 is VISIBLE only when a selected song is present. With no model it is GONE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.cardView3.setVisibility(selectedSongVisibility);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        OfflinePackageSongViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Source ids outside 1 to 3 do nothing. Each case calls the model only when one is set, so
        // clicks made before setViewModel are dropped.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.createNewPackage();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectOfflinePackage();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.reset();
                }
                break;
            }
        }
    }
}
