/*
 * Base for bindings that show a package title. It keeps the titleView handed in by a subclass and
 * holds the nullable package and export-option variables that subclasses set and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.api.PackageSimple;
import app.export.ExportOption;

public abstract class PackageBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView titleView;
    // variables
    @Nullable
    protected PackageSimple mPackage;
    @Nullable
    protected ExportOption mViewModel;

    protected PackageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
