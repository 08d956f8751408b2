/*
 * Holds typed references to the views of the fragment_profile layout and a ProfileViewModel
 * variable, and leaves setViewModel and the binding work to a concrete subclass. Instances come
 * from the static inflate and bind methods, which go through ViewDataBinding with the
 * fragment_profile layout id. The constructor assigns each view field once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

import app.profile.ProfileViewModel;

/**
 * Abstract binding for fragment_profile: the five setting rows, the profile images and icons, the
 * count, label and text views and the two containers, plus the ProfileViewModel variable.
 * ProfileBinding2 implements setViewModel.
 */
public abstract class ProfileBinding extends ViewDataBinding {

    /**
     * Every public view field is final, set once from the subclass's constructor arguments and
     * marked never null.
     */
    @NonNull
    public final FrameLayout flChangePassword;
    @NonNull
    public final FrameLayout flDeleteMyAccount;
    @NonNull
    public final FrameLayout flEditProfile;
    @NonNull
    public final FrameLayout flLogout;
    @NonNull
    public final FrameLayout flNotificationSetting;
    @NonNull
    public final ImageView ivCountryArrow;
    @NonNull
    public final ImageView ivIcCountry;
    @NonNull
    public final ImageView ivIcNote;
    @NonNull
    public final ImageView ivIcWebsite;
    @NonNull
    public final ImageView ivProfilePhoto;
    @NonNull
    public final TextView tvSongsNumber;
    @NonNull
    public final TextView tvFollowingNumber;
    @NonNull
    public final TextView tvFollowersNumber;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvSongsLabel;
    @NonNull
    public final TextView tvFollowingLabel;
    @NonNull
    public final TextView tvFollowersLabel;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvDisplayName;
    @NonNull
    public final TextView tvBio;
    @NonNull
    public final ConstraintLayout vProfileDetailContainer;
    @NonNull
    public final ConstraintLayout vProfileNameContainer;

    @Bindable
    protected ProfileViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding to size its slots for observed objects. Views are
     * taken in this parameter order, so the subclass must pass them in the same order.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flChangePassword, FrameLayout flDeleteMyAccount
        , FrameLayout flEditProfile, FrameLayout flLogout
        , FrameLayout flNotificationSetting, ImageView ivCountryArrow
        , ImageView ivIcCountry, ImageView ivIcNote
        , ImageView ivIcWebsite, ImageView ivProfilePhoto
        , TextView tvSongsNumber, TextView tvFollowingNumber
        , TextView tvFollowersNumber, TextView tvNickname
        , TextView tvSongsLabel, TextView tvFollowingLabel
        , TextView tvFollowersLabel, TextView tvEmail
        , TextView tvDisplayName, TextView tvBio
        , ConstraintLayout vProfileDetailContainer, ConstraintLayout vProfileNameContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flChangePassword = flChangePassword;
        this.flDeleteMyAccount = flDeleteMyAccount;
        this.flEditProfile = flEditProfile;
        this.flLogout = flLogout;
        this.flNotificationSetting = flNotificationSetting;
        this.ivCountryArrow = ivCountryArrow;
        this.ivIcCountry = ivIcCountry;
        this.ivIcNote = ivIcNote;
        this.ivIcWebsite = ivIcWebsite;
        this.ivProfilePhoto = ivProfilePhoto;
        this.tvSongsNumber = tvSongsNumber;
        this.tvFollowingNumber = tvFollowingNumber;
        this.tvFollowersNumber = tvFollowersNumber;
        this.tvNickname = tvNickname;
        this.tvSongsLabel = tvSongsLabel;
        this.tvFollowingLabel = tvFollowingLabel;
        this.tvFollowersLabel = tvFollowersLabel;
        this.tvEmail = tvEmail;
        this.tvDisplayName = tvDisplayName;
        this.tvBio = tvBio;
        this.vProfileDetailContainer = vProfileDetailContainer;
        this.vProfileNameContainer = vProfileNameContainer;
    }

    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    /**
     * Returns the stored variable, possibly null, without touching the views.
     */
    @Nullable
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_profile and returns its binding, typed as
        // ProfileBinding by the type argument.
        return ViewDataBinding.<ProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
    }

    /**
     * Binds a view that was already inflated, which must be a fragment_profile root.
     */
    public static ProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the binding made for this layout id is a ProfileBinding.
        return (ProfileBinding) bind(component, view, R.layout.fragment_profile);
    }
}
