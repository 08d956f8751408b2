/*
 * Shows another user's follower list, backed by a view model that HomeActivity holds, so its data
 * outlives this fragment's views. Tapping a follower selects that user and reloads the followers.
 * userIds records profile ids on each resume, and later resumes reload the first recorded user.
 * onCreateView assigns the view model, and onResume relies on it.
 */
package otherprofile

import android.content.ContentValues.TAG
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FollowerPagedListBinding
import app.profile2.FollowerAdapter
import com.torvofen.muro.talrevex.api.Follower
import com.torvofen.muro.talrevex.home.HomeActivity

class OtherProfileFragment : Fragment() {

    private lateinit var viewModel: FollowerListViewModel
    /**
     * Kept on the fragment instance, so it survives view re-creation on the back stack; index 0 is
     * the first id recorded.
     */
    private var userIds: Array<String> = arrayOf()

    companion object {
        fun create() = OtherProfileFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        println("otherProfileFragment Destroy ")
    }

    override fun onResume() {
        super.onResume()
        // For example, the first resume records "a", and a later resume appends the current id and
        // reloads "a".
        if (userIds.isNotEmpty()) {
            // record the current user, then reload the first stored one
            viewModel.otherUserProfile?.userId?.let { setUserId(it) }
            viewModel.loadUser(userIds[0])
        } else {
            //when first time open this fragment
            viewModel.otherUserProfile?.userId?.let { setUserId(it) }
        }
    }

    fun setUserId(input: String) {
        // The plus operator builds a new array each time, growing the array by one.
        userIds = userIds + input
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This fails if the fragment is hosted by any other activity.
        viewModel = (activity as HomeActivity).othersUserProfileViewModel

        val binding = FollowerPagedListBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel

        val followerAdapter = FollowerAdapter(object : FollowerAdapter.FollowerClickListener {
            override fun onFollowerClick(itemView: View, followerToShow: Follower) {
                println("onClick userId: " + followerToShow.userId)
                viewModel.selectedUserId.value = followerToShow.userId
                viewModel.loadFollowers()
            }
        })

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = followerAdapter
        }

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // re-created views do not stack duplicates.
        viewModel.followers.observe(viewLifecycleOwner) { followers ->
            followerAdapter.submitList(followers)
        }

        viewModel.loadError.observe(viewLifecycleOwner, this::logLoadError)
        viewModel.backRequested.observe(viewLifecycleOwner) { activity?.onBackPressed() }

        // When ids were already recorded, onResume reloads a stored user instead of the first
        // page.
        if (userIds.isEmpty()) {
            viewModel.loadFirstPage()
        }

        return binding.root
    }


    private fun logLoadError(message: String?) {
        Log.e(TAG, "load follower error: $message")
    }
}
