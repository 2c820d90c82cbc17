/*
 * Pages through a user's notifications in a list fragment. It implements the paging hooks: item
 * key, item view creation, binding, page request and page consumption. One item-click listener and
 * one avatar listener are shared by every row. Each row's data travels in view tags: the
 * UserActivity on the row and the sender id on the avatar. Binding builds a message with bold
 * clickable tag spans that open users, walls or posts, and loads a circular avatar.
 */
package com.tornerio.app.phone.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import com.tornerio.app.core.models.Tag;
import com.tornerio.app.core.models.UserActivity;
import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.exlib.composited.user.NotificationView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.list.PagedListFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.CircleTransformation;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class UserActivityAdapter extends PagedListFragment {

    @SuppressWarnings("unused")
    private static final String TAG = LogUtils.getTagName(UserActivityAdapter.class);

    /**
     * Both listeners are created once per fragment and reused for every row view.
     */
    View.OnClickListener itemClickListener = new ItemClickListener(this);

    View.OnClickListener avatarClickListener = new AvatarClickListener(this);

    @Override
    protected long getItemKey(Object item) {
        // Parses the string ID as a long. A non-numeric ID throws NumberFormatException.
        return getActivityId((UserActivity) item);
    }

    @Override
    protected void bindItem(Object item, View view) {
        bindActivity((UserActivity) item, (NotificationView) view);
    }

    @Override
    protected View createItemView() {
        return createNotificationView();
    }

    @Override
    protected Bundle requestPage() {
        // Asks for the page after nextCursor, which is held by the paging base class.
        return new ApiClient(context).withCursor(nextCursor);
    }

    @Override
    protected void consumePage(Bundle page) {
        // A page without an "activities" key, or with a null list, adds no items.
        if (page.containsKey("activities")) {
            ArrayList activities = page.getParcelableArrayList("activities");
            if (activities != null) {
                items.addAll(activities);
            }
        }
    }

    protected long getActivityId(UserActivity userActivity) {
        return Long.valueOf(userActivity.getID());
    }

    protected NotificationView createNotificationView() {
        NotificationView view = new NotificationView(context);

        // Tags start null so the listeners ignore taps until bindActivity sets real data.
        view.setTag(null);
        view.setOnClickListener(itemClickListener);

        view.getUserImageView().setTag(null);
        view.getUserImageView().setOnClickListener(avatarClickListener);

        return view;
    }

    protected void bindActivity(UserActivity userActivity, NotificationView itemView) {
        // The tag must be set here, because ItemClickListener reads the UserActivity from it.
        itemView.setTag(userActivity);

        itemView.setReadState(userActivity.status == 1);

        // Relative time is measured from the current clock at bind time and is not refreshed until
        // the row is bound again.
        itemView.setActivityInfo(AppHelper.formatRelativeTime(userActivity.mtime, System.currentTimeMillis()));

        final SpannableString source = new SpannableString(userActivity.data.message);
        if (userActivity.data.tags != null) {
            // Each tag's offset and length must fall inside the message, or setSpan throws
            // IndexOutOfBoundsException.
            for (final Tag tag : userActivity.data.tags) {

                BoldClickableSpan span = new BoldClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = null;
                        // Type matching ignores case. A type other than user, wall or post opens
                        // nothing.
                        if (tag.type.equalsIgnoreCase("user")) {
                            intent = new Intent(Intent.ACTION_VIEW, UserUris.buildUserUri(tag.id));
                        } else if (tag.type.equalsIgnoreCase("wall")) {
                            intent = new Intent(Intent.ACTION_VIEW, WallUris.buildWallUri(tag.id));
                        } else if (tag.type.equalsIgnoreCase("post")) {
                            intent = new Intent(Intent.ACTION_VIEW, PostUris.buildPostUri(tag.id));
                        }

                        if (intent != null) {
                            // The raw tag id is also passed as EXTRA_ID next to the URI, for the
                            // screen that opens.
                            intent.putExtra("EXTRA_ID", tag.id);
                            startActivity(intent);
                        }
                    }
                };
                source.setSpan(span, tag.offset, tag.offset + tag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Clicks on the rest of the message are passed on to the item view
        source.setSpan(new NoOpClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((View) widget.getParent().getParent()).performClick();
            }
        }, 0, userActivity.data.message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        itemView.setActivityMessage(source);

        itemView.getUserImageView().setTag(userActivity.from_uid);
        // NO_CACHE skips the memory cache, so the avatar is fetched again on each bind. Tagging
        // with this fragment groups the requests so they can be paused or cancelled together.
        Picasso.with(context)
                .load(UserUris.getProfileUrl(userActivity.from_uid))
                .memoryPolicy(MemoryPolicy.NO_CACHE).fit().centerCrop()
                .placeholder(R.drawable.all_user_avatar_placeholder_256dp)
                .transform(new CircleTransformation())
                .tag(this)
                .into(itemView.getUserImageView());
    }
}
