/*
 * Binds another user's profile screen to an OthersProfileViewModel: name, status text, expanded
 * state and profile fields flow into the views, and three click listeners route taps back to the
 * view model. Each observable the view model exposes is registered in its own slot, 0 to 3, with
 * the view model itself in slot 4. A change in slot n sets bit 1<<n in mDirtyFlags, and
 * invalidateAll sets 0x20. executeBindings takes and clears those bits under the lock, reads only
 * the observables whose mask matches, and then applies each group of view updates under the same
 * mask.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.BindingAdapters;
import app.callback.ClickHandler;
import com.torvofen.muro.talrevex.R;

public class OthersProfileBinding2 extends MbmProfileFragmentBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id go to slots 7–11. Slots 0–6 are filled from tagged views, with 0 being the
     * root LinearLayout and 1 the ImageView held here as avatarImage2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_profile_name_container, 7);
        sViewsWithIds.put(R.id.nsv_others_profile_container, 8);
        sViewsWithIds.put(R.id.v_profile_detail_container, 9);
        sViewsWithIds.put(R.id.iv_ic_country, 10);
        sViewsWithIds.put(R.id.iv_ic_note, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView avatarImage2;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener followClickListener;
    @NonNull
    private final android.view.View.OnClickListener moreClickListener;
    @NonNull
    private final android.view.View.OnClickListener backClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public OthersProfileBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, covering slots 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private OthersProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observable slots used by updateRegistration, 0 through 4.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        this.avatarImage.setTag(null);
        this.shareButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage2 = (android.widget.ImageView) bindings[1];
        this.avatarImage2.setTag(null);
        this.nameText.setTag(null);
        this.notesText.setTag(null);
        this.statsText.setTag(null);
        setRootTag(root);
        // listeners
        this.followClickListener = new ClickHandler(this, 2);
        this.moreClickListener = new ClickHandler(this, 3);
        this.backClickListener = new ClickHandler(this, 1);
        // Marks everything dirty so the first pass sets listeners, text, rotation and photo.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20, replacing the initial -1. Every mask in executeBindings includes
                // 0x20, so a full invalidation refreshes all views.
                mDirtyFlags = 0x20L;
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
        boolean variableSet = false;
        // Accepts only variable id 52, cast to OthersProfileViewModel; any other id returns false.
        if (52 == variableId) {
            setViewModel((app.profile2.OthersProfileViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.profile2.OthersProfileViewModel ViewModel) {
        // Slot 4 listens to the view model itself; a null argument drops that listener.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every data mask (0x31, 0x32, 0x34, 0x38), so a new view model rereads
            // all four observables. It does not reattach the click listeners, which need 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map to handlers as follows: 0 is the name text (bit 0x1), 1 the expanded state
        // (0x2), 2 the status text (0x4), 3 the profile (0x8) and 4 the view model (0x10).
        switch (localFieldId) {
            case 0 :
                return onChangeNoteText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIsFollowing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeProfile((androidx.databinding.ObservableField<com.torvofen.muro.talrevex.api.OthersUserProfile>) object, fieldId);
            case 4 :
                return onChangeViewModel((app.profile2.OthersProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoteText(androidx.databinding.ObservableField<java.lang.String> NoteText, int fieldId) {
        // Only fieldId 0, a whole-value change such as ObservableField.set, marks the slot dirty;
        // other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsFollowing(androidx.databinding.ObservableBoolean IsFollowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfile(androidx.databinding.ObservableField<com.torvofen.muro.talrevex.api.OthersUserProfile> Profile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(app.profile2.OthersProfileViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, false or 0, and these are the values applied when the view model
        // or an observable is absent.
        java.lang.String viewModelPhotoUrl = null;
        java.lang.String profileProfileName = null;
        androidx.databinding.ObservableBoolean viewModelIsFollowing = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        app.profile2.OthersProfileViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelNoteText = null;
        java.lang.String viewModelNoteTextGet = null;
        androidx.databinding.ObservableField<com.torvofen.muro.talrevex.api.OthersUserProfile> viewModelProfile = null;
        boolean viewModelIsFollowingGet = false;
        int viewModelIsFollowingRotation = 0;
        com.torvofen.muro.talrevex.api.OthersUserProfile profile = null;

        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 combines the name-text bit, the view-model bit and the full-invalidation
                // bit.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.nameText
                            viewModelNoteText = viewModel.getNameText();
                        }
                        // Registering on every pass keeps slot 0 attached to whichever
                        // ObservableField the current view model returns, or detaches it when that
                        // value is null.
                        updateRegistration(0, viewModelNoteText);

                        if (viewModelNoteText != null) {
                            // read viewModel.nameText.get()
                            viewModelNoteTextGet = viewModelNoteText.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.expandedState
                            viewModelIsFollowing = viewModel.getExpandedState();
                        }
                        updateRegistration(1, viewModelIsFollowing);

                        if (viewModelIsFollowing != null) {
                            // read viewModel.expandedState.get()
                            viewModelIsFollowingGet = viewModelIsFollowing.get();
                        }
                    if((dirtyFlags & 0x32L) != 0) {
                        // For example, expanded true gives rotation 180 and local bit 0x80; false,
                        // or a null view model or field, gives rotation 0 and bit 0x40.
                        if(viewModelIsFollowingGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read viewModel.expandedState.get() ? 180 : 0
                        viewModelIsFollowingRotation = ((viewModelIsFollowingGet) ? (180) : (0));
                }
                // 0x34 covers status text changes; that value is later shown in notesText.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.statusText
                            viewModelTitle = viewModel.getStatusText();
                        }
                        updateRegistration(2, viewModelTitle);

                        if (viewModelTitle != null) {
                            // read viewModel.statusText.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.profile
                            viewModelProfile = viewModel.getProfileLiveData();
                        }
                        updateRegistration(3, viewModelProfile);

                        // A null profile leaves both the photo URL and the user name null, and
                        // those nulls are still passed to the views below.
                        if (viewModelProfile != null) {
                            // read viewModel.profile.get()
                            profile = viewModelProfile.get();
                        }


                        if (profile != null) {
                            // read viewModel.profile.get().getPhotoUrl()
                            viewModelPhotoUrl = profile.getPhotoUrl();
                            // read viewModel.profile.get().getUserName()
                            profileProfileName = profile.getUserName();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners never change, so they are attached only on a full invalidation.
            // avatarImage gets moreClickListener (id 3), avatarImage2 gets backClickListener (id
            // 1), and notesText gets followClickListener (id 2).
            this.avatarImage.setOnClickListener(moreClickListener);
            this.avatarImage2.setOnClickListener(backClickListener);
            this.notesText.setOnClickListener(followClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // setRotation needs API 11, so older builds skip the rotation but still apply the
            // expanded-lines setting.
            if(getBuildSdkInt() >= 11) {

                    this.avatarImage.setRotation(viewModelIsFollowingRotation);
            }
            BindingAdapters.setExpandedLines(this.notesText, viewModelIsFollowingGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The photo URL goes to shareButton and the user name to statsText, both taken from
            // the same profile snapshot.
            BindingAdapters.loadUserPhoto(this.shareButton, viewModelPhotoUrl);
            TextViewBindingAdapter.setText(this.statsText, profileProfileName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // nameText shows the value read from getNameText in slot 0.
            TextViewBindingAdapter.setText(this.nameText, viewModelNoteTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // notesText shows the status text from slot 2, in addition to the expanded-lines
            // setting and click listener given above.
            TextViewBindingAdapter.setText(this.notesText, viewModelTitleGet);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.profile2.OthersProfileViewModel viewModel = mViewModel;



        // mViewModel is read once into a local, so the null check and the call see the same object
        // even if setViewModel runs meanwhile. A click before any view model is set does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Taps routed through ids 2 and 3 both end here in toggleMenu.
                    viewModel.toggleMenu();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggleMenu();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source 1, the avatarImage2 listener, triggers refresh.
                    viewModel.refresh();
                }
                break;
            }
        }
    }
}
