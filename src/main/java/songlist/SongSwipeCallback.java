/*
 * ItemTouchHelper callback for reordering songs by dragging them up or down after a long press;
 * swiping is turned off. While a drag is active it disables pull-to-refresh, dims the dragged row
 * and reports drag start, each move and drag end to a SongTouchAdapter. Both the player service
 * and the refresh layout may be null; a null service disables dragging and a null layout is
 * treated as not refreshing.
 */
package songlist;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import kotlin.jvm.internal.Intrinsics;

public final class SongSwipeCallback extends ItemTouchHelper.Callback {
    private final SongSwipeCallback.SongTouchAdapter adapter;
    private final BrowseRequest playerService;
    private final SwipeRefreshLayout swipeRefreshLayout;

    public SongSwipeCallback(BrowseRequest playerService, SongTouchAdapter itemTouchHelperAdapter, SwipeRefreshLayout swipeRefreshLayout) {
        super();
        Intrinsics.checkNotNullParameter(itemTouchHelperAdapter, "itemTouchHelperAdapter");
        this.playerService = playerService;
        this.adapter = itemTouchHelperAdapter;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Action state 0 is ACTION_STATE_IDLE and 2 is ACTION_STATE_DRAG. The swipe state, 1, does
        // nothing here.
        if (actionState != 0) {
            if (actionState == 2) {
                SwipeRefreshLayout refreshLayout = this.swipeRefreshLayout;
                if (refreshLayout != null) {
                    // Turning refresh off stops a vertical drag from also starting a
                    // pull-to-refresh gesture.
                    refreshLayout.setEnabled(false);
                }

                if (viewHolder != null) {
                    View itemView = viewHolder.itemView;
                    if (itemView != null) {
                        itemView.setAlpha(0.6F);
                    }
                }

                this.adapter.onDragStart();
            }
        } else {
            SwipeRefreshLayout refreshLayout = this.swipeRefreshLayout;
            if (refreshLayout != null) {
                refreshLayout.setEnabled(true);
            }

            this.adapter.onDragEnd();
        }

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
        // Restores the full opacity that was lowered to 0.6 when the drag began.
        viewHolder.itemView.setAlpha(1.0F);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Drag flags 3 are ItemTouchHelper.UP | DOWN; swipe flags 0 allow no swiping.
        return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        BrowseRequest playerService = this.playerService;
        BrowseRequest.BrowseType type = null;
        if (playerService != null) {
            type = playerService.getType();
        }

        boolean isPackage;
        // With no service, or a service without a type, the list is not treated as a package list.
        if (type == null) {
            isPackage = false;
        } else {
            switch (type) {
                case MyPackage:
                case DevicePackage:
                case OfflinePackage:
                    isPackage = true;
                    break;
                default:
                    isPackage = false;
            }
        }

        SwipeRefreshLayout refreshLayout = this.swipeRefreshLayout;
        boolean isRefreshing;
        if (refreshLayout != null) {
            isRefreshing = refreshLayout.isRefreshing();
        } else {
            isRefreshing = false;
        }

        // Dragging is only allowed in package lists while no refresh is running.
        return isPackage && !isRefreshing;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder targetViewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(targetViewHolder, "targetViewHolder");
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = targetViewHolder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, which an adapter position can have during a layout
        // change; such moves are refused.
        if (fromPosition != -1 && toPosition != -1) {
            if (fromPosition == toPosition) {
                return false;
            } else {
                // The adapter decides whether the move took place. Returning true tells
                // ItemTouchHelper that the item now sits at toPosition.
                return this.adapter.onItemMove(fromPosition, toPosition);
            }
        } else {
            return false;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Never called, because swiping is disabled.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    /**
     * Implemented by the list adapter. onItemMove applies one step of the move and reports whether
     * it succeeded.
     */
    public interface SongTouchAdapter {
        void onDragEnd();

        boolean onItemMove(int fromPosition, int toPosition);

        void onDragStart();
    }
}
