/*
 * Lists bound members in a RecyclerView with one data-bound row per member, and reports taps on a
 * row's verified icon to the listener given at construction. setMembers replaces the whole list
 * and redraws every row. Until setMembers is called the list is empty, so no rows are shown.
 */
package com.torvofen.muro.talrevex.home.setting.bindeduser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.api.MemberBasicInfo;

import app.databinding.ItemBindedUserBinding;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {
  private List<MemberBasicInfo> members;

  private OnMemberClickListener clickListener;

  public MemberAdapter(OnMemberClickListener onClick) {
    super();
    this.clickListener = onClick;
    this.members = CollectionsKt.emptyList();
  }

  /**
   * The list reference passed in is stored as it is. notifyDataSetChanged then rebinds every
   * visible row, because no per-item difference is computed.
   */
  public final void setMembers(List<MemberBasicInfo> members) {
    (this.members) = members;
    notifyDataSetChanged();
  }

  public final OnMemberClickListener getClickListener() {
    return clickListener;
  }

  @Override
  public void onBindViewHolder(MemberAdapter.MemberViewHolder holder, int position) {
    MemberBasicInfo member = this.members.get(position);
    holder.bind(member);
  }

  @Override
  public int getItemCount() {
    return members.size();
  }

  @Override
  public MemberAdapter.MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ItemBindedUserBinding binding = app.databinding.ItemBindedUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new MemberViewHolder(binding );
  }

  public interface OnMemberClickListener {
    void onMemberClick(View view, MemberBasicInfo member);
  }

  public final class MemberViewHolder extends RecyclerView.ViewHolder {
    private final ItemBindedUserBinding binding;

    public MemberViewHolder(ItemBindedUserBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public final void bind(MemberBasicInfo memberToShow) {
      binding.setVariable(23, memberToShow);
      // Pending bindings are applied right away, so a recycled row shows the new member at once.
      binding.executePendingBindings();
      // Only the verified icon is clickable. The listener receives the whole row view, not the
      // icon, together with the member captured when the row was bound.
      binding.verifiedIcon.setOnClickListener((View it) -> {
        MemberAdapter.this.getClickListener().onMemberClick(itemView, memberToShow);
      });
    }
  }
}
