package app.profile2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import ce.i_2;
import ce.p_2;

import com.torvofen.muro.talrevex.api.Follower;

import app.databinding.FollowerItemBinding;

import d1.w_2;

/**
 * Paged list adapter for Follower rows. Each click is forwarded to the listener given at
 * construction, which must be non-null or the first click throws.
 */
public final class FollowerAdapter extends w_2<Follower, FollowerAdapter.FollowerViewHolder> {
   public static final FollowerAdapter.FollowerAdapterCompanion FollowerAdapterCompanion = new FollowerAdapter.FollowerAdapterCompanion(null);
   private FollowerAdapter.FollowerClickListener onClickListener;
   /**
    * Rows are matched by user id in one callback and compared as whole objects in the other, so an
    * edited follower keeps its row but is rebound.
    */
   private static final DiffUtil.ItemCallback<Follower> followerDiffCallback = new DiffUtil.ItemCallback<Follower>() {
      @Override
      public boolean a(Follower oldItem, Follower newItem) {
         return p_2.a(oldItem, newItem);
      }

      @Override
      public boolean b(Follower oldItem, Follower newItem) {
         return p_2.a(oldItem.getUserId(), newItem.getUserId());
      }

      @Override
      public Object c(Follower oldItem, Follower newItem) {
         return null;
      }
   };

   public FollowerAdapter(FollowerAdapter.FollowerClickListener onClick) {
      super(followerDiffCallback);
      this.onClickListener = onClick;
   }

   @Override
   public void u(FollowerAdapter.FollowerViewHolder holder, int position) {
      // If the item here is null, the holder keeps whatever it was last bound to.
      Follower follower = this.F(position);
      if (follower != null) {
         holder.bind(follower);
      }

   }

   @Override
   public FollowerAdapter.FollowerViewHolder w(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      FollowerItemBinding binding = FollowerItemBinding.inflate(inflater, parent, false);
      return new FollowerAdapter.FollowerViewHolder(binding);
   }

   public final FollowerAdapter.FollowerClickListener J() {
      return this.onClickListener;
   }

   public static final class FollowerAdapterCompanion {
      private FollowerAdapterCompanion() {
      }

      // Overload taking Kotlin's default-constructor marker
      public FollowerAdapterCompanion(i_2 constructorMarker) {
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
         super(binding.F());
         this.binding = binding;
      }

      private void handleClick(Follower followerToShow) {
         FollowerClickListener listener = FollowerAdapter.this.J();
         View view = this.itemView;
         listener.onFollowerClick(view, followerToShow);
      }

      /**
       * The click handler captures this follower and is replaced on every bind, so a recycled
       * holder always reports the item it currently shows.
       */
      public final void bind(Follower followerToShow) {
         this.follower = followerToShow;
         this.binding.setVariable(15, followerToShow);
         this.binding.y();
         View view = this.itemView;
         view.setOnClickListener(clicked -> handleClick(followerToShow));
      }
   }
}
