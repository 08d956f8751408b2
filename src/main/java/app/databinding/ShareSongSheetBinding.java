/*
 * Declares the buttons, close image, progress bar and message text of layout_share_song_sheet,
 * with inflate entry points and an abstract setViewModel. The view model is kept in a protected
 * field named viewModel, which a subclass fills in setViewModel and getViewModel returns.
 * Inflation goes through ViewDataBinding.inflateInternal and a cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.share.SongShareViewModel;

public abstract class ShareSongSheetBinding extends ViewDataBinding {

    // variables
    protected SongShareViewModel viewModel;
    public final Button shareButton;
    public final Button copyLinkButton;
    public final ImageView closeImage;
    public final ProgressBar progressBar;
    public final TextView textMessage;

    /**
     * Views are stored in the order passed, so a subclass must supply them in this parameter
     * order.
     */
    protected ShareSongSheetBinding(Object bindingComponent, View root, int localFieldCount, Button shareButton, Button copyLinkButton, ImageView closeImage, ProgressBar progressBar, TextView textMessage) {
        super(bindingComponent, root, localFieldCount);
        this.shareButton = shareButton;
        this.copyLinkButton = copyLinkButton;
        this.closeImage = closeImage;
        this.progressBar = progressBar;
        this.textMessage = textMessage;
    }

    //inflate
    public static ShareSongSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShareSongSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if inflateInternal builds a ShareSongSheetBinding subclass for this
        // layout.
        return (ShareSongSheetBinding) ViewDataBinding.inflateInternal(inflater, com.torvofen.muro.talrevex.R.layout.layout_share_song_sheet, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(SongShareViewModel ViewModel);

    /**
     * Returns the viewModel field, which is null until a subclass's setViewModel stores a value.
     */
    public SongShareViewModel getViewModel() {
        return viewModel;
    }
}
