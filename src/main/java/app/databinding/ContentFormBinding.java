/*
 * Abstract base for a form-style layout binding. It holds final references to the layout's
 * buttons, containers, labels, image views, dividers and scroll view, plus a protected
 * LanguageViewModel slot for subclasses to fill. The constructor only forwards the binding
 * component, root and local field count to ViewDataBinding and stores each view in order; it binds
 * no data and attaches no listeners itself.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.subscription.LanguageViewModel;

/**
 * Subclasses create it with views already located in the inflated layout. Every view field is
 * final and set once, so the set of views cannot change after construction, and a subclass decides
 * how the viewModel field is assigned and used.
 */
public abstract class ContentFormBinding extends ViewDataBinding {
    // views
    public final AppCompatImageView add;
    public final ConstraintLayout contentLayout;
    public final Button cancelButton;
    public final Button submitButton;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout header;
    public final ConstraintLayout layoutExtraVariations;
    public final ConstraintLayout infoLayout;
    public final ConstraintLayout detailsLayout;
    public final LinearLayout layoutFileSize;
    public final LinearLayout layoutGenre;
    public final TextView requiredFieldsLabel;
    public final TextView textView19;
    public final TextView textView20;
    public final TextView textView21;
    public final TextView textView22;
    public final TextView textView23;
    public final TextView textView24;
    public final TextView textView25;
    public final TextView textView26;
    public final TextView textView27;
    public final TextView textView28;
    public final TextView textView29;
    public final TextView textView30;
    public final TextView textView31;
    public final AppCompatImageView imageView43;
    public final LinearLayout layoutRequiredFields;
    public final NestedScrollView scrollView;
    public final TextView titleText;
    public final View view9;
    public final View halfLineDivider1;

    // bindings
    protected LanguageViewModel viewModel;
    // setters
    protected ContentFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView add
            , ConstraintLayout contentLayout
            , Button cancelButton
            , Button submitButton
            , ConstraintLayout footerLayout
            , ConstraintLayout header
            , ConstraintLayout layoutExtraVariations
            , ConstraintLayout infoLayout
            , ConstraintLayout detailsLayout
            , LinearLayout layoutFileSize
            , LinearLayout layoutGenre
            , TextView requiredFieldsLabel
            , TextView textView19
            , TextView textView20
            , TextView textView21
            , TextView textView22
            , TextView textView23
            , TextView textView24
            , TextView textView25
            , TextView textView26
            , TextView textView27
            , TextView textView28
            , TextView textView29
            , TextView textView30
            , TextView textView31
            , AppCompatImageView imageView43
            , LinearLayout layoutRequiredFields
            , NestedScrollView scrollView
            , TextView titleText
            , View view9
            , View halfLineDivider1
    ) {
        // _localFieldCount tells ViewDataBinding how many observable slots to reserve, so that a
        // subclass can track fields through updateRegistration using slot numbers below that
        // count.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored under the field of the same name, so a subclass must pass views
        // in exactly this parameter order. Swapping two arguments of the same type still compiles,
        // but the fields then refer to different views.
        this.add = add;
        this.contentLayout = contentLayout;
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
        this.footerLayout = footerLayout;
        this.header = header;
        this.layoutExtraVariations = layoutExtraVariations;
        this.infoLayout = infoLayout;
        this.detailsLayout = detailsLayout;
        this.layoutFileSize = layoutFileSize;
        this.layoutGenre = layoutGenre;
        this.requiredFieldsLabel = requiredFieldsLabel;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.imageView43 = imageView43;
        this.layoutRequiredFields = layoutRequiredFields;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.view9 = view9;
        this.halfLineDivider1 = halfLineDivider1;
    }

}
