/*
 * Shows a paged list of Follower items in a RecyclerView. The paging base class compares incoming
 * pages using the static diff callback, onCreateViewHolder inflates one FollowerItemBinding per
 * row, and onBindViewHolder hands each loaded item to its holder. The holder pushes the item into
 * the binding, applies it at once, and installs a row click that passes the row view and item to
 * the listener given to the constructor.
 */
package app.profile2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.Follower;

import app.databinding.FollowerItemBinding;

import androidx.paging.PagedListAdapter;

public final class FollowerAdapter extends PagedListAdapter<Follower, FollowerAdapter.FollowerViewHolder> {
   public static final FollowerAdapter.FollowerAdapterCompanion FollowerAdapterCompanion = new FollowerAdapter.FollowerAdapterCompanion(null);
   private FollowerAdapter.FollowerClickListener onClickListener;
   /**
    * Two rows count as the same follower when their user ids match, even if other fields differ;
    * they count as unchanged only when the whole objects are equal, so a follower whose details
    * changed keeps its row but is rebound.
    */
   private static final DiffUtil.ItemCallback<Follower> followerDiffCallback = new DiffUtil.ItemCallback<Follower>() {
      @Override
      public boolean areContentsTheSame(Follower oldItem, Follower newItem) {
         return Intrinsics.areEqual(oldItem, newItem);
      }

      @Override
      public boolean areItemsTheSame(Follower oldItem, Follower newItem) {
         return Intrinsics.areEqual(oldItem.getUserId(), newItem.getUserId());
      }

      @Override
      public Object getChangePayload(Follower oldItem, Follower newItem) {
         // With no payload, a changed row is rebound in full rather than partially.
         return null;
      }
   };

   public FollowerAdapter(FollowerAdapter.FollowerClickListener onClick) {
      super(followerDiffCallback);
      this.onClickListener = onClick;
   }

   @Override
   public void onBindViewHolder(FollowerAdapter.FollowerViewHolder holder, int position) {
      Follower follower = this.getItem(position);
      // getItem returns null for a placeholder that is not loaded yet; the holder is then not
      // bound and keeps whatever it showed before.
      if (follower != null) {
         holder.bind(follower);
      }

   }

   @Override
   public FollowerAdapter.FollowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // attachToParent is false because the RecyclerView adds the row view itself.
      FollowerItemBinding binding = FollowerItemBinding.inflate(inflater, parent, false);
      return new FollowerAdapter.FollowerViewHolder(binding);
   }

   public final FollowerAdapter.FollowerClickListener getOnClickListener() {
      return this.onClickListener;
   }

   public static final class FollowerAdapterCompanion {
      private FollowerAdapterCompanion() {
      }

      // Overload taking Kotlin's default-constructor marker
      public FollowerAdapterCompanion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }

   public interface FollowerClickListener {
      void onFollowerClick(View view, Follower follower);
   }

   public final class FollowerViewHolder extends RecyclerView.ViewHolder {
      private final FollowerItemBinding binding;
      private Follower follower;

      public FollowerViewHolder(FollowerItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      private void handleClick(Follower followerToShow) {
         // The listener is read from the adapter at click time, not when the row was bound.
         FollowerClickListener listener = FollowerAdapter.this.getOnClickListener();
         View view = this.itemView;
         listener.onFollowerClick(view, followerToShow);
      }

      public final void bind(Follower followerToShow) {
         this.follower = followerToShow;
         // The variable id is fixed by the generated binding; executePendingBindings applies the
         // item now rather than on the next frame, so a recycled row does not briefly show the
         // previous follower.
         this.binding.setVariable(15, followerToShow);
         this.binding.executePendingBindings();
         View view = this.itemView;
         // Each bind installs a new lambda over the previous one, so a click always reports the
         // item most recently bound to this row.
         view.setOnClickListener(clicked -> handleClick(followerToShow));
      }
   }
}
