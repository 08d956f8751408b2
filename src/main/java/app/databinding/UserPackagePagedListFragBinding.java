/*
 * Abstract binding for the user_package_paged_list_frag layout that exposes its RecyclerView and
 * Toolbar as final fields. It declares no variables, so it only gives access to these views.
 * inflate builds it through ViewDataBinding.inflateInternal, using the default component unless
 * one is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

public abstract class UserPackagePagedListFragBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView rvUserPackages;
    public final androidx.appcompat.widget.Toolbar toolBar;
    protected UserPackagePagedListFragBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvUserPackages
        , androidx.appcompat.widget.Toolbar toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvUserPackages = rvUserPackages;
        this.toolBar = toolBar;
    }
    public static UserPackagePagedListFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UserPackagePagedListFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated view is added to root, as with LayoutInflater.
        return (UserPackagePagedListFragBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_package_paged_list_frag, root, attachToRoot, component);
    }
}
