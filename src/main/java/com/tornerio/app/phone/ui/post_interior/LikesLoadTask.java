/*
 * Fetches a post in the background, stores its share link on the fragment, and builds the "liked
 * by" label shown in the fragment's liked status segment. The label is a four-slot String array,
 * and slots the code does not fill stay null. Which slots are filled depends on likes_count, on
 * whether the current user liked the post (likes_self), and on the first other liker in likes.data
 * with a non-empty display name.
 */
package com.tornerio.app.phone.ui.post_interior;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.models.User;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;

import java.util.Iterator;

class LikesLoadTask extends AsyncTask<Void, Void, Post> {
    final PostFragment fragment;

    LikesLoadTask(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Post doInBackground(Void... params) {
        return new ApiClient(fragment.getContext()).getPost(fragment.postId);
    }

    @Override
    protected void onPostExecute(Post p) {
        if (p != null) {
            // pageId is the link that PostInteriorFragment's share, external share and copy-link
            // actions read, so those actions see it only after this task has finished.
            fragment.pageId = p.share_link;
            Log.i(PostFragment.TAG, "onPostExecute: " + fragment.pageId);
            String formedLabel[] = new String[4];

            // A count of zero or less gives only the "none" status in slot 1.
            if (p.likes_count <= 0) {
                formedLabel[1] = fragment.context.getResources().getString(R.string.message_post_interact_status_none);
            } else {
                if (p.likes_count == 1) {
                    if (p.likes_self) {
                        formedLabel[1] = fragment.context.getResources().getString(R.string.message_post_interact_you) + " " + fragment.context.getResources().getString(R.string.message_post_interact_more_liked);
                    } else {
                        // With a single like that is not the current user's, the name comes from
                        // the first entry in likes.data that is not the current user and has a
                        // non-empty display name; if none qualifies, the label falls back to
                        // "none".
                        String _UserName = "";
                        for (User u : p.likes.data) {
                            if (!AppPreferences.isCurrentUser(fragment.context,u.uid)) {
                                if (u.display_name.length() > 0) {
                                    _UserName = u.display_name;
                                    break;
                                }
                            }
                        }
                        if (TextUtils.isEmpty(_UserName)) {
                            formedLabel[1] = fragment.context.getResources().getString(R.string.message_post_interact_status_none);
                        } else {
                            formedLabel[0] = _UserName;
                            formedLabel[1] = " " + fragment.context.getResources().getString(R.string.message_post_interact_one_liked);
                        }
                    }
                } else {
                    Iterator<User> iter = p.likes.data.iterator();
                    String _Secondary = null;

                    // First liker other than the current user that has a display name
                    while (iter.hasNext()) {
                        User _u = iter.next();

                        if (!AppPreferences.isCurrentUser(fragment.context,_u.uid) && !TextUtils.isEmpty(_u.display_name)) {
                            _Secondary = _u.display_name;
                            break;
                        }
                    }

                    String _Primary = "";
                    String _Remaining = "";
                    int _Count=0;
                    // Example: likes_count 2 with likes_self and another liker named A gives
                    // _Primary "you", _Remaining A and _Count 2. With likes_count 5, A is appended
                    // to _Primary instead, _Count is 2, and three likers are left for _Remaining.
                    if(p.likes_self) {
                        _Primary = fragment.context.getString(R.string.message_post_interact_you);
                        _Count=1;
                        if (!TextUtils.isEmpty(_Secondary) && p.likes_count == 2) {
                            _Remaining = _Secondary;
                            _Count=2;

                        }else if(!TextUtils.isEmpty(_Secondary)&&p.likes_count>2){
                            _Primary+= ", "+ _Secondary;
                            _Count=2;
                        }
                    }else if(!TextUtils.isEmpty(_Secondary)){
                        _Primary=_Secondary;
                        _Count=1;
                    }

                    // _Remaining counts likers not already named, using the plural string above
                    // one and the singular string for exactly one; for example, likes_count 4
                    // without likes_self but with a named liker gives _Count 1 and 3 others.
                    if (TextUtils.isEmpty(_Remaining) && p.likes_count > _Count) {
                        if ((p.likes_count - _Count) > 1)
                            _Remaining = fragment.context.getString(R.string.message_post_interact_others, (p.likes_count - _Count));
                        else
                            _Remaining = fragment.context.getString(R.string.message_post_interact_other);
                    }


                    // Four outcomes: nothing to show gives "none"; only a name part or only an
                    // others part puts that part in slot 0 followed by the liked suffix; both
                    // parts fill all four slots as name, "and", others, suffix.
                    if (TextUtils.isEmpty(_Primary) && TextUtils.isEmpty(_Remaining)) {
                        formedLabel[1] = fragment.context.getString(R.string.message_post_interact_status_none);
                    } else if (TextUtils.isEmpty(_Primary) && !TextUtils.isEmpty(_Remaining)) {
                        formedLabel[0] = _Remaining;
                        formedLabel[1] = " " + fragment.context.getString(R.string.message_post_interact_more_liked);
                    } else if (!TextUtils.isEmpty(_Primary) && TextUtils.isEmpty(_Remaining)) {
                        formedLabel[0] = _Primary;
                        formedLabel[1] = " " + fragment.context.getString(R.string.message_post_interact_more_liked);
                    } else {
                        formedLabel[0] = _Primary;
                        formedLabel[1] = " " + fragment.context.getString(R.string.message_post_interact_and) + " ";
                        formedLabel[2] = _Remaining;
                        formedLabel[3] = " " + fragment.context.getString(R.string.message_post_interact_more_liked);
                    }
                }
            }
            // Every non-null post sets the liked icon, even when the label says nobody liked it; a
            // null post leaves the segment unchanged.
            fragment.likedStatusSegment.setStatus(R.drawable.btn_liked, formedLabel);
        }
    }
}
