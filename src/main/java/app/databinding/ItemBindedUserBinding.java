/*
 * Declares the binding for R.layout.item_binded_user. It holds the avatar image, verified icon,
 * spacer and name text as final fields, plus a bindable MemberBasicInfo. inflate delegates to
 * ViewDataBinding.inflateInternal and casts the result, so callers reach the concrete subclass
 * through this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.MemberBasicInfo;

public abstract class ItemBindedUserBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView verifiedIcon;
    @NonNull
    public final Space spacer;
    @NonNull
    public final TextView nameText;
    /**
     * This class declares no setter or getter for this field, so only subclasses or classes in
     * this package can read or write it.
     */
    @Bindable
    protected MemberBasicInfo memberInfo;

    /**
     * The views are stored as given, with no lookup and no null check here.
     */
    protected ItemBindedUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage, ImageView verifiedIcon, Space spacer, TextView nameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.verifiedIcon = verifiedIcon;
        this.spacer = spacer;
        this.nameText = nameText;
    }

    @NonNull
    public static ItemBindedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBindedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemBindedUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_binded_user, root, attachToRoot, component);
    }
}
