/*
 * Reuses the post-creation form to edit an existing post. onCreate takes the wall and post from
 * the "default_wall" and "default_post" arguments, which LoadPostTask supplies. refreshMedia is
 * made empty. Each onResume instead rebuilds the media strip from the post's existing media links,
 * with one square Picasso thumbnail per item.
 */
package com.tornerio.app.phone.ui.edit_post;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tornerio.app.core.models.Media;
import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.models.Wall;
import com.tornerio.app.phone.ui.create_post.CreatePostFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EditPostFragment extends CreatePostFragment {
	private static final String TAG = LogUtils.getTagName(EditPostFragment.class);

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (getArguments() != null) {
            wall = getArguments().getParcelable("default_wall");
            // onResume reads post.medias directly, so post must be non-null by the time the
            // fragment resumes.
            post = getArguments().getParcelable("default_post");
        }
    }
	
	@Override 
	public void refreshMedia() {
        // Does nothing, so the media strip shows only the thumbnails that onResume builds from the
        // post.
        return;
    }

    @Override 
    public void onResume() {
        super.onResume();
        final List<Media> medias = post.medias;
        // With no media, the container is left untouched.
        if (mediaContainer != null && 
                medias != null && medias.size() > 0) {
            
            // Cleared first so that repeated resumes do not stack duplicate thumbnails.
            mediaContainer.removeAllViews();

            // One square params object of thumbSize is shared by every thumbnail.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbSize, thumbSize);
            // The margin is 10 times the display density; at density 2.0 that gives a 20 px left
            // margin.
            final float paddingPx = 10 * AppHelper.getDisplayDensity(getActivity());
            params.leftMargin = (int) paddingPx;
            
            ImageView imgView = null;
            for (Media media : medias) {
                final String url = media.link;
                imgView = new ImageView(getActivity());
                imgView.setLayoutParams(params);
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The suffix "?size=qs" is appended to every media link as it stands.
                Picasso
                        .with(getActivity())
                        .load(url+"?size=qs")
                        .resize(thumbSize,thumbSize)
                        .centerCrop()
                        .tag(this)
                        .into(imgView);

                mediaContainer.addView(imgView);
            }
        }
        
    }
}
