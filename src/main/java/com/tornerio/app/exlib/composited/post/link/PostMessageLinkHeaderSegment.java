/*
 * Builds a text-only link-preview header with the source site's title and host. The constructors
 * inflate the layout into this view and cache both text views. Each setter shows its view only
 * when it writes text into it.
 */
package com.tornerio.app.exlib.composited.post.link;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.StringResources;

import java.net.URL;

/**
 * 当链接内没有媒体资源时，使用此segment作为头部，仅显示源网站title、URL
 */
public class PostMessageLinkHeaderSegment extends RelativeLayout {

	private static final String TAG = ELibsLog
			.getLogTag(PostMessageLinkHeaderSegment.class);

	TextView sourceTitleView;
	TextView sourceUrlView;

	public PostMessageLinkHeaderSegment(Context context) {
		this(context, null);
	}

	public PostMessageLinkHeaderSegment(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PostMessageLinkHeaderSegment(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		initViews();
	}

	void initViews() {
		LayoutInflater.from(getContext()).inflate(
				LayoutRes.segment_post_message_link_header, this);

		sourceTitleView = (TextView) findViewById(ResourceIds.id_post_link_header_source_title);
		sourceUrlView = (TextView) findViewById(ResourceIds.id_post_link_header_source_url);
	}

	/**
	 * 设置链接源网站的标题
	 */
	public void setSourceTitle(String title) {
		// A null or empty title changes nothing, so the title view keeps the visibility and text
		// it already had.
		if (!TextUtils.isEmpty(title)) {
			sourceTitleView.setVisibility(View.VISIBLE);
			sourceTitleView.setText(title);
		}
	}

	/**
	 * 设置链接源网站的URL
	 */
	public void setSourceUrl(URL url) {
		// Unlike the title, the URL view is shown on every call. url must not be null.
		sourceUrlView.setVisibility(View.VISIBLE);
		sourceUrlView.setText(getContext().getString(
				StringResources.all_url_from, url.getHost()));
	}

}
