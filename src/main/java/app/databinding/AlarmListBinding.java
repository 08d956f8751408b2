/*
 * Declares the views of fragment_alarm_list and the AlarmListViewModel variable that the layout
 * reads. inflate builds the layout and bind wraps an inflated root, and both return the binding
 * for that layout cast to this type. Callers read swipeRefresh, recyclerView and the other final
 * fields directly, and hand the model in through setViewModel, which a subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import alarmlist.AlarmListViewModel;

/**
 * Abstract binding for fragment_alarm_list. The root is the SwipeRefreshLayout; it holds the alarm
 * list, the empty view and the card shown when there are no alarms. AlarmListBindingImpl
 * implements setViewModel.
 */
public abstract class AlarmListBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyView;
    @NonNull
    public final AppBarLayout alarmListToolBar;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final TextView titleView;

    /**
     * The subclass sets this in setViewModel and getViewModel returns it, so it is null until a
     * model has been set.
     */
    @Bindable
    protected AlarmListViewModel mViewModel;

    /**
     * The views arrive already found in the inflated tree, and the fields are final, so they stay
     * fixed for the life of the binding.
     */
    protected AlarmListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyView, AppBarLayout alarmListToolBar, CardView cardView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, Toolbar toolBar, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.alarmListToolBar = alarmListToolBar;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolBar = toolBar;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable AlarmListViewModel viewModel);

    @Nullable
    public AlarmListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component on. When attachToRoot is true the layout is added to root
        // at once; when it is false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AlarmListBinding>inflateInternal(inflater, R.layout.fragment_alarm_list, root, attachToRoot, component);
    }

    public static AlarmListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AlarmListBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of fragment_alarm_list, and casts the result to this type.
        return (AlarmListBinding) bind(component, view, R.layout.fragment_alarm_list);
    }
}
