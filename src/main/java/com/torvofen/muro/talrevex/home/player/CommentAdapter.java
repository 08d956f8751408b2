package com.torvofen.muro.talrevex.home.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ce.i_2;
import ce.p_2;

import com.torvofen.muro.talrevex.api.Comment;

import d1.w_2;

import app.databinding.CommentItemBinding;

/**
 * Lists Comment items, binds each into a CommentItemBinding row and reports clicks through
 * OnCommentClickListener.
 */
public final class CommentAdapter extends w_2<Comment, CommentAdapter.CommentViewHolder> {

    public interface OnCommentClickListener {
        void onCommentClick(View view, Comment comment);
    }

    private OnCommentClickListener onClick;

    public CommentAdapter(OnCommentClickListener onClick) {
        super(CommentAdapter.DIFF_CALLBACK);
        this.onClick = onClick;
    }

    @Override
    public void u(CommentViewHolder holder, int position) {
        p_2.f(holder, "holder");
        // Positions where F returns null are not bound, so the holder keeps whatever it showed
        // before.
        Comment comment = F(position);
        if (comment != null) {
            holder.bind(comment);
        }
    }

    @Override
    public CommentViewHolder w(ViewGroup viewGroup, int i) {
        p_2.f(viewGroup, "parent");
        CommentItemBinding inflate = CommentItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        p_2.c(inflate);
        return new CommentViewHolder(inflate);
    }

    public final class CommentViewHolder extends RecyclerView.f0_2 {
        private final CommentItemBinding binding;
        private Comment comment;

        public CommentViewHolder(CommentItemBinding binding) {
            super(binding.F());
            p_2.f(binding, "binding");
            this.binding = binding;
        }

        private static final void handleClick(final CommentAdapter this$0, CommentViewHolder this$1, final Comment $commentToShow, final View it) {
            p_2.f(this$0, "this$0");
            p_2.f(this$1, "this$1");
            p_2.f($commentToShow, "$commentToShow");
            this$0.getOnClick().onCommentClick(this$1.m, $commentToShow);
        }

        public final void bind(final Comment commentToShow) {
            p_2.f(commentToShow, "commentToShow");
            comment = commentToShow;
            binding.W(10, commentToShow);
            binding.y();
            // Set again on every bind, so a recycled holder reports the comment it now shows
            // rather than an earlier one.
            this.m.setOnClickListener(view ->CommentViewHolder.handleClick(CommentAdapter.this, CommentViewHolder.this, commentToShow, view));

        }
    }

    public static final class CommentAdapterCompanion {
        private CommentAdapterCompanion() {
        }

        public CommentAdapterCompanion(i_2 defaultConstructorMarker) {
            this();
        }
    }

    public static final CommentAdapterCompanion companion = new CommentAdapterCompanion((i_2) null);
    /**
     * a treats two comments as alike only when p_2.a holds for the whole objects, while b compares
     * only commentId. c returns null, so no change payload is supplied.
     */
    private static final androidx.recyclerview.widget.g_2.f_2<Comment> DIFF_CALLBACK = new androidx.recyclerview.widget.g_2.f_2<Comment>() {

        @Override
        public boolean a(Comment oldItem, Comment newItem) {
            p_2.f(oldItem, "oldItem");
            p_2.f(newItem, "newItem");
            return p_2.a(oldItem, newItem);
        }

        @Override
        public boolean b(Comment oldItem, Comment newItem) {
            p_2.f(oldItem, "oldItem");
            p_2.f(newItem, "newItem");
            return p_2.a(oldItem.getCommentId(), newItem.getCommentId());
        }

        @Override
        public Object c(Comment oldItem, Comment newItem) {
            p_2.f(oldItem, "oldItem");
            p_2.f(newItem, "newItem");
            return null;
        }
    };

    public final OnCommentClickListener getOnClick() {
        return onClick;
    }
}
