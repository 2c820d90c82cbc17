package com.tornerio.app.phone.ui;

import static com.tornerio.app.TestSupport.context;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.widget.DialogColumnView;

import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stubs.server.StubServer;

/** What the posts area's screen tests share: a signed-in user past the tutorial, finding views by text, layout passes. */
public final class PostsTestSupport {

	private PostsTestSupport() {
	}

	/** Signs in as me@example.com with the tutorial seen; returns the user id. */
	public static long signIn(StubServer server) {
		AppPreferences.setTutorialVersion(context(), 201512);
		return TestSupport.signIn(server, "me@example.com");
	}

	/** Lets the main looper's clock run, so pending layout passes and transactions happen. */
	public static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The shown TextView under view whose text is text, or null. */
	public static View find(View view, String text) {
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The nearest view of type around view (view itself or a parent). */
	public static <T extends View> T around(View view, Class<T> type) {
		while (!type.isInstance(view)) {
			view = (View) view.getParent();
		}
		return type.cast(view);
	}

	/** Taps the option titled title in the bottom menu last opened. */
	public static void choose(String title) {
		around(find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), title), DialogColumnView.class).performClick();
	}
}
