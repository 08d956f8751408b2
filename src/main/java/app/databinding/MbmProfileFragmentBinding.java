/*
 * Holds typed references to the views of fragment_mbm_profile and the OthersProfileViewModel it
 * displays. Static inflate and bind methods build the concrete binding for that layout. A subclass
 * passes the found views to the constructor, which stores each in a final field, and implements
 * setViewModel. getViewModel just returns mViewModel, so it is null until a subclass assigns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

import app.profile2.OthersProfileViewModel;

/**
 * Abstract binding for fragment_mbm_profile: the avatar, the two detail icons, the photo view, the
 * scroll container, the name, notes and stats texts and the two containers, plus the
 * OthersProfileViewModel variable. OthersProfileBinding2 implements setViewModel.
 */
public abstract class MbmProfileFragmentBinding extends ViewDataBinding {

    /**
     * Each field is final and set once in the constructor, so it points at the same view for the
     * binding's whole life. The non-null annotation only promises callers a view; it relies on the
     * subclass passing one.
     */
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView countryIcon;
    @NonNull
    public final ImageView noteIcon;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView notesText;
    @NonNull
    public final TextView statsText;
    @NonNull
    public final ConstraintLayout detailContainer;
    @NonNull
    public final ConstraintLayout nameContainer;

    @Bindable
    protected OthersProfileViewModel mViewModel;

    /**
     * Arguments are assigned one to one by position. Nine of the ten share a type with another
     * argument (four ImageViews, three TextViews, two ConstraintLayouts), so two swapped arguments
     * would still type-check.
     */
    protected MbmProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage, ImageView countryIcon, ImageView noteIcon, ImageView shareButton, NestedScrollView scrollView, TextView nameText, TextView notesText, TextView statsText, ConstraintLayout detailContainer, ConstraintLayout nameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.countryIcon = countryIcon;
        this.noteIcon = noteIcon;
        this.shareButton = shareButton;
        this.scrollView = scrollView;
        this.nameText = nameText;
        this.notesText = notesText;
        this.statsText = statsText;
        this.detailContainer = detailContainer;
        this.nameContainer = nameContainer;
    }

    /**
     * Declared abstract, so the concrete binding decides what storing the model does. getViewModel
     * reads mViewModel, so an implementation that does not assign it leaves the getter returning
     * null.
     */
    public abstract void setViewModel(@Nullable OthersProfileViewModel viewModel);

    @Nullable
    public OthersProfileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MbmProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil, which is null unless the
        // app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MbmProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the inflated tree to root only when attachToRoot is true. When a root is given
        // but not attached, it still supplies the layout params.
        return ViewDataBinding.<MbmProfileFragmentBinding>inflateInternal(inflater, R.layout.fragment_mbm_profile, root, attachToRoot, component);
    }

    public static MbmProfileFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MbmProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates the binding for a view already inflated from this layout, instead of inflating a
        // new tree.
        return (MbmProfileFragmentBinding) bind(component, view, R.layout.fragment_mbm_profile);
    }
}
