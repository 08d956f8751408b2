/*
 * Declares the abstract binding for the active_code_frag layout. It keeps final references to the
 * app bar, toolbar, name field, photo row, progress bar, save button and four text views, plus the
 * @Bindable ActiveCodeViewModel. A concrete subclass passes those views in through the constructor
 * and implements setViewModel. Callers get an instance from the static inflate methods, which
 * route to ViewDataBinding.inflateInternal with the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import app.activecode.ActiveCodeViewModel;

public abstract class ActiveCodeFragBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final Button saveButton;
    public final EditText nameField;
    public final LinearLayout llPhoto;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final TextView tvLabelProduct;
    public final TextView tvErrorTerms;
    public final TextView tvErrorUserName;
    public final TextView tvResentCode;

    @Bindable
    protected ActiveCodeViewModel mViewModel;

    protected ActiveCodeFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    AppBarLayout appBar, Button saveBtn1, EditText etPhotoName1, LinearLayout llPhoto1,
                                    ProgressBar progressBar, Toolbar toolBar1, TextView tvLabelProduct,
                                    TextView tvLabelSKU, TextView tvLabelSN, TextView tvLabelSupplier1) {
        // The superclass keeps the binding component and root view and sizes its observable
        // tracking from _localFieldCount; the views are then stored in the exact order the
        // subclass passes them.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.saveButton = saveBtn1;
        this.nameField = etPhotoName1;
        this.llPhoto = llPhoto1;
        this.progressBar = progressBar;
        this.toolbar = toolBar1;
        this.tvLabelProduct = tvLabelProduct;
        this.tvErrorTerms = tvLabelSKU;
        this.tvErrorUserName = tvLabelSN;
        this.tvResentCode = tvLabelSupplier1;
    }

    public abstract void setViewModel(ActiveCodeViewModel activeCodeViewModel);

    public ActiveCodeViewModel getViewModel() {
        return mViewModel;
    }

    public static ActiveCodeFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActiveCodeFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only when the binding generated for active_code_frag extends this type;
        // with attachToRoot false the caller must add the root view itself.
        return (ActiveCodeFragBinding) ViewDataBinding.inflateInternal(inflater, R.layout.active_code_frag, root, attachToRoot, component);
    }

}
