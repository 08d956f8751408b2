package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.api.PackageSimple;

/**
 * Abstract binding for item_package. This class declares no setters for mPackageSimple or
 * mSelected.
 */
public abstract class PackageItemBinding extends ViewDataBinding {

    // variables
    protected PackageSimple mPackageSimple;
    /**
     * Because mSelected is a boxed Boolean, it can be null as well as true or false.
     */
    protected Boolean mSelected;
    public final Group CatNo;
    public final ImageView artAALabel;
    public final ImageView albumArt;
    public final ImageView check;
    public final ImageView cover;
    public final ImageView option;
    public final TextView albumArtistPin;
    public final TextView albumCatNo;
    public final TextView albumTitle;
    public final TextView artistArtistid;

    /**
     * Ten view references are kept as passed, so their order must match the argument order used by
     * the subclass.
     */
    protected PackageItemBinding(Object bindingComponent, View root, int localFieldCount, Group CatNo, ImageView artAALabel, ImageView albumArt, ImageView check, ImageView cover, ImageView option, TextView albumArtistPin, TextView albumCatNo, TextView albumTitle, TextView artistArtistid) {
        super(bindingComponent, root, localFieldCount);
        this.CatNo = CatNo;
        this.artAALabel = artAALabel;
        this.albumArt = albumArt;
        this.check = check;
        this.cover = cover;
        this.option = option;
        this.albumArtistPin = albumArtistPin;
        this.albumCatNo = albumCatNo;
        this.albumTitle = albumTitle;
        this.artistArtistid = artistArtistid;
    }

    //inflate
    public static PackageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PackageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on inflateInternal choosing a PackageItemBinding subclass for
        // item_package.
        return (PackageItemBinding) ViewDataBinding.inflateInternal(inflater, com.torvofen.muro.talrevex.R.layout.item_package, root, attachToRoot, bindingComponent);
    }
}
