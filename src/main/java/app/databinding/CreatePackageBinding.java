/*
 * Abstract data-binding type for the create_package_frag layout. It holds final references to ten
 * views of that layout and a nullable view model, and it leaves setViewModel to a subclass. The
 * static inflate methods inflate that layout through the binding library and cast the result to
 * this type. Since this class is abstract, the returned object is always a concrete subclass, and
 * that subclass decides how the model reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import app.createpackage.CreatePackageViewModel;

public abstract class CreatePackageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final Switch toggle;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    protected CreatePackageViewModel mViewModel;

    /**
     * bindingComponent, root and localFieldCount go straight to ViewDataBinding. Each view
     * argument is stored in the field of the same name, with no null check despite the
     * annotations.
     */
    protected CreatePackageBinding(Object bindingComponent, View root, int localFieldCount
            , @NonNull AppBarLayout appBarLayout
            , @NonNull EditText editText
            , @NonNull ImageView imageView
            , @NonNull LinearLayout leftLayout
            , @NonNull LinearLayout rightLayout
            , @NonNull Switch toggle
            , @NonNull Toolbar toolbar
            , @NonNull TextView titleView
            , @NonNull TextView subtitleView
            , @NonNull TextView footerView
            ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.editText = editText;
        this.imageView = imageView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.toggle = toggle;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    @NonNull
    public static CreatePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Uses the default component from DataBindingUtil, which is null unless one has been set
        // with setDefaultComponent.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CreatePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds only if the binding built for create_package_frag extends this class.
        // With attachToParent false, the inflated view is not added to root, and root only
        // supplies layout params.
        return (CreatePackageBinding) inflateInternal(inflater, R.layout.create_package_frag, root, attachToParent, bindingComponent);
    }

    @Nullable
    public CreatePackageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the concrete binding, which decides whether storing the model also registers
     * it and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable CreatePackageViewModel viewModel);
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView footerView;
}
