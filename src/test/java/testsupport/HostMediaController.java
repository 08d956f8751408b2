package testsupport;

import android.media.session.MediaController;

import org.robolectric.annotation.Implements;

/**
 * Lets the framework's own media controller run against the session records of
 * {@link HostMediaSessions}, in place of Robolectric's controller that answers from values a test
 * sets.
 */
@Implements(value = MediaController.class, isInAndroidSdk = false)
public class HostMediaController {
}
