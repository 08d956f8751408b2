/*
 * Binds the package edit screen to a PackageEditViewModel in both directions. The model's title,
 * publish flag, photo URL and uploading flag feed the name field, the switch, the image and the
 * progress bar. Edits to the name field and the switch are written back through setTitle and
 * setPublish. Observable and model property changes set bits in mDirtyFlags via onFieldChange, and
 * executeBindings later applies only the views whose masks those bits hit. The text watcher,
 * switch listener and the two click listeners, which call publishTitle and notifyEditPackage, are
 * attached only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.material.appbar.AppBarLayout;

import app.adapter.BindingAdapters;
import app.callback.ClickHandler;
import packageedit.PackageEditViewModel;

/**
 * Implements ClickHandler.Listener so that the two ClickHandlers built in the constructor can send
 * their ids to onClick.
 */
public class EditPackageBinding extends AbstractEditPackageBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 7 to 13 are found by view id and are only handed to the superclass; the views that
        // the bindings update are the tagged ones cleared in the constructor.
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.editPackageToolBar, 7);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tool_bar, 8);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.ll_playlist_name, 9);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tv_label_playlist_name, 10);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.ll_song_privacy, 11);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tv_label_playlist_privacy, 12);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tv_remove_playlist, 13);
    }
    /**
     * Installed on etPackageName by setTextWatcher during a full rebind; on each change it reads
     * the field's text as a String and drops it when no model is set.
     */
    private InverseBindingListener etPackageNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.title
            //         is viewModel.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPackageName);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            PackageEditViewModel viewModel = EditPackageBinding.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setTitle(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Installed on toggleSwitch by CompoundButtonBindingAdapter.setListeners during a full rebind;
     * it reads isChecked at change time and drops the value when no model is set.
     */
    private InverseBindingListener toggleSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.publish
            //         is viewModel.setPublish((boolean) callbackArg_0)
            boolean callbackArg_0 = toggleSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            PackageEditViewModel viewModel = EditPackageBinding.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPublish(((boolean) callbackArg_0));
            }
        }
    };

    // one bit per observed field and view model property; 0x20 forces a full rebind
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    public EditPackageBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 14-slot array, indices 0 to 13, which the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private EditPackageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 3 matches the slots 0 to 2 that onFieldChange dispatches on.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[7]
            , (EditText) bindings[3]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[11]
            , (ProgressBar) bindings[6]
            , (Switch) bindings[4]
            , (Toolbar) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        this.etPackageName.setTag(null);
        this.imageView.setTag(null);
        this.llPlaylistNameVisible.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.toggleSwitch.setTag(null);
        this.tvLabel.setTag(null);
        setRootTag(root);
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        // Sets only the full-rebind bit 0x20 and schedules the first pass, which installs the
        // listeners and sets every bound view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Only variable id 52 is taken, and a value of another type fails the cast; any other id
        // returns false without changing anything.
        if (52 == variableId) {
            setViewModel((PackageEditViewModel) variableValue);
        }
        else {
            variableSet = false;
        }
        
        return variableSet;
    }

    @Override
    public void setViewModel(PackageEditViewModel viewModel) {
        // Local field 2 now follows the new model, so its property notifications reach
        // onChangeViewModel.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in all four masks 0x34, 0x25, 0x26 and 0x2c, so every bound value is read
            // again from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Handles local field 0, which executeBindings registers to viewModel.getPhotoUrl(); bit 0x1
     * lies only in mask 0x25, so just the image is reloaded.
     */
    private boolean onChangeViewModelTitleText(ObservableField<String> titleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 1, which executeBindings registers to viewModel.getUploadingFlag(); bit
     * 0x2 lies only in mask 0x26, so just the progress bar's visibility is redone.
     */
    private boolean onChangeViewModelPrivacy(ObservableBoolean privacy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 sets 0x4, which every mask includes; 36 sets 0x8 and 38 sets 0x10, and other ids
     * return false. Worked case: id 36 gives 0x8, and 0x8 & 0x2c is nonzero while 0x8 & 0x34, 0x25
     * and 0x26 are all 0, so only the name field's text is set again. Id 38 likewise reaches only
     * mask 0x34, the switch.
     */
    private boolean onChangeViewModel(PackageEditViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites instead of OR-ing because every mask in executeBindings contains 0x20.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitleText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelPrivacy((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModel((PackageEditViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Id 2 is the listener on llPlaylistNameVisible and id 1 the one on tvLabel; with no model
        // set, a click does nothing.
        switch(callbackArg_0) {
            case 2: {
                // viewModel
                PackageEditViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.publishTitle();
                }
                break;
            }
            case 1: {
                // viewModel
                PackageEditViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // read viewModel::notifyEditPackage
                    viewModel.notifyEditPackage();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the shared flags under the lock, so a change made during this pass
        // sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PackageEditViewModel viewModel = this.viewModel;
        int viewModelUploadingFlagViewVISIBLEViewGONE5 = 0;
        ObservableField<String> viewModelTitleText = null;
        java.lang.String viewModelTitleTextGet = null;
        boolean viewModelPublish6 = false;
        ObservableBoolean viewModelUploadingFlag = null;
        boolean viewModelUploadingFlagBoolean2 = false;
        java.lang.String viewModelTitle = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // publish is read as a plain value with nothing registered, so only property id 38, a
            // model swap or a full rebind brings a new value to the switch.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.publish
                        viewModelPublish6 = viewModel.isPublish();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photoUrl
                        viewModelTitleText = viewModel.getPhotoUrl();
                    }
                    // Re-points local field 0 at the current photo URL observable; with no model
                    // it registers null and loadPhotoUrl is given null.
                    updateRegistration(0, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.photoUrl.get()
                        viewModelTitleTextGet = viewModelTitleText.get();
                    }
            }
            if ((dirtyFlags & 0x26L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.uploadingFlag
                        viewModelUploadingFlag = viewModel.getUploadingFlag();
                    }
                    updateRegistration(1, viewModelUploadingFlag);


                    if (viewModelUploadingFlag != null) {
                        // read viewModel.uploadingFlag.get()
                        viewModelUploadingFlagBoolean2 = viewModelUploadingFlag.get();
                    }
                if((dirtyFlags & 0x26L) != 0) {
                    if(viewModelUploadingFlagBoolean2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.uploadingFlag.get() ? View.VISIBLE : View.GONE
                    viewModelUploadingFlagViewVISIBLEViewGONE5 = ((viewModelUploadingFlagBoolean2) ? (View.VISIBLE) : (View.GONE));
            }
            // title is read as a plain value, so only property id 36, a model swap or a full
            // rebind updates the name field.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPackageName, viewModelTitle);
        }
        // The three nulls leave out the before-, on- and after-change text callbacks, so only the
        // inverse listener is passed to setTextWatcher.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPackageName, null, null, null, etPackageNameandroidTextAttrChanged);
            this.llPlaylistNameVisible.setOnClickListener(mCallback2);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, toggleSwitchandroidCheckedAttrChanged);
            this.tvLabel.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            BindingAdapters.loadPhotoUrl(this.imageView, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            this.progressBar.setVisibility(viewModelUploadingFlagViewVISIBLEViewGONE5);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelPublish6);
        }
    }
}
