/*
 * Hosts the user's package screen inside HomeActivity and offers a menu action to create a new
 * package. It installs its binding's toolbar as the action bar, copies the activity's cover art
 * into the toolbar's navigation icon, and shows or hides the create menu items based on
 * subscription state and package count from AppSettings. Choosing create either stops at the limit
 * or launches CreatePackageActivity for a result. A successful result tells the home activity's
 * library view model to invalidate its listing.
 */
package app.packages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.subscription.AppSettings
import com.torvofen.muro.talrevex.R
import app.databinding.PackageFragmentBinding
import com.torvofen.muro.talrevex.home.HomeActivity
import com.torvofen.muro.talrevex.home.mypackage.create.CreatePackageActivity

class MyPackageFragment : Fragment() {
    /**
     * Base package allowance for unsubscribed users; the effective cap is this plus
     * AppSettings.extraPackageLimit().
     */
    private val baseLimit: Int = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.my_play_list, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = PackageFragmentBinding.inflate(inflater, container, false)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.fragment = childFragmentManager
        val homeActivity = (activity as HomeActivity)
        val toolbar = binding.toolbar
        homeActivity.coverArtData.apply {
            // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed,
            // and a recreated view does not stack observers.
            observe(
                    viewLifecycleOwner,
                    {
                        toolbar.navigationIcon = it
                    }
            )
            // Applies the current cover art right away instead of waiting for the observer to fire
            // once the view lifecycle starts.
            value?.let {
                toolbar.navigationIcon = it
            }
        }


        return binding.root
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val mCreateMenuItem = menu.findItem(R.id.my_play_list_create)
        val mCreateMenuItemDisable = menu.findItem(R.id.my_play_list_create_disable)
        // A null subscription value counts as not subscribed, and the !! below throws if
        // packageCount has no value yet. Example: baseLimit 1 and an extra limit of 0 give a cap
        // of 1, so a count of 2 hides the create item while a count of 1 does not.
        if (AppSettings.isSubscribed().value != true) {
            if (AppSettings.packageCount().value!! > (baseLimit + AppSettings.extraPackageLimit())) {
                mCreateMenuItem?.isVisible = false
                mCreateMenuItemDisable?.isVisible
            } else {
                mCreateMenuItem?.isVisible
                mCreateMenuItemDisable?.isVisible = false
            }
        } else {
            mCreateMenuItem?.isVisible
            mCreateMenuItemDisable?.isVisible = false
        }

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Both the enabled and the disabled create item lead here, so the limit is checked
            // again at tap time by the same rule as onPrepareOptionsMenu.
            item.itemId == R.id.my_play_list_create || item.itemId == R.id.my_play_list_create_disable -> {
                if (AppSettings.isSubscribed().value != true) {
                    if (AppSettings.packageCount().value!! > (baseLimit + AppSettings.extraPackageLimit())) {
                        onLimitReached()
                        return true
                    }
                }
                context?.let {
                    startActivityForResult(CreatePackageActivity.createIntent(it), CreatePlayListRequest)
                }
                // The selection is consumed even when context is null and no activity is launched.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for the request code sent in onOptionsItemSelected are handled; any other
        // result code leaves the list untouched.
        if (requestCode == CreatePlayListRequest) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d("MyPackageFragment", "refresh my package")
                (activity as? HomeActivity)?.let { homeActivity ->
                    homeActivity.libraryViewModel?.invalidateListing()
                }
            }
        }
    }

    private fun onLimitReached() {
    }

    companion object {
        /**
         * Request code that links the CreatePackageActivity launch to its result in
         * onActivityResult.
         */
        private const val CreatePlayListRequest = 719

        fun newInstance(): MyPackageFragment {
            return MyPackageFragment()
        }
    }
}
