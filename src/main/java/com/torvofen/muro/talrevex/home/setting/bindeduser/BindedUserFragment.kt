/*
 * Builds the bound-user list screen. It takes the view model from the host activity, binds it to
 * the layout and starts loading the members. It also installs the layout's toolbar as the host's
 * action bar with the up arrow shown.
 */
package com.torvofen.muro.talrevex.home.setting.bindeduser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.bindeduser.BindedUserViewModel
import app.databinding.BindedUserFragmentBinding

/**
 * Lists the users bound to the box. Tapping a user's remove icon asks for confirmation first.
 */
class BindedUserFragment : Fragment() {

    private lateinit var viewModel: BindedUserViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host must be BindedUserActivity, whose view model this fragment shares.
        val activity = this.activity as BindedUserActivity
        viewModel = activity.createViewModel()
        val binding = BindedUserFragmentBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        // The dialog goes to the activity's fragment manager, and its answer reaches the activity
        // rather than this fragment.
        binding.recyclerView.adapter = MemberAdapter { _, member ->
            DeleteBindedUserDialogFragment.newInstance(member)
                .show(activity.supportFragmentManager, "DeleteBindedUserDialogFragment")
        }
        binding.viewModel = viewModel
        // The members load again each time the view is created.
        viewModel.loadMembers()

        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        return binding.root
    }

    companion object {
        fun newInstance(): BindedUserFragment = BindedUserFragment()
    }
}
