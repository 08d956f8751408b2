/*
 * Declares the abstract binding for the item_melody_type layout. It holds a type name and a
 * nullable Boolean selection flag, which a concrete subclass stores through the abstract setters
 * and the getters read back. The three-argument inflate supplies the default DataBindingComponent
 * and delegates to the four-argument form, which inflates the layout through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

/**
 * Layout: item_melody_type.xml
 * Features: Melody type item with data binding
 */
public abstract class MelodyTypeItemBinding extends ViewDataBinding {
    
    @Nullable
    protected String typeName;
    
    /**
     * Boxed Boolean, so null is a third state distinct from false, and getSelected can return it.
     */
    @Nullable
    protected Boolean selected;
    
    protected MelodyTypeItemBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    
    public abstract void setTypeName(@Nullable String typeName);
    
    @Nullable
    public String getTypeName() {
        return typeName;
    }
    
    public abstract void setSelected(@Nullable Boolean selected);
    
    @Nullable
    public Boolean getSelected() {
        return selected;
    }
    
    /**
     * Inflate binding from layout
     * Overload 1: With default component
     */
    @NonNull
    public static MelodyTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflate binding from layout
     * Overload 2: With custom component (Deprecated)
     */
    @NonNull
    @Deprecated
    public static MelodyTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<MelodyTypeItemBinding>inflateInternal(inflater, R.layout.item_melody_type, root, attachToRoot, bindingComponent);
    }
}
