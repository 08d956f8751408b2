/*
 * Binds the profile-edit layout to an EditProfileViewModel. It pushes view model values into the
 * text fields, the avatar and the progress bar, writes typed text back through inverse listeners,
 * and forwards two clicks to view model actions. Pending work lives in the bit mask mDirtyFlags:
 * setters and observable callbacks set bits under the object's lock, and executeBindings takes and
 * clears the mask, then refreshes only the views whose masks overlap it. Each observable read
 * during executeBindings is registered under a local field id, so its later changes come back
 * through onFieldChange and set the matching bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.UserProfile;

import app.adapter.BindingAdapters;
import app.callback.ClickHandler;
import de.hdodenhof.circleimageview.CircleImageView;
import profile.EditProfileViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProfileEditBinding extends ProfileEditFragBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to slots 10 to 21 of the array that
     * mapBindings fills; slots 0 to 9 hold the root and the views with expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.profileEditToolBar, 10);
        sViewsWithIds.put(R.id.tool_bar, 11);
        sViewsWithIds.put(R.id.ll_user_name, 12);
        sViewsWithIds.put(R.id.tv_label_user_name, 13);
        sViewsWithIds.put(R.id.ll_user_email, 14);
        sViewsWithIds.put(R.id.tv_label_user_email, 15);
        sViewsWithIds.put(R.id.tv_remark_email, 16);
        sViewsWithIds.put(R.id.tv_label_country, 17);
        sViewsWithIds.put(R.id.ll_website, 18);
        sViewsWithIds.put(R.id.tv_label_website, 19);
        sViewsWithIds.put(R.id.ll_bio, 20);
        sViewsWithIds.put(R.id.tv_bio, 21);
    }

    /**
     * Root LinearLayout from slot 0, kept only so its tag can be cleared.
     */
    private final LinearLayout mboundView0;

    /**
     * Click listener built with source id 1 and attached to labelName; onClick routes it to
     * triggerReload.
     */
    private final View.OnClickListener mCallback6;

    /**
     * Click listener built with source id 2 and attached to secondRow; onClick routes it to
     * triggerPhotoDelete.
     */
    private final View.OnClickListener mCallback7;

    // Two-way binding: pushes edited text back into the view model
    private InverseBindingListener etName = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Each inverse listener reads the view's current text and hands it to one view model
            // setter; with no view model bound, the edit stays only in the view.
            String text = TextViewBindingAdapter.getTextString(nameInput);
            // Copied to a local so the null check and the call use the same reference even if
            // setProfile replaces the field meanwhile.
            EditProfileViewModel vmViewModelLocal = viewModel;
            if (vmViewModelLocal != null) {
                vmViewModelLocal.setBio(text);
            }
        }
    };
    private InverseBindingListener etEmail = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(emailInput);
            EditProfileViewModel vmViewModelLocal = viewModel;
            if (vmViewModelLocal != null) {
                vmViewModelLocal.setName(text);
            }
        }
    };
    private InverseBindingListener etWebsite = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(phoneInput);
            EditProfileViewModel vmViewModelLocal = viewModel;
            if (vmViewModelLocal != null) {
                vmViewModelLocal.setWebsite(text);
            }
        }
    };
    private InverseBindingListener etBio = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(labelCountry);
            EditProfileViewModel vmViewModelLocal = viewModel;
            if (vmViewModelLocal != null) {
                vmViewModelLocal.setAlias(text);
            }
        }
    };

    // dirty flag
    private long mDirtyFlags = -1L;

    public ProfileEditBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty-two slots cover the views 0 to 9 plus the id-mapped views 10 to 21; sIncludes is
        // null because no other layout is included.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ProfileEditBinding(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        // Passes 4 as the local field count, matching ids 0 to 3 used by updateRegistration and
        // onFieldChange; each cast must match the view type in its slot or construction fails with
        // a ClassCastException.
        super(bindingComponent, root, 4
                , (EditText) bindings[9]
                , (EditText) bindings[3]
                , (EditText) bindings[8]
                , (CircleImageView) bindings[1]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[18]
                , (ProgressBar) bindings[5]
                , (AppBarLayout) bindings[10]
                , (Toolbar) bindings[11]
                , (TextView) bindings[21]
                , (TextView) bindings[2]
                , (TextView) bindings[17]
                , (TextView) bindings[15]
                , (TextView) bindings[13]
                , (TextView) bindings[19]
                , (TextView) bindings[16]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
        );
        // Clears the tags that mapBindings used to find these views, leaving getTag free for other
        // code.
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.avatarImage.setTag(null);
        this.secondRow.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.labelName.setTag(null);
        this.labelCountry.setTag(null);
        this.labelBio.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding can look it up later.
        setRootTag(root);
        // listeners
        mCallback6 = new ClickHandler(this, 1);
        mCallback7 = new ClickHandler(this, 2);
        // Sets bit 0x100 and schedules the first pass, which fills the views and attaches the text
        // watchers and click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 0x100 from invalidateAll, means executeBindings still has
        // work to do.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the full-refresh bit: every mask tested in executeBindings contains it, so
            // assigning it alone still rewrites all views and re-attaches watchers and listeners.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 52 returns false, so the caller knows this layout has no such
        // variable.
        boolean variableSet = true;
        // 52 is the binding id of the view model variable
        if (52 == variableId) {
            setProfile((EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(EditProfileViewModel Profile) {
        // Moves local field 3 to the new view model, dropping the listener on the previous one; a
        // null argument only removes it.
        updateRegistration(3, Profile);
        this.viewModel = Profile;
        synchronized (this) {
            // Bit 0x8 is in every per-view mask, so a new view model refreshes all text, the
            // avatar and the progress bar, but not the watchers, which need 0x100.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        // Notifies observers of variable 52 first, then schedules executeBindings to apply the new
        // values.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 is the title text, 1 the user profile,
        // 2 the loading state and 3 the view model itself; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelProfile((ObservableField<UserProfile>) object, fieldId);
            case 2 :
                return onChangeViewModelIsProcessing((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((EditProfileViewModel) object, fieldId);
        }
        return false;
    }
    // field id 0 means that any property changed
    private boolean onChangeViewModelUserName(ObservableField<String> observableString, int fieldId) {
        // Bit 0x1 appears only in mask 0x109, so a title text change rewrites labelBio alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfile(ObservableField<UserProfile> observableProfile, int fieldId) {
        // Bit 0x2 appears only in mask 0x10a, so a profile change reloads only the avatar photo.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsProcessing(ObservableBoolean observableBoolean, int fieldId) {
        // Bit 0x4 appears only in mask 0x10c, so a loading change updates only the avatar alpha
        // and the progress bar visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(EditProfileViewModel Model, int fieldId) {
        // Field id 0 dirties the whole view model through 0x8, while each numbered id sets a bit
        // that reaches one view; for example 47 sets 0x10, which is only in mask 0x118, so just
        // emailInput is rewritten from getUserName. Unknown ids return false and change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the pending bits under the lock, so changes that arrive during this
        // pass set new bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditProfileViewModel viewModel = this.viewModel;
        String viewModelUserNameGet;
        String viewModelWebsite;
        String viewModelProfilePhotoUrl;
        String viewModelStringProfileDisplayName;
        String viewModelStringGet2;
        String viewModelEmail;
        int viewModelIsProcessingGetViewVISIBLEViewGONE;
        float viewModelIsProcessingGetFloatFloat;
        // 0x1ff is the union of all stored flag bits; when none is set, every value takes its null
        // or zero default.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x109L) != 0) {
                ObservableField<String> viewModelUserName = null;
                if (viewModel != null) {
                    // The observable is fetched and registered as local field 0 on each pass that
                    // touches it, so the listener follows the current field object; with no view
                    // model, null is registered and the old listener is dropped.
                    viewModelUserName = viewModel.getTitleText();
                }
                updateRegistration(0, viewModelUserName);
                if (viewModelUserName != null) {
                    viewModelUserNameGet = viewModelUserName.get();
                } else {
                    viewModelUserNameGet = null;
                }
            } else {
                viewModelUserNameGet = null;
            }
            // Plain getters are called only when their view's mask is dirty and a view model
            // exists; otherwise the value is null, and that null is what gets written to the view.
            viewModelWebsite = (dirtyFlags & 0x148L) != 0 && viewModel != null ? viewModel.getUserWebsite() : null;
            if ((dirtyFlags & 0x10aL) != 0) {
                ObservableField<UserProfile> viewModelProfile = null;
                if (viewModel != null) {
                    viewModelProfile = viewModel.getUserProfile();
                }
                updateRegistration(1, viewModelProfile);
                UserProfile viewModelProfileGet = null;
                if (viewModelProfile != null) {
                    viewModelProfileGet = viewModelProfile.get();
                }
                // A missing profile field or an empty profile gives a null URL, which
                // loadUserPhoto receives unchanged.
                if (viewModelProfileGet != null) {
                    viewModelProfilePhotoUrl = viewModelProfileGet.getPhotoUrl();
                } else {
                    viewModelProfilePhotoUrl = null;
                }
            } else {
                viewModelProfilePhotoUrl = null;
            }
            viewModelStringProfileDisplayName = (dirtyFlags & 0x188L) != 0 && viewModel != null ? viewModel.getUserBio() : null;
            viewModelStringGet2 = (dirtyFlags & 0x128L) != 0 && viewModel != null ? viewModel.getUserAlias() : null;
            if ((dirtyFlags & 0x118L) != 0 && viewModel != null) {
                viewModelEmail = viewModel.getUserName();
            } else {
                viewModelEmail = null;
            }
            if ((dirtyFlags & 0x10cL) != 0) {
                ObservableBoolean viewModelIsProcessing = null;
                if (viewModel != null) {
                    viewModelIsProcessing = viewModel.getLoadingState();
                }
                updateRegistration(2, viewModelIsProcessing);
                boolean viewModelIsProcessingGet = false;
                if (viewModelIsProcessing != null) {
                    viewModelIsProcessingGet = viewModelIsProcessing.get();
                }
                if (viewModelIsProcessingGet) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
                // Example: loading true gives VISIBLE and alpha 0.5, dimming the avatar; loading
                // false gives GONE and alpha 1.0.
                viewModelIsProcessingGetViewVISIBLEViewGONE = (viewModelIsProcessingGet) ? View.VISIBLE : View.GONE;
                viewModelIsProcessingGetFloatFloat = (viewModelIsProcessingGet) ? 0.5f : 1.0f;
            } else {
                // These zero defaults never reach a view, because the avatar and the progress bar
                // are only written when mask 0x10c matched.
                viewModelIsProcessingGetFloatFloat = 0.0f;
                viewModelIsProcessingGetViewVISIBLEViewGONE = 0;
            }
        } else {
            viewModelUserNameGet = null;
            viewModelWebsite = null;
            viewModelEmail = null;
            viewModelProfilePhotoUrl = null;
            viewModelStringProfileDisplayName = null;
            viewModelStringGet2 = null;
            viewModelIsProcessingGetFloatFloat = 0.0f;
            viewModelIsProcessingGetViewVISIBLEViewGONE = 0;
        }
        // Each view is written only when its own mask overlaps the captured bits; for example,
        // flags holding only 0x20 update just labelCountry.
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelStringProfileDisplayName);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Watchers and click listeners are attached only on a full refresh, so they are not
            // added again on every value change; the three null callbacks leave the inverse
            // listener as the only one notified.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, etName);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, etEmail);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, etWebsite);
            this.secondRow.setOnClickListener(mCallback7);
            this.labelName.setOnClickListener(mCallback6);
            TextViewBindingAdapter.setTextWatcher(this.labelCountry, null, null, null, etBio);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelWebsite);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            // View.setAlpha exists from API level 11, so older builds skip the dimming and only
            // toggle the progress bar.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.avatarImage.setAlpha(viewModelIsProcessingGetFloatFloat);
            }
            this.progressBar.setVisibility(viewModelIsProcessingGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            BindingAdapters.loadUserPhoto(this.avatarImage, viewModelProfilePhotoUrl);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            TextViewBindingAdapter.setText(this.labelCountry, viewModelStringGet2);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.labelBio, viewModelUserNameGet);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Source ids match those given to the two ClickHandler instances; a click with no view
        // model bound does nothing.
        switch (sourceId) {
            case 1: {
                EditProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.triggerReload();
                }
                break;
            }
            case 2: {
                EditProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.triggerPhotoDelete();
                }
                break;
            }
        }
    }
}
