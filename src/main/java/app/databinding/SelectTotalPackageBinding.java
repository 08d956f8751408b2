/*
 * Declares the abstract binding for fragment_select_total_package. Eleven views (a header card,
 * cover and avatar images, a list, an app bar, a swipe-refresh container, a toolbar and four text
 * views) are stored once by the constructor, and an AddSongToPackageViewModel is the bindable
 * variable. A subclass implements setViewModel, getViewModel returns the protected field, and the
 * inflate overloads build instances, the short form supplying the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

/**
 * Data binding cho fragment_select_total_package
 */
public abstract class SelectTotalPackageBinding extends ViewDataBinding {
    
    // Views
    @NonNull
    public final CardView cardHeader;
    
    @NonNull
    public final ImageView imageCover;
    
    @NonNull
    public final ImageView imageAvatar;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final AppBarLayout appBar;
    
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    
    @NonNull
    public final Toolbar toolbar;
    
    @NonNull
    public final TextView textTotal;
    
    @NonNull
    public final TextView textCount;
    
    @NonNull
    public final TextView textTitle;
    
    @NonNull
    public final TextView textSubtitle;
    
    // ViewModel
    @Bindable
    protected app.offline.AddSongToPackageViewModel viewModel;
    
    protected SelectTotalPackageBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CardView cardHeader,
            ImageView imageCover,
            ImageView imageAvatar,
            RecyclerView recyclerView,
            AppBarLayout appBar,
            SwipeRefreshLayout swipeRefresh,
            Toolbar toolbar,
            TextView textTotal,
            TextView textCount,
            TextView textTitle,
            TextView textSubtitle) {
        // Because imageCover and imageAvatar share a type, as do the four text views, only
        // argument order tells them apart, so a subclass must pass views in exactly this order.
        super(bindingComponent, root, localFieldCount);
        
        this.cardHeader = cardHeader;
        this.imageCover = imageCover;
        this.imageAvatar = imageAvatar;
        this.recyclerView = recyclerView;
        this.appBar = appBar;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.textTotal = textTotal;
        this.textCount = textCount;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }
    
    /**
     * Setter cho ViewModel
     */
    public abstract void setViewModel(@Nullable app.offline.AddSongToPackageViewModel viewModel);

    @Nullable
    public app.offline.AddSongToPackageViewModel getViewModel() {
        // Returns null until the protected field is assigned; this class never assigns it itself.
        return viewModel;
    }
    
    /**
     * Inflate methods
     */
    @NonNull
    public static SelectTotalPackageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component, so both paths end in
        // inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static SelectTotalPackageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // Inflates fragment_select_total_package; the binding's type argument is inferred here
        // from the method's return type.
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.fragment_select_total_package,
                root,
                attachToRoot,
                component);
    }
}
