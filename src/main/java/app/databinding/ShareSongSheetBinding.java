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

/**
 * Abstract binding for layout_share_song_sheet; a subclass supplies setViewModel.
 */
public abstract class ShareSongSheetBinding extends ViewDataBinding {

    // variables
    protected SongShareViewModel mViewModel;
    public final Button residue;
    public final Button toBytes;
    public final ImageView checkMessage;
    public final ProgressBar loadingBar;
    public final TextView textMessage;

    /**
     * The view arguments are stored unchanged, and localFieldCount goes to ViewDataBinding.
     */
    protected ShareSongSheetBinding(Object bindingComponent, View root, int localFieldCount, Button residue, Button toBytes, ImageView checkMessage, ProgressBar loadingBar, TextView textMessage) {
        super(bindingComponent, root, localFieldCount);
        this.residue = residue;
        this.toBytes = toBytes;
        this.checkMessage = checkMessage;
        this.loadingBar = loadingBar;
        this.textMessage = textMessage;
    }

    //inflate
    public static ShareSongSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShareSongSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on inflateInternal choosing a ShareSongSheetBinding subclass for this
        // layout.
        return (ShareSongSheetBinding) ViewDataBinding.inflateInternal(inflater, com.torvofen.muro.talrevex.R.layout.layout_share_song_sheet, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(SongShareViewModel ViewModel);
}
