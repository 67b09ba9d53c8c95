/*
 * Robolectric tests for the app's data-binding layouts. The first test inflates every file under
 * src/main/res/layout and checks that each public view or nested-binding field of a binding was
 * found. It then binds sample data and checks that the number of distinct binding classes equals
 * the number of entries in the databinding source directory. The second test checks that the login
 * layout moves text both ways between its EditTexts and UserInput's observables.
 */
package com.liulishuo.phoenix.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.login.UserInput;
import com.liulishuo.phoenix.ui.result.strip.ListStrip;
import com.liulishuo.phoenix.ui.result.strip.TextPairStrip;
import com.liulishuo.phoenix.ui.result.strip.TextStrip;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each bound layout finds its views, and a changed observable reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Wrapping the application in AppTheme lets the theme attributes used in the layouts resolve
     * during inflation.
     */
    private final LayoutInflater inflater =
            LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));

    @Test
    public void everyBoundLayoutFindsItsViewsAndBinds() throws Exception {
        Set<Class<?>> bindings = new HashSet<>();
        // The path is relative, so the test needs the module directory as its working directory.
        // If that directory is missing, list() returns null and the loop throws.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            // Each file name without ".xml" must match an R.layout field, otherwise getField
            // throws.
            int layout = R.layout.class.getField(name).getInt(null);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(app), false);
            // A null binding means the layout is plain. Its root must then not carry the tag a
            // bound root gets, for example "layout/activity_login_0" for activity_login.
            if (binding == null) {
                Object tag = inflater.inflate(layout, new FrameLayout(app), false).getTag();
                assertEquals(name, false, ("layout/" + name + "_0").equals(tag));
                continue;
            }
            bindings.add(binding.getClass());
            for (Field field : binding.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())
                        && (View.class.isAssignableFrom(field.getType())
                        || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
            // a list row gets its item before its first binding
            if (binding instanceof StripBiColumnTextFormRowBinding) {
                ((StripBiColumnTextFormRowBinding) binding).setStrip(
                        new ListStrip(true, Collections.singletonList("a"), Collections.<String>emptyList()));
            } else if (binding instanceof StripBiColumnTitleBinding) {
                ((StripBiColumnTitleBinding) binding).setStripTitle(new TextPairStrip("a", "b"));
            } else if (binding instanceof StripCircleDotTextBinding) {
                ((StripCircleDotTextBinding) binding).setStripText(new TextStrip("a"));
            }
            // executePendingBindings runs the binding expressions now rather than on the next
            // frame, so a failing expression throws inside this test.
            binding.executePendingBindings();
        }
        // one layout for each binding class of the app
        assertEquals(new File("src/main/java/com/liulishuo/phoenix/databinding").list().length,
                bindings.size());
    }

    @Test
    public void loginTextFollowsItsObservableFieldsBothWays() {
        LoginBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false);
        UserInput input = new UserInput();
        binding.setViewModel(input);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(binding.getRoot());

        // a change is bound on the next frame
        input.account.set("13800000001");
        // Idling the main looper runs the frame that applies the pending binding. Without it, the
        // EditText could still hold its earlier text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13800000001", binding.mobileInput.getText().toString());

        binding.passwordInput.setText("123456");
        assertEquals("123456", input.password.get());
    }
}
