/*
 * Shows one topic's summary: a header of up to three of the topic's walls, each with follow
 * controls, and a "more" link, placed above a paged list of the topic's posts. onCreate reads the
 * topic from the "topic" argument. onViewCreated and requestPage both read the topic's id, so that
 * argument must be present. onViewCreated starts an asynchronous walls request, and its success
 * callback adds the header views to listView. Posts come in through the requestPage and
 * consumePage overrides of BasePostListFragment. The host activity must implement
 * TrendingTopicSummaryCallback; onAttach enforces this, and the host gets onTopicSelected when
 * "more" is tapped.
 */
package com.tornerio.app.phone.ui.topic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.models.Topic;
import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.request.groups.BaseApiResponse;
import com.tornerio.app.core.request.groups.Nextable;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.widget.SectionMore;
import com.tornerio.app.exlib.widget.SectionTitleView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.tasks.FollowTask;
import com.tornerio.app.phone.ui.preview.WallPreviewView;
import com.tornerio.app.phone.ui.pagelist.BasePostListFragment;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TrendingTopicSummaryFragment extends BasePostListFragment {
    static final String TAG = ELibsLog.getLogTag(TrendingTopicSummaryFragment.class);

    /**
     * Host activity, set in onAttach; the "more" link calls onTopicSelected on it.
     */
    TrendingTopicSummaryCallback callback;
    /**
     * Topic from the "topic" argument; onViewCreated and requestPage read its id.
     */
    Topic topic;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the callback makes attachment fail with an explicit
        // message.
        try {
            this.callback = (TrendingTopicSummaryCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement TrendingTopicSummaryFragment.Callback");
        }
    }

   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a Topic under "topic"; if the fragment has no arguments at all,
        // this line throws.
        topic = (Topic) this.getArguments().get("topic");
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setBackgroundColor(getResources().getColor(R.color.base_app_background));
        ApiClient apiClient = new ApiClient(getContext());
        // The header is built only when this asynchronous response arrives, so it is added after
        // the view already exists.
        apiClient.getTopicWalls(topic.id, 0, new Callback<BaseApiResponse<Nextable<Wall>>>() {
            @Override
            public void success(BaseApiResponse<Nextable<Wall>> baseApiResponse, Response response) {
                // The response can arrive after the fragment is detached or its view is gone;
                // building header views then would have no context or list to use.
                if (getContext() == null || getView() == null) {
                    return;
                }
                onWallsLoaded(baseApiResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {

            }

            // Shows up to three walls of the topic above the posts.
            public void onWallsLoaded(BaseApiResponse<Nextable<Wall>> baseApiResponse, Response response) {
                // When the list is null or empty, no title or wall views are added, but the
                // SectionMore below is still added, hidden.
                if (baseApiResponse.result.data != null && baseApiResponse.result.data.size() > 0) {

                    SectionTitleView sectionTitleView = new SectionTitleView(getContext());
                    sectionTitleView.setTitleText(R.string.section_title_find_your_communities);
                    listView.addHeaderView(sectionTitleView);

                    // The i != 3 test caps the header at three walls: with 5 walls, indices 0, 1
                    // and 2 are shown.
                    for (int i = 0; i < baseApiResponse.result.data.size() && i != 3; i++) {
                        final WallPreviewView wallView = new WallPreviewView(getContext());
                        wallView.setWall(baseApiResponse.result.data.get(i));
                        // The tag holds the wall ID, which wallClickListener reads to open the
                        // wall.
                        wallView.setTag(baseApiResponse.result.data.get(i).getID());
                        wallView.setOnClickListener(wallClickListener);
                        // Handles a tap while the wall is followed, so it asks for confirmation
                        // before unfollowing; a clicked view with no Wall tag ignores the tap.
                        wallView.setWallFollowStateOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Wall wall = (Wall) v.getTag();
                                if (wall != null) {
                                    // The confirmation message names the wall, and only the
                                    // positive button changes anything.
                                    new AlertDialog.Builder(context).setMessage(getString(R.string.message_confirm_Unfollow, wall.title))
                                            .setPositiveButton(R.string.label_global_yes, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // A second confirm, from a dialog opened before
                                                    // the first one was confirmed, finds the wall
                                                    // already unfollowed and does nothing.
                                                    if (!wall.is_following) {
                                                        return;
                                                    }
                                                    // Flips is_following from true to false, redraws the
                                                    // button at once, then sends the new state.
                                                    wall.is_following = !wall.is_following;
                                                    wallView.refreshFollowState();
                                                    // The thread-pool executor lets this follow request
                                                    // run alongside other AsyncTasks instead of queuing
                                                    // behind them.
                                                    new FollowTask(context, "wall", wall.getID(), wall.is_following).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                                    Log.i(TAG, "Follow wall: (" + wall.getID() + "," + wall.title + ") state:" + wall.is_following);
                                                }
                                            })
                                            .setNegativeButton(R.string.label_global_cancel, null)
                                            .show();
                                }
                            }
                        });
                        // Handles a tap while the wall is not followed: it follows at once, with
                        // no dialog, flipping is_following to whatever the opposite of its current
                        // value is.
                        wallView.setWallFollowStateOffClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Wall wall = (Wall) v.getTag();
                                if (wall != null) {
                                    wall.is_following = !wall.is_following;
                                    wallView.refreshFollowState();
                                    new FollowTask(context, "wall", wall.getID(), wall.is_following).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                    Log.i(TAG, "Follow wall: (" + wall.getID() + "," + wall.title + ") state:" + wall.is_following);
                                }
                            }
                        });
                        listView.addHeaderView(wallView);
                    }
                }
                // The more section is added in every case, so the header order is always title and
                // walls (if any), then this section.
                SectionMore sectionMore = new SectionMore(getContext());
                // The link is offered only when there are more walls than the three shown: 4 walls
                // shows 3 plus "more", while 3 walls hides it.
                if (baseApiResponse.result.data != null && baseApiResponse.result.data.size() > 3) {
                    sectionMore.setMoreClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The host receives the topic and opens its full wall list.
                            callback.onTopicSelected(topic);

                        }
                    });
                } else {
                    // With three walls or fewer, the listener is cleared and the section is
                    // hidden, though it stays in the header.
                    sectionMore.setMoreClickListener(null);
                    sectionMore.setMoreVisibility(View.GONE);
                }
                listView.addHeaderView(sectionMore);
            }
        });
    }

    /**
     * Reads the wall ID string that onWallsLoaded stores in the tag and opens that wall through a
     * view intent; a null or empty tag is ignored.
     */
    final View.OnClickListener wallClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String wallID = (String) view.getTag();
            if (!TextUtils.isEmpty(wallID)) {
                startActivity(new Intent(Intent.ACTION_VIEW, WallUris.buildWallUri(wallID)));
            }
        }
    };

    @Override
    protected Bundle requestPage(String cursor) {
        // The context used here belongs to the base fragment.
        ApiClient apiClient = new ApiClient(context);
        // The cursor must be a decimal integer string; a null or non-numeric cursor makes
        // Integer.valueOf throw NumberFormatException.
        return apiClient.requestTopicPosts(topic.id, Integer.valueOf(cursor));
    }

    @Override
    protected void consumePage(Bundle bundle) {
        // Pages whose bundle has no "posts" entry, or whose post list is null or empty, add
        // nothing.
        List<Post> posts;
        if (bundle.containsKey("posts")) {
            posts = bundle.getParcelableArrayList("posts");

            if (posts != null && posts.size() > 0) {
                // When nextCursor is "0" in any letter case, the page's first post goes to
                // addFooterItem and is also passed to addPost in the loop below.
                if (nextCursor.equalsIgnoreCase("0")) {
                    Post footerPost = posts.get(0);
                    addFooterItem(footerPost);
                }
                for (Post post : posts) {
                    addPost(post);
                }
            }
        }
    }
}
