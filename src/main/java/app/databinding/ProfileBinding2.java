/*
 * Binds a ProfileViewModel to the profile screen. The view model and six of its observable fields
 * use slots 0 to 6, and each slot owns one dirty bit. executeBindings rereads only the fields
 * whose masks match, then writes names, photo, counts, email, bio, notification state and
 * accessibility text into the views. Bit 0x80 from invalidateAll is in every mask, so the first
 * pass fills everything and attaches fourteen click listeners. Each listener's integer key is
 * turned by onClick into one view-model call, which is skipped while no view model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.BindingAdapters;
import app.callback.ClickHandler;
import app.profile.ProfileViewModel;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.OthersUserProfile;
import com.torvofen.muro.talrevex.api.UserProfile;

/**
 * Binding for the profile layout. Every view click goes through a ClickHandler that carries an
 * integer key, and onClick turns that key into a view-model call.
 */
public class ProfileBinding2 extends ProfileBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ten views carry ids instead of binding tags, so mapBindings places them at indices
        // 19 to 28.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_profile_name_container, 19);
        sViewsWithIds.put(R.id.v_profile_detail_container, 20);
        sViewsWithIds.put(R.id.iv_ic_country, 21);
        sViewsWithIds.put(R.id.iv_ic_website, 22);
        sViewsWithIds.put(R.id.iv_ic_note, 23);
        sViewsWithIds.put(R.id.fl_edit_profile, 24);
        sViewsWithIds.put(R.id.fl_change_password, 25);
        sViewsWithIds.put(R.id.fl_notification_setting, 26);
        sViewsWithIds.put(R.id.fl_logout, 27);
        sViewsWithIds.put(R.id.fl_delete_my_account, 28);
    }
    /**
     * Views the base class does not expose; all except layoutRoot get a click listener in
     * executeBindings.
     */
    private final LinearLayout layoutRoot;
    private final ImageView ivHeaderIcon;
    private final TextView tvFollowingCount;
    private final TextView tvFollowerCount;
    private final TextView tvSongsCount;
    private final TextView tvUserName;
    private final TextView tvLogout;
    /**
     * Each listener's effect is fixed by its ClickHandler key, not by its field name. The calls
     * each key makes are in onClick.
     */
    private final android.view.View.OnClickListener onClickAvatar;
    private final android.view.View.OnClickListener onClickFollowing;
    private final android.view.View.OnClickListener onClickFollowers;
    private final android.view.View.OnClickListener onClickSongs;
    private final android.view.View.OnClickListener onClickEditProfile;
    private final android.view.View.OnClickListener onClickChangePassword;
    private final android.view.View.OnClickListener onClickNotification;
    private final android.view.View.OnClickListener onClickLogout;
    private final android.view.View.OnClickListener onClickProfileName;
    private final android.view.View.OnClickListener onClickDetail;
    private final android.view.View.OnClickListener onClickCountry;
    private final android.view.View.OnClickListener onClickWebsite;
    private final android.view.View.OnClickListener onClickNote;
    private final android.view.View.OnClickListener onClickDeleteAccount;

    public ProfileBinding2(DataBindingComponent bindingComponent, View root) {
        // 29 slots, one more than the highest index used, 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observable slots, 0 to 6, matching the cases of onFieldChange and the flags 0x1
        // through 0x40.
        super(bindingComponent, root, 7
            , (FrameLayout) bindings[25]
            , (FrameLayout) bindings[28]
            , (FrameLayout) bindings[24]
            , (FrameLayout) bindings[27]
            , (FrameLayout) bindings[26]
            , (ImageView) bindings[13]
            , (ImageView) bindings[21]
            , (ImageView) bindings[23]
            , (ImageView) bindings[22]
            , (ImageView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[20]
            , (ConstraintLayout) bindings[19]
            );
        this.ivCountryArrow.setTag(null);
        this.ivProfilePhoto.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.ivHeaderIcon = (ImageView) bindings[1];
        this.ivHeaderIcon.setTag(null);
        this.tvFollowingCount = (TextView) bindings[14];
        this.tvFollowingCount.setTag(null);
        this.tvFollowerCount = (TextView) bindings[15];
        this.tvFollowerCount.setTag(null);
        this.tvSongsCount = (TextView) bindings[16];
        this.tvSongsCount.setTag(null);
        this.tvUserName = (TextView) bindings[17];
        this.tvUserName.setTag(null);
        this.tvLogout = (TextView) bindings[18];
        this.tvLogout.setTag(null);
        this.tvSongsNumber.setTag(null);
        this.tvFollowingNumber.setTag(null);
        this.tvFollowersNumber.setTag(null);
        this.tvNickname.setTag(null);
        this.tvSongsLabel.setTag(null);
        this.tvFollowingLabel.setTag(null);
        this.tvFollowersLabel.setTag(null);
        this.tvEmail.setTag(null);
        this.tvDisplayName.setTag(null);
        this.tvBio.setTag(null);
        setRootTag(root);
        // The second ClickHandler argument is the key handed back to onClick, and that key
        // alone picks the action. For example, onClickAvatar uses key 7, which onClick maps to
        // showSongsCollected.
        onClickAvatar = new ClickHandler(this, 7);
        // Key 3 makes onClick call showFollowing; executeBindings attaches this listener to
        // tvFollowingLabel.
        onClickFollowing = new ClickHandler(this, 3);
        // Key 10 makes onClick call clickEditProfile; this listener goes on tvFollowingCount.
        onClickFollowers = new ClickHandler(this, 10);
        // Key 8 makes onClick call toggleNotificationsSetting; this listener goes on tvEmail.
        onClickSongs = new ClickHandler(this, 8);
        // Key 4 makes onClick call showSongsCollected; this listener goes on tvSongsLabel.
        onClickEditProfile = new ClickHandler(this, 4);
        // Key 12 makes onClick call clickNotificationSetting; this listener goes on tvSongsCount.
        onClickChangePassword = new ClickHandler(this, 12);
        // Key 11 makes onClick call clickChangePassword; this listener goes on tvFollowerCount.
        onClickNotification = new ClickHandler(this, 11);
        // Key 5 makes onClick call showFollowers; this listener goes on tvFollowersNumber.
        onClickLogout = new ClickHandler(this, 5);
        // Key 1 makes onClick call notifyRefresh; this listener goes on ivHeaderIcon.
        onClickProfileName = new ClickHandler(this, 1);
        // Key 13 makes onClick call clickLogout; this listener goes on tvUserName.
        onClickDetail = new ClickHandler(this, 13);
        // Key 9 makes onClick call toggleNotificationsSetting; this listener goes on
        // ivCountryArrow.
        onClickCountry = new ClickHandler(this, 9);
        // Key 6 makes onClick call showFollowing; this listener goes on tvFollowingNumber.
        onClickWebsite = new ClickHandler(this, 6);
        // Key 14 makes onClick call deleteAccountRequest; this listener goes on tvLogout.
        onClickNote = new ClickHandler(this, 14);
        // Key 2 makes onClick call showFollowers; this listener goes on tvFollowersLabel.
        onClickDeleteAccount = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 alone is enough because every section mask includes it. For
                // example, 0x80 & 0xc1 is nonzero, so nickname, bio, profile, notifications, email
                // and counts are all reread and the listeners attached.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the listener bit 0x80 on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 52 is the only variable id; other ids return false, and a value of another type throws
        // ClassCastException.
        if (52 == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ProfileViewModel ViewModel) {
        // Slot 6 watches the view model itself. A new model also sets 0x40, which every field mask
        // includes, so the next pass re-registers all six field slots against the new model's
        // fields.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Announces the change under id 52, the same id setVariable accepts.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number decides which flag is set: slot n maps to bit 1 << n. For example, a
        // change on slot 4, the email field, sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeUserName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePhotoUrl((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeUserProfile((ObservableField<UserProfile>) object, fieldId);
            case 3 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeFollowingText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeOthersProfile((ObservableField<OthersUserProfile>) object, fieldId);
            case 6 :
                return onChangeViewModel((ProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserName(ObservableField<String> ObservableString, int fieldId) {
        // Only field id 0, which ObservableField.set raises, marks the nickname dirty; any other
        // id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhotoUrl(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserProfile(ObservableField<UserProfile> ObservableUserProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableBoolean also raises id 0 when set, so a notifications change sets 0x8 here.
     */
    private boolean onChangeLoading(ObservableBoolean ObservableBool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFollowingText(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOthersProfile(ObservableField<OthersUserProfile> ObservableOthersUserProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object notification from the view model sets 0x40, which makes the next pass reread
     * every field.
     */
    private boolean onChangeViewModel(ProfileViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
            // The flags are copied and cleared under the lock, so a change arriving mid-pass sets
            // a new bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so every section binds against the same model even if
        // setViewModel runs during the pass.
        ProfileViewModel viewModel = mViewModel;
        boolean viewModelNotificationsEnabledGet = false;
        int ivCountryArrowRotation = 0;
        String viewModelNicknameTextGet = null;
        String viewModelBioTextGet = null;
        String viewModelEmailTextGet = null;
        String viewModelUserProfileLiveGetUserName = null;
        String viewModelUserProfileLiveGetPhotoUrl = null;
        String songsCollectedCountText = null;
        String followerCountText = null;
        String followingCountText = null;
        String tvSongsNumberDescription = null;
        String tvSongsLabelDescription = null;
        String tvFollowersNumberDescription = null;
        String tvFollowersLabelDescription = null;
        String tvFollowingNumberDescription = null;
        String tvFollowingLabelDescription = null;

        // 0xff covers bits 0 to 7. Each inner block tests its own field bit together with 0x40 and
        // 0x80.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<String> viewModelNicknameText = null;
                if (viewModel != null) {
                    viewModelNicknameText = viewModel.getNicknameText();
                }
                // Slot 0 is re-registered each time this block runs, so it follows the field the
                // current model returns. With no model it is given null, and tvNickname then
                // receives null.
                updateRegistration(0, viewModelNicknameText);
                if (viewModelNicknameText != null) {
                    viewModelNicknameTextGet = viewModelNicknameText.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<String> viewModelBioText = null;
                if (viewModel != null) {
                    viewModelBioText = viewModel.getAboutText();
                }
                // The bio text comes from getAboutText and is watched in slot 1, bit 0x2.
                updateRegistration(1, viewModelBioText);
                if (viewModelBioText != null) {
                    viewModelBioTextGet = viewModelBioText.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<UserProfile> viewModelUserProfileLive = null;
                UserProfile viewModelUserProfileLiveGet = null;
                if (viewModel != null) {
                    viewModelUserProfileLive = viewModel.getUserProfileLive();
                }
                updateRegistration(2, viewModelUserProfileLive);
                if (viewModelUserProfileLive != null) {
                    viewModelUserProfileLiveGet = viewModelUserProfileLive.get();
                }

                // With no model, no field, or a null field value, the photo URL and user name stay
                // null and are passed on as null.
                if (viewModelUserProfileLiveGet != null) {
                    viewModelUserProfileLiveGetUserName = viewModelUserProfileLiveGet.getUserName();
                    viewModelUserProfileLiveGetPhotoUrl = viewModelUserProfileLiveGet.getPhotoUrl();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean viewModelNotificationsEnabled = null;
                if (viewModel != null) {
                    viewModelNotificationsEnabled = viewModel.getNotificationsEnabled();
                }
                // Slot 3 drives the arrow rotation and tvEmail's expanded lines below.
                updateRegistration(3, viewModelNotificationsEnabled);

                if (viewModelNotificationsEnabled != null) {
                    viewModelNotificationsEnabledGet = viewModelNotificationsEnabled.get();
                }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelNotificationsEnabledGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // the arrow is turned upside down while enabled
                ivCountryArrowRotation = viewModelNotificationsEnabledGet ? 180 : 0;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<String> viewModelEmailText = null;
                if (viewModel != null) {
                    viewModelEmailText = viewModel.getEmailText();
                }
                updateRegistration(4, viewModelEmailText);

                if (viewModelEmailText != null) {
                    viewModelEmailTextGet = viewModelEmailText.get();
                }
            }
            // Counts default to 0 when the others-profile field or its value is null, so the views
            // show "0" instead of keeping old numbers.
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<OthersUserProfile> viewModelOthersProfile = null;
                OthersUserProfile viewModelOthersProfileGet = null;
                int viewModelOthersProfileGetSongsCollectedCount = 0;
                int viewModelOthersProfileGetFollowerCount = 0;
                int viewModelOthersProfileGetFollowingCount = 0;
                if (viewModel != null) {
                    viewModelOthersProfile = viewModel.getOthersProfileLive();
                }
                updateRegistration(5, viewModelOthersProfile);
                if (viewModelOthersProfile != null) {
                    viewModelOthersProfileGet = viewModelOthersProfile.get();
                }

                if (viewModelOthersProfileGet != null) {
                    viewModelOthersProfileGetSongsCollectedCount = viewModelOthersProfileGet.getSongsCollectedCount();
                    viewModelOthersProfileGetFollowerCount = viewModelOthersProfileGet.getFollowerCount();
                    viewModelOthersProfileGetFollowingCount = viewModelOthersProfileGet.getFollowingCount();
                }

                songsCollectedCountText = String.valueOf(viewModelOthersProfileGetSongsCollectedCount);
                followerCountText = String.valueOf(viewModelOthersProfileGetFollowerCount);
                followingCountText = String.valueOf(viewModelOthersProfileGetFollowingCount);

                // Each description is the count followed by a string resource. For example, a
                // follower count of 12 gives "12" then the profile_followers string. The number
                // view and label view of one stat get the same text.
                tvSongsNumberDescription = songsCollectedCountText + tvSongsNumber.getResources().getString(R.string.profile_compose_music_add_playlist);
                tvSongsLabelDescription = songsCollectedCountText + tvSongsLabel.getResources().getString(R.string.profile_compose_music_add_playlist);
                tvFollowersNumberDescription = followerCountText + tvFollowersNumber.getResources().getString(R.string.profile_followers);
                tvFollowersLabelDescription = followerCountText + tvFollowersLabel.getResources().getString(R.string.profile_followers);
                tvFollowingLabelDescription = followingCountText + tvFollowingLabel.getResources().getString(R.string.profile_following);
                tvFollowingNumberDescription = followingCountText + tvFollowingNumber.getResources().getString(R.string.profile_following);
            }
        }
        // Listeners are attached only when 0x80 is set, which happens after invalidateAll, not on
        // data changes.
        if ((dirtyFlags & 0x80L) != 0) {
            // Some views share a call: ivCountryArrow and tvEmail both toggle notifications,
            // tvFollowingLabel and tvFollowingNumber both show following, tvFollowersLabel and
            // tvFollowersNumber both show followers, and tvSongsLabel and tvSongsNumber both show
            // songs collected.
            this.ivCountryArrow.setOnClickListener(onClickCountry);
            this.ivHeaderIcon.setOnClickListener(onClickProfileName);
            this.tvFollowingCount.setOnClickListener(onClickFollowers);
            this.tvFollowerCount.setOnClickListener(onClickNotification);
            this.tvSongsCount.setOnClickListener(onClickChangePassword);
            this.tvUserName.setOnClickListener(onClickDetail);
            this.tvLogout.setOnClickListener(onClickNote);
            this.tvSongsNumber.setOnClickListener(onClickAvatar);
            this.tvFollowingNumber.setOnClickListener(onClickWebsite);
            this.tvFollowersNumber.setOnClickListener(onClickLogout);
            this.tvSongsLabel.setOnClickListener(onClickEditProfile);
            this.tvFollowingLabel.setOnClickListener(onClickFollowing);
            this.tvFollowersLabel.setOnClickListener(onClickDeleteAccount);
            this.tvEmail.setOnClickListener(onClickSongs);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // View.setRotation exists only from API 11, so older platforms skip the rotation while
            // setExpandedLines still runs.
            if (getBuildSdkInt() >= 11) {
                this.ivCountryArrow.setRotation(ivCountryArrowRotation);
            }
            // The expanded state follows notificationsEnabled, and is false when the model or
            // field is absent.
            BindingAdapters.setExpandedLines(this.tvEmail, viewModelNotificationsEnabledGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Runs on slot 2 changes, so a new UserProfile updates the photo and display name
            // together.
            BindingAdapters.loadUserPhoto(this.ivProfilePhoto, viewModelUserProfileLiveGetPhotoUrl);
            TextViewBindingAdapter.setText(this.tvDisplayName, viewModelUserProfileLiveGetUserName);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.tvSongsNumber, songsCollectedCountText);
            TextViewBindingAdapter.setText(this.tvFollowingNumber, followingCountText);
            TextViewBindingAdapter.setText(this.tvFollowersNumber, followerCountText);
            // setContentDescription exists only from API 4; below that, the count text is still
            // set but without descriptions.
            if (getBuildSdkInt() >= 4) {
                this.tvSongsNumber.setContentDescription(tvSongsNumberDescription);
                this.tvFollowingNumber.setContentDescription(tvFollowingNumberDescription);
                this.tvFollowersNumber.setContentDescription(tvFollowersNumberDescription);
                this.tvSongsLabel.setContentDescription(tvSongsLabelDescription);
                this.tvFollowingLabel.setContentDescription(tvFollowingLabelDescription);
                this.tvFollowersLabel.setContentDescription(tvFollowersLabelDescription);
            }
        }
        // Each text view is written only when its own field bit, 0x40 or 0x80 is set. For example,
        // a bio change alone (0x2) gives 0x2 & 0xc1 = 0, leaving tvNickname untouched.
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.tvNickname, viewModelNicknameTextGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.tvEmail, viewModelEmailTextGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.tvBio, viewModelBioTextGet);
        }
    }

    /**
     * Keys 1 to 14 each make one call, and several share one: 2 and 5 showFollowers, 3 and 6
     * showFollowing, 4 and 7 showSongsCollected, 8 and 9 toggleNotificationsSetting. Any other key
     * does nothing.
     */
    @Override
    public final void onClick(int key, android.view.View view) {
        boolean viewModelJavaLangObjectNull = false;

        switch(key) {
            case 1: {
                // Each case rereads mViewModel and skips the call while it is null, so clicks
                // before setViewModel are ignored.
                ProfileViewModel viewModel2 = mViewModel;
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel2.notifyRefresh();
                }
                break;
            }
            case 2: {
                ProfileViewModel viewModel2 = mViewModel;
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel2.showFollowers();
                }
                break;
            }
            case 3: {
                ProfileViewModel viewModel2 = mViewModel;
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel2.showFollowing();
                }
                break;
            }
            case 4: {
                ProfileViewModel viewModel2 = mViewModel;
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel2.showSongsCollected();
                }
                break;
            }
            case 5: {
                ProfileViewModel viewModel2 = mViewModel;
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel2.showFollowers();
                }
                break;
            }
            case 6: {
                ProfileViewModel viewModel2 = mViewModel;
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel2.showFollowing();
                }
                break;
            }
            case 7: {
                ProfileViewModel viewModel2 = mViewModel;
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel2.showSongsCollected();
                }
                break;
            }
            case 8: {
                ProfileViewModel viewModel2 = mViewModel;
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel2.toggleNotificationsSetting();
                }
                break;
            }
            // Key 9 comes from ivCountryArrow, whose rotation executeBindings ties to
            // notificationsEnabled.
            case 9: {
                ProfileViewModel viewModel2 = mViewModel;
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel2.toggleNotificationsSetting();
                }
                break;
            }
            // Key 10 comes from the listener on tvFollowingCount.
            case 10: {
                ProfileViewModel viewModel2 = mViewModel;
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel2.clickEditProfile();
                }
                break;
            }
            case 11: {
                ProfileViewModel viewModel2 = mViewModel;
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel2.clickChangePassword();
                }
                break;
            }
            case 12: {
                ProfileViewModel viewModel2 = mViewModel;
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel2.clickNotificationSetting();
                }
                break;
            }
            case 13: {
                ProfileViewModel viewModel2 = mViewModel;
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel2.clickLogout();
                }
                break;
            }
            // Key 14 comes from the listener on tvLogout.
            case 14: {
                ProfileViewModel viewModel2 = mViewModel;
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel2.deleteAccountRequest();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nicknameText
        flag 1 (0x2L): viewModel.bioText
        flag 2 (0x4L): viewModel.userProfileLive
        flag 3 (0x8L): viewModel.notificationsEnabled
        flag 4 (0x10L): viewModel.emailText
        flag 5 (0x20L): viewModel.othersProfileLive
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.notificationsEnabled.get() is false
        flag 9 (0x200L): viewModel.notificationsEnabled.get() is true
    */
}
