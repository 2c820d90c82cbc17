package com.tornerio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command's host (stubs/start): opens the app's launcher activity under Robolectric, as
 * a device would on a tap of the app icon, against the server named by -Dtornerio.server. While a
 * screen redirects (starts another and finishes) the started one is opened next. It then prints what
 * the screen shows and writes a PNG of it to target/start-screen.png. Not part of the test suite
 * (surefire excludes it); run it with -Dtest=StartLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

	@Test
	public void start() throws Exception {
		StringWriter text = new StringWriter();
		PrintWriter out = new PrintWriter(text);
		Context context = RuntimeEnvironment.getApplication();
		out.println("server:   " + System.getProperty("tornerio.server"));

		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = null;
		Intent next = null;
		for (int hop = 0; hop < 5 && intent != null; hop++) {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
			shadowOf(Looper.getMainLooper()).idle();
			activity = controller.get();
			next = shadowOf(activity).getNextStartedActivity();
			if (!activity.isFinishing() || next == null) {
				break;
			}
			out.println("opened:   " + screen.getName() + " (finished; it started " + next.getComponent().getClassName() + ")");
			intent = next;
			next = null;
		}

		out.println("screen:   " + activity.getClass().getName());
		View root = activity.getWindow().getDecorView();
		printTexts(root, out);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			out.println("dialog:");
			printTexts(dialog.getWindow().getDecorView(), out);
		}
		out.println("next started activity: " + (next == null ? "none" : next.getComponent().getClassName()));
		out.println("png:      " + writePng(root));
		out.flush();

		System.out.print(text);
		try (OutputStream file = new FileOutputStream("target/start-screen.txt")) {
			file.write(text.toString().getBytes("UTF-8"));
		}
	}

	/** The text of every TextView on screen (buttons and fields included), in layout order. */
	private static void printTexts(View view, PrintWriter out) {
		if (!view.isShown()) {
			return;
		}
		// A pager keeps its neighbour pages laid out beside the screen: those are not shown.
		if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
			CharSequence shown = ((TextView) view).getText();
			if (shown.length() == 0) {
				shown = ((TextView) view).getHint();
			}
			if (shown != null && shown.length() > 0) {
				out.println("  text:   " + shown);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i), out);
			}
		}
	}

	/** Draws the window into target/start-screen.png; a graphics mode that cannot draw is reported. */
	private static String writePng(View root) {
		try {
			if (root.getWidth() == 0 || root.getHeight() == 0) {
				return "none (the window has no size)";
			}
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File("target/start-screen.png");
			try (OutputStream png = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
			}
			return file.getPath() + " (" + root.getWidth() + "x" + root.getHeight() + ")";
		} catch (Throwable t) {
			return "none (" + t + ")";
		}
	}
}
