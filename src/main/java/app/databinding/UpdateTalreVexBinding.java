/*
 * Declares the binding for R.layout.update_muro_box_frag. It exposes the update button, a content
 * Group, cover image, progress bar, toolbar, three text views and the app bar as final fields,
 * together with a bindable UpdateTalreVexViewModel. inflate passes the layout to
 * ViewDataBinding.inflateInternal and casts the result to this type. The concrete subclass
 * implements setViewModel and stores the value in the protected field that getViewModel returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import app.update.UpdateTalreVexViewModel;

public abstract class UpdateTalreVexBinding extends ViewDataBinding {
    @NonNull
    public final Button updateButton;
    /**
     * A ConstraintLayout Group, so visibility set on it applies to every view it references.
     */
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Has no initializer here and stays null until the subclass stores a value.
     */
    @Bindable
    protected UpdateTalreVexViewModel viewModel;

    protected UpdateTalreVexBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button updateButton, Group contentGroup, ImageView coverImage, ProgressBar progressBar
        , Toolbar toolbar, TextView titleText, TextView subtitleText, TextView messageText
        , AppBarLayout appBar) {
        // The base class receives the observable slot count, and the views are stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.updateButton = updateButton;
        this.contentGroup = contentGroup;
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.appBar = appBar;
    }
    public abstract void setViewModel(@Nullable UpdateTalreVexViewModel viewModel);

    /**
     * Returns null whenever no view model has been stored.
     */
    public UpdateTalreVexViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static UpdateTalreVexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UpdateTalreVexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the layout yields a binding of another type.
        return (UpdateTalreVexBinding)ViewDataBinding.inflateInternal(inflater, R.layout.update_muro_box_frag, root, attachToRoot, component);
    }
}
