/*
 * Feeds a paged list of Comment objects into a RecyclerView, inflating one data-bound row per item
 * and passing row taps to the listener given at construction. DIFF_CALLBACK lets the paging
 * adapter treat rows with equal comment ids as the same item, and redraw them only when the whole
 * object differs. On each bind the holder pushes the comment into its binding and replaces the
 * row's click handler, so a tap reports the comment that row currently shows.
 */
package com.torvofen.muro.talrevex.home.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.Comment;

import androidx.paging.PagedListAdapter;

import app.databinding.CommentItemBinding;

public final class CommentAdapter extends PagedListAdapter<Comment, CommentAdapter.CommentViewHolder> {

    public interface OnCommentClickListener {
        void onCommentClick(View view, Comment comment);
    }

    /**
     * Set only by the constructor and read through getOnClick() each time a row is tapped, not
     * when it is bound.
     */
    private OnCommentClickListener onClick;

    public CommentAdapter(OnCommentClickListener onClick) {
        // DIFF_CALLBACK is a static field, so it is set when the class loads and is ready here
        // even though it is declared further down.
        super(CommentAdapter.DIFF_CALLBACK);
        this.onClick = onClick;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Positions where getItem returns null are not bound, so the holder keeps whatever it showed
        // before.
        Comment comment = getItem(position);
        if (comment != null) {
            holder.bind(comment);
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView adds the returned row to its parent itself.
        CommentItemBinding inflate = CommentItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new CommentViewHolder(inflate);
    }

    /**
     * An inner class, so the click lambda in bind can reach the enclosing adapter and its
     * listener.
     */
    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        private final CommentItemBinding binding;
        private Comment comment;

        public CommentViewHolder(CommentItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Passes the holder's itemView, which is also the view the listener is set on, along with
         * the comment captured when the row was bound.
         */
        private static final void handleClick(final CommentAdapter this$0, CommentViewHolder this$1, final Comment $commentToShow, final View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(this$1, "this$1");
            Intrinsics.checkNotNullParameter($commentToShow, "$commentToShow");
            this$0.getOnClick().onCommentClick(this$1.itemView, $commentToShow);
        }

        public final void bind(final Comment commentToShow) {
            Intrinsics.checkNotNullParameter(commentToShow, "commentToShow");
            comment = commentToShow;
            // The comment goes into the layout variable with generated id 10. Running
            // executePendingBindings applies it now rather than on the next frame, so a recycled
            // row does not show its old comment first.
            binding.setVariable(10, commentToShow);
            binding.executePendingBindings();
            // Each bind replaces the earlier listener, so the captured comment always matches the
            // row's current item.
            this.itemView.setOnClickListener(view ->CommentViewHolder.handleClick(CommentAdapter.this, CommentViewHolder.this, commentToShow, view));

        }
    }

    public static final class CommentAdapterCompanion {
        private CommentAdapterCompanion() {
        }

        public CommentAdapterCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Holds no state and has no members besides its constructors.
     */
    public static final CommentAdapterCompanion companion = new CommentAdapterCompanion((DefaultConstructorMarker) null);
    /**
     * areContentsTheSame treats two comments as alike only when Intrinsics.areEqual holds for the whole objects, while areItemsTheSame compares
     * only commentId. getChangePayload returns null, so no change payload is supplied.
     */
    private static final androidx.recyclerview.widget.DiffUtil.ItemCallback<Comment> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<Comment>() {

        @Override
        public boolean areContentsTheSame(Comment oldItem, Comment newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Comment oldItem, Comment newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Intrinsics.areEqual also handles null ids, so two comments that both lack an id
            // count as the same item.
            return Intrinsics.areEqual(oldItem.getCommentId(), newItem.getCommentId());
        }

        @Override
        public Object getChangePayload(Comment oldItem, Comment newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return null;
        }
    };

    /**
     * Returns the listener as given to the constructor.
     */
    public final OnCommentClickListener getOnClick() {
        return onClick;
    }
}
