package com.tornerio.app.phone.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.provider.UserUris;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the Me area's tests share: opening a profile, and reading list rows, shown text and intent targets. */
public final class Screens {

	private Screens() {
	}

	/** Opens a profile through ACTION_VIEW on the user's provider URI, as the app's taps do. */
	public static UserActivity profile(long uid) {
		Intent view = new Intent(Intent.ACTION_VIEW, UserUris.buildUserUri(String.valueOf(uid)));
		return Robolectric.buildActivity(UserActivity.class, view.setClass(TestSupport.context(), UserActivity.class)).setup().get();
	}

	/** Lays the list out (tall enough to show every row, which also asks for the next page) until done holds. */
	public static void layoutUntil(ListView list, BooleanSupplier done) {
		TestSupport.idleUntil(() -> {
			list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 1080, 50000);
			return done.getAsBoolean();
		});
	}

	/** Lays the list out until it shows count rows of the given view class; returns them. */
	public static <T extends View> List<T> rows(ListView list, Class<T> type, int count) {
		List<T> rows = new ArrayList<>();
		layoutUntil(list, () -> {
			rows.clear();
			for (int i = 0; i < list.getChildCount(); i++) {
				if (type.isInstance(list.getChildAt(i))) rows.add(type.cast(list.getChildAt(i)));
			}
			return rows.size() == count;
		});
		return rows;
	}

	/** Lays the list out until its rows show the given text. */
	public static void showing(ListView list, String shown) {
		layoutUntil(list, () -> text(list).contains(shown));
	}

	/** The texts of the view and its descendants, each followed by "|". */
	public static String text(View view) {
		StringBuilder sb = new StringBuilder();
		if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(text(((ViewGroup) view).getChildAt(i)));
		}
		return sb.toString();
	}

	/** The activity class an app intent resolves to, its content type resolved as Android does. */
	public static String target(Context context, Intent intent) {
		if (intent.getComponent() != null) return intent.getComponent().getClassName();
		Intent resolved = new Intent(intent).setDataAndType(intent.getData(), intent.resolveType(context));
		ResolveInfo info = context.getPackageManager().resolveActivity(resolved, 0);
		return info == null ? null : info.activityInfo.name;
	}
}
