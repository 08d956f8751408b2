/*
 * Declares the abstract binding for layout_player_adapter, which exposes three text views for a
 * name, an artist and a duration and has no bound variables. The constructor stores the views
 * handed to it by a subclass. The static inflate overloads create an instance, the shorter one
 * filling in the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

/**
 * Layout: layout_player_adapter.xml
 * Features: Player adapter with name, artist, duration
 */
public abstract class PlayerAdapterBinding extends ViewDataBinding {
    
    // ===== IDs (Layout View Declarations) =====
    @NonNull
    public final TextView textName;
    
    @NonNull
    public final TextView textArtist;
    
    @NonNull
    public final TextView textDuration;
    
    protected PlayerAdapterBinding(
            @NonNull Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            TextView textName,
            TextView textArtist,
            TextView textDuration) {
        // localFieldCount comes from the subclass and sizes the listener slots that
        // ViewDataBinding keeps; the three views are only stored.
        super(bindingComponent, root, localFieldCount);
        this.textName = textName;
        this.textArtist = textArtist;
        this.textDuration = textDuration;
    }
    
    /**
     * Inflate binding from layout
     * Overload 1: With default component
     */
    @NonNull
    public static PlayerAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so both overloads
        // end in inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflate binding from layout
     * Overload 2: With custom component (Deprecated)
     */
    @NonNull
    @Deprecated
    public static PlayerAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PlayerAdapterBinding>inflateInternal(inflater, R.layout.layout_player_adapter, root, attachToRoot, component);
    }
}
