/*
 * Abstract binding for the my_package_frag layout, holding its Toolbar and ViewPager and a
 * FragmentManager variable declared through setFragment. The static inflate methods inflate that
 * layout with the given or default binding component and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.torvofen.muro.talrevex.R;

public abstract class PackageFragmentBinding extends ViewDataBinding {
    // views
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    // bindings

    protected FragmentManager mFragment;
    // setters
    protected PackageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar toolbar
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
    // inflate
    public static PackageFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PackageFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (PackageFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_package_frag, root, attachToRoot, bindingComponent);
    }
    /**
     * getFragment returns mFragment, which stays null until a subclass assigns it.
     */
    public abstract void setFragment(FragmentManager fragment);

    public FragmentManager getFragment() {
        return mFragment;
    }

}
