/*
 * Builds a link-preview header that shows a media image on top with the source site's title and
 * host below it. Each constructor funnels into the three-argument one, which inflates the layout
 * into this view and caches the child views. Callers load an image into the view returned by
 * getHeaderPhotoView, fill in the title and URL, and can hide the title/URL block as one unit.
 */
package com.tornerio.app.exlib.composited.post.link;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.StringResources;

import java.net.URL;

/**
 * 当链接内带有媒体时，使用以媒体为头图的头部view，并在头图下方显示标题、url
 */
public class PostMediaLinkHeaderSegment extends RelativeLayout {

	private static final String TAG = ELibsLog.getLogTag(PostMediaLinkHeaderSegment.class);

	ImageView headerPhotoView;
	LinearLayout sourceMaskView;
	TextView sourceTitleView;
	TextView sourceUrlView;

	public PostMediaLinkHeaderSegment(Context context) {
		this(context, null);
	}

	public PostMediaLinkHeaderSegment(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PostMediaLinkHeaderSegment(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		// Runs inside the constructor, so every setter can use the cached child views from the
		// first call.
		initViews();
	}

	void initViews() {
		// Inflating with this as the root attaches the layout's views as children, which is why
		// findViewById below can find them.
		LayoutInflater.from(getContext()).inflate(LayoutRes.segment_post_media_link_header, this);

		headerPhotoView = (ImageView) findViewById(ResourceIds.id_post_link_header_photo);
		sourceMaskView = (LinearLayout) findViewById(ResourceIds.id_post_link_header_source_mask);
		sourceTitleView = (TextView) findViewById(ResourceIds.id_post_link_header_source_title);
		sourceUrlView = (TextView) findViewById(ResourceIds.id_post_link_header_source_url);
	}

	/**
	 * 获取头图photo view
	 */
	public ImageView getHeaderPhotoView() {
		return headerPhotoView;
	}

	/**
	 * 设置来源网站标题
	 */
	public void setSourceTitle(String title) {
		sourceTitleView.setText(title);
	}

	/**
	 * 设置来源网站url
	 */
	public void setSourceUrl(URL url) {
		sourceUrlView.setText(getContext().getString(StringResources.all_url_from, url.getHost()));
	}

	/**
	 * 设置源网站标题、URL区块的visibility
	 */
	public void setSourceMaskVisibility(int visibility) {
		// Takes View.VISIBLE, View.INVISIBLE or View.GONE and applies it to the title and URL
		// together.
		sourceMaskView.setVisibility(visibility);
	}

}
