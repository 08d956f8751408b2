/*
 * Abstract data-binding base for a screen with a bottom navigation bar and two frame containers,
 * one for fragments and one for a player. A concrete subclass passes the views in through the
 * constructor and implements the view model setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.torvofen.muro.talrevex.home.player.PlayerViewModel;

public abstract class HomeBinding extends ViewDataBinding {

    public final BottomNavigationView bottomNavigation;

    public final FrameLayout fragmentContainer;

    public final FrameLayout playerContainer;

    /**
     * No method here reads or writes it; it is protected so the subclass's setPlayerViewModel can
     * assign it.
     */
    protected PlayerViewModel mPlayerViewModel;

    protected HomeBinding(Object bindingComponent, View root, int localFieldCount,
            BottomNavigationView bottomNavigation, FrameLayout fragmentContainer,
            FrameLayout playerContainer) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = fragmentContainer;
        this.playerContainer = playerContainer;
    }
    public abstract void setPlayerViewModel(PlayerViewModel viewModel);
}
