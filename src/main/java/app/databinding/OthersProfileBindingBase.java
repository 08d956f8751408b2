/*
 * Holds typed, final references to the views of fragment_others_profile and the
 * OthersProfileViewModel they show, and provides static inflate and bind factories for that
 * layout. A concrete subclass finds the views, passes them to the constructor in the declared
 * order and implements setViewModel. getViewModel returns mViewModel as stored, which is null
 * until it is set. The static methods return the concrete binding typed as this base, so callers
 * reach the views through the public fields without knowing the subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;

import app.profile2.OthersProfileViewModel;

/**
 * Abstract binding for fragment_others_profile: follow buttons, profile images and icons, the
 * public songs and packages lists, the count, label and text views and the two containers, plus
 * the OthersProfileViewModel variable. OthersProfileBinding implements setViewModel.
 */
public abstract class OthersProfileBindingBase extends ViewDataBinding {

    /**
     * The follow and unfollow buttons are separate views, each with its own field, and nothing in
     * this class decides which one shows.
     */
    @NonNull
    public final Button followButton;
    @NonNull
    public final Button unfollowButton;
    @NonNull
    public final ImageView expandIcon;
    /**
     * countryIcon, noteIcon, scrollView, detailContainer and nameContainer share names with fields
     * of MbmProfileFragmentBinding. The two classes have no common parent below ViewDataBinding,
     * so code cannot treat one binding as the other.
     */
    @NonNull
    public final ImageView countryIcon;
    @NonNull
    public final ImageView noteIcon;
    @NonNull
    public final ImageView websiteIcon;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Two lists, one for public songs and one for packages. This class sets neither an adapter nor
     * a layout manager on them.
     */
    @NonNull
    public final RecyclerView rvPublicSongs;
    @NonNull
    public final RecyclerView rvPackages;
    /**
     * Counts and their labels are held as separate TextViews, so updating a count leaves its label
     * untouched.
     */
    @NonNull
    public final TextView songsCollectedText2;
    @NonNull
    public final TextView followingCountText2;
    @NonNull
    public final TextView followersCountText;
    @NonNull
    public final TextView nameTextView;
    @NonNull
    public final TextView songsCollectedLabelView;
    @NonNull
    public final TextView followingLabel2;
    @NonNull
    public final TextView followersLabel;
    @NonNull
    public final TextView statusText2;
    @NonNull
    public final TextView packagesTitle;
    @NonNull
    public final TextView songsTitle;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final TextView bannerTextView;
    @NonNull
    public final ConstraintLayout detailContainer;
    @NonNull
    public final ConstraintLayout nameContainer;

    @Bindable
    protected OthersProfileViewModel mViewModel;

    protected OthersProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , Button followButton, Button unfollowButton
        , ImageView expandIcon, ImageView countryIcon
        , ImageView noteIcon, ImageView websiteIcon
        , ImageView profileImage, NestedScrollView scrollView
        , RecyclerView rvPublicSongs, RecyclerView rvPackages
        , TextView songsCollectedText2, TextView followingCountText2
        , TextView followersCountText, TextView nameTextView
        , TextView songsCollectedLabelView, TextView followingLabel2
        , TextView followersLabel, TextView statusText2
        , TextView packagesTitle, TextView songsTitle
        , TextView userNameText, TextView bannerTextView
        , ConstraintLayout detailContainer, ConstraintLayout nameContainer
        ) {
        // The base receives only the local field count. The views are stored afterwards, in the
        // same order as the parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.followButton = followButton;
        this.unfollowButton = unfollowButton;
        this.expandIcon = expandIcon;
        this.countryIcon = countryIcon;
        this.noteIcon = noteIcon;
        this.websiteIcon = websiteIcon;
        this.profileImage = profileImage;
        this.scrollView = scrollView;
        this.rvPublicSongs = rvPublicSongs;
        this.rvPackages = rvPackages;
        this.songsCollectedText2 = songsCollectedText2;
        this.followingCountText2 = followingCountText2;
        this.followersCountText = followersCountText;
        this.nameTextView = nameTextView;
        this.songsCollectedLabelView = songsCollectedLabelView;
        this.followingLabel2 = followingLabel2;
        this.followersLabel = followersLabel;
        this.statusText2 = statusText2;
        this.packagesTitle = packagesTitle;
        this.songsTitle = songsTitle;
        this.userNameText = userNameText;
        this.bannerTextView = bannerTextView;
        this.detailContainer = detailContainer;
        this.nameContainer = nameContainer;
    }

    /**
     * Abstract, so what storing the model does is left to the subclass.
     */
    public abstract void setViewModel(@Nullable OthersProfileViewModel viewModel);

    @Nullable
    public OthersProfileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static OthersProfileBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OthersProfileBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_others_profile under root, attaching only when attachToRoot is true,
        // and returns the concrete binding typed as this base.
        return ViewDataBinding.<OthersProfileBindingBase>inflateInternal(inflater, R.layout.fragment_others_profile, root, attachToRoot, component);
    }

    public static OthersProfileBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OthersProfileBindingBase bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from fragment_others_profile. The layout id selects which
        // binding is built.
        return (OthersProfileBindingBase) bind(component, view, R.layout.fragment_others_profile);
    }
}
