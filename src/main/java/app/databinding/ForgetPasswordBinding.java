/*
 * Declares the view fields and inflate entry points for the fragment_forget_passwords layout, and
 * leaves setViewModel abstract for a subclass that holds the binding logic. Both inflate overloads
 * end in ViewDataBinding.inflateInternal and cast its result. getViewModel returns whatever the
 * subclass stored in mViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.forgetpassword.ForgetPasswordViewModel;

public abstract class ForgetPasswordBinding extends ViewDataBinding {

    // variables
    protected ForgetPasswordViewModel mViewModel;
    public final Button btnSubmit;
    public final EditText etActiveCode;
    public final AppBarLayout appBar;
    public final LinearLayout containerScrn;
    public final ProgressBar loadingBar;
    public final Space bottomSpace;
    public final Toolbar toolbar;
    public final TextView textBackup;

    /**
     * Some parameter names differ from the fields they fill: basePaddingStart becomes btnSubmit
     * and error becomes etActiveCode. A subclass must pass its views in exactly this order.
     */
    protected ForgetPasswordBinding(Object bindingComponent, View root, int localFieldCount, Button basePaddingStart, EditText error, AppBarLayout appBar, LinearLayout containerScrn, ProgressBar loadingBar, Space bottomSpace, Toolbar toolbar, TextView textBackup) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = basePaddingStart;
        this.etActiveCode = error;
        this.appBar = appBar;
        this.containerScrn = containerScrn;
        this.loadingBar = loadingBar;
        this.bottomSpace = bottomSpace;
        this.toolbar = toolbar;
        this.textBackup = textBackup;
    }

    //inflate
    public static ForgetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ForgetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if inflateInternal builds a ForgetPasswordBinding subclass for this
        // layout.
        return (ForgetPasswordBinding) ViewDataBinding.inflateInternal(inflater, com.torvofen.muro.talrevex.R.layout.fragment_forget_passwords, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(ForgetPasswordViewModel ViewModel);

    /**
     * Null until a subclass's setViewModel stores a view model.
     */
    public ForgetPasswordViewModel getViewModel() {
        return mViewModel;
    }
}
