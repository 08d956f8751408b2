/*
 * Holds the twelve view references and the inflate entry points for the item_package layout, plus
 * two protected variables, mPackageSimple and mLocked, for a subclass to fill. Both inflate
 * overloads end in ViewDataBinding.inflateInternal, which chooses the concrete binding for the
 * layout. The cast to PackageItemBinding depends on that choice.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.api.PackageSimple;

/**
 * Abstract binding for item_package. This class declares no setters for mPackageSimple or
 * mLocked.
 */
public abstract class PackageItemBinding extends ViewDataBinding {

    // variables
    protected PackageSimple mPackageSimple;
    /**
     * Because mLocked is a boxed Boolean, it can be null as well as true or false.
     */
    protected Boolean mLocked;
    /**
     * A ConstraintLayout Group, so a visibility set on it applies to every view it references.
     */
    public final Group followedGroup;
    public final ImageView ivTalreVex;
    public final ImageView ivPlayPlaylist;
    public final ImageView photoImage;
    public final ImageView lockedIcon;
    public final ImageView ivLocked;
    public final TextView tvFollowsCount;
    public final TextView textView6;
    public final TextView tvPackageName;
    public final TextView tvOwnerName;
    public final ImageView downloadIcon;
    public final CheckBox chkPackage;

    /**
     * Twelve view references are kept as passed, so their order must match the argument order used by
     * the subclass.
     */
    protected PackageItemBinding(Object bindingComponent, View root, int localFieldCount, Group followedGroup, ImageView ivTalreVex, ImageView ivPlayPlaylist, ImageView photoImage, ImageView lockedIcon, ImageView ivLocked, TextView tvFollowsCount, TextView textView6, TextView tvPackageName, TextView tvOwnerName, ImageView downloadIcon, CheckBox chkPackage) {
        // localFieldCount is the number of observable registrations the subclass will use, handed
        // unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.followedGroup = followedGroup;
        this.ivTalreVex = ivTalreVex;
        this.ivPlayPlaylist = ivPlayPlaylist;
        this.photoImage = photoImage;
        this.lockedIcon = lockedIcon;
        this.ivLocked = ivLocked;
        this.tvFollowsCount = tvFollowsCount;
        this.textView6 = textView6;
        this.tvPackageName = tvPackageName;
        this.tvOwnerName = tvOwnerName;
        this.downloadIcon = downloadIcon;
        this.chkPackage = chkPackage;
    }

    //inflate
    public static PackageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PackageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The result is null-free only if the layout inflates; the cast assumes the chosen binding
        // is a PackageItemBinding.
        return (PackageItemBinding) ViewDataBinding.inflateInternal(inflater, com.torvofen.muro.talrevex.R.layout.item_package, root, attachToRoot, bindingComponent);
    }
}
