/*
 * Abstract binding for the fragment_add_comment layout. The constructor sets the app bar, the
 * comment EditText and the toolbar once as public final fields, and the class also keeps an
 * AddCommentViewModel that the abstract setViewModel is declared to set. Callers get an instance
 * through inflate, which delegates to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

public abstract class AddCommentFragBinding extends ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final android.widget.EditText commentEdit;
    public final androidx.appcompat.widget.Toolbar toolBar;
    /**
     * The subclass reads this field when binding, and getViewModel returns it.
     */
    protected app.comment.AddCommentViewModel mViewModel;
    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable slots to reserve,
     * and the three views are stored unchanged.
     */
    protected AddCommentFragBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.EditText commentEdit
        , androidx.appcompat.widget.Toolbar toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.commentEdit = commentEdit;
        this.toolBar = toolBar;
    }
    public abstract void setViewModel(app.comment.AddCommentViewModel ViewModel);
    public app.comment.AddCommentViewModel getViewModel() {
        return mViewModel;
    }
    public static AddCommentFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, so the two overloads differ only in which
        // component reaches inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AddCommentFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (AddCommentFragBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_comment, root, attachToRoot, component);
    }
}
