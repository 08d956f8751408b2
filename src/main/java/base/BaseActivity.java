package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's activities. The subclasses use only the AppCompatActivity API.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
