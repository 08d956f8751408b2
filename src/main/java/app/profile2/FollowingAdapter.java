/*
 * Shows a paged list of Following items in a RecyclerView, with the same structure as the follower
 * list. The paging base class diffs pages with the static callback, onCreateViewHolder inflates an
 * ItemFollowingBinding per row, and onBindViewHolder passes each loaded item to the holder. The
 * holder sets the item on its binding, applies it at once, and routes row clicks with the row view
 * and item to the listener given to the constructor.
 */
package app.profile2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.Following;

import app.databinding.ItemFollowingBinding;

import androidx.paging.PagedListAdapter;

public final class FollowingAdapter extends PagedListAdapter<Following, FollowingAdapter.FollowingViewHolder> {
   public static final FollowingAdapter.FollowingAdapterCompanion FollowingAdapterCompanion = new FollowingAdapter.FollowingAdapterCompanion(null);
   private FollowingAdapter.FollowingClickListener onClickListener;
   /**
    * Rows match by user id alone, and content counts as unchanged only when the objects are equal,
    * so an edited entry keeps its position and is rebound.
    */
   private static final DiffUtil.ItemCallback<Following> followingDiffCallback = new DiffUtil.ItemCallback<Following>() {
      @Override
      public boolean areContentsTheSame(Following oldItem, Following newItem) {
         return Intrinsics.areEqual(oldItem, newItem);
      }

      @Override
      public boolean areItemsTheSame(Following oldItem, Following newItem) {
         return Intrinsics.areEqual(oldItem.getUserId(), newItem.getUserId());
      }

      @Override
      public Object getChangePayload(Following oldItem, Following newItem) {
         // Returning null means DiffUtil rebinds the whole row on a content change.
         return null;
      }
   };

   public FollowingAdapter(FollowingAdapter.FollowingClickListener onClick) {
      super(followingDiffCallback);
      this.onClickListener = onClick;
   }

   @Override
   public void onBindViewHolder(FollowingAdapter.FollowingViewHolder holder, int position) {
      Following following = this.getItem(position);
      // A paged list holds null at positions whose page has not loaded; such rows are skipped, so
      // a recycled holder keeps its old content until real data arrives.
      if (following != null) {
         holder.bind(following);
      }

   }

   @Override
   public FollowingAdapter.FollowingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // Not attached to parent here; the RecyclerView handles attaching the row view.
      ItemFollowingBinding binding = ItemFollowingBinding.inflate(inflater, parent, false);
      return new FollowingAdapter.FollowingViewHolder(binding);
   }

   public final FollowingAdapter.FollowingClickListener getOnClickListener() {
      return this.onClickListener;
   }

   public static final class FollowingAdapterCompanion {
      private FollowingAdapterCompanion() {
      }

      // Overload taking Kotlin's default-constructor marker
      public FollowingAdapterCompanion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }

   public interface FollowingClickListener {
      void onFollowingClick(View view, Following following);
   }

   public final class FollowingViewHolder extends RecyclerView.ViewHolder {
      private final ItemFollowingBinding binding;
      private Following following;

      public FollowingViewHolder(ItemFollowingBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      private void handleClick(Following followingToShow) {
         // Looks up the adapter's listener on each click instead of caching it in the holder.
         FollowingClickListener listener = FollowingAdapter.this.getOnClickListener();
         View view = this.itemView;
         listener.onFollowingClick(view, followingToShow);
      }

      public final void bind(Following followingToShow) {
         this.following = followingToShow;
         // The binding variable id is fixed; the pending bindings run immediately so the row shows
         // this item before it is drawn.
         this.binding.setVariable(16, followingToShow);
         this.binding.executePendingBindings();
         View view = this.itemView;
         // Replaces any click handler left from the row's earlier item, so the reported item
         // always matches the current binding.
         view.setOnClickListener(clicked -> handleClick(followingToShow));
      }
   }
}
