package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

/**
 * Keeps the BrowseRequest a list or player fragment shows in its arguments, so the request
 * survives the fragment being recreated.
 */
public final class FragmentArgs {
    private static final String KEY_BROWSE_REQUEST = "browse_request";

    private FragmentArgs() {
    }

    /** Stores the request in the fragment's arguments and returns the same fragment. */
    public static Fragment withBrowseRequest(Fragment fragment, BrowseRequest request) {
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putParcelable(KEY_BROWSE_REQUEST, request);
        fragment.setArguments(args);
        return fragment;
    }

    /** The stored request, or null when the fragment has none. */
    public static BrowseRequest getBrowseRequest(Fragment fragment) {
        Bundle args = fragment.getArguments();
        return args == null ? null : (BrowseRequest) args.getParcelable(KEY_BROWSE_REQUEST);
    }
}
