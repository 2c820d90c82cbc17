package com.tornerio.app.phone.ui.post_interior;

import com.tornerio.app.core.models.Media;
import com.tornerio.app.core.request.groups.BaseApiResponse;
import com.tornerio.app.core.request.groups.Nextable;
import com.tornerio.app.phone.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Raw Callback: success casts the result to the related-media response type before use.
 */
class PostFragment$2 implements Callback {
	final PostFragment fragment;

	PostFragment$2(PostFragment postfragment) {
		fragment = postfragment;
	}

	public void failure(RetrofitError retrofiterror) {
	}

	public void showRelatedMedia(
			BaseApiResponse<Nextable<Media>> baseapiresponse, Response response) {
		// Non-empty results fill a grid; an empty list only hides the title.
		if (baseapiresponse.result.data.size() > 0) {
			// Three spans; orientation 1 is StaggeredGridLayoutManager.VERTICAL.
			PostFragment$2$1 staggeredgridlayoutmanager = new PostFragment$2$1(this, 3, 1);
			fragment.relatedPhotosView.setLayoutManager(staggeredgridlayoutmanager);
			fragment.relatedPhotosView.setAdapter(new RelatedMediaAdapter(
					fragment, baseapiresponse.result));
			fragment.relatedPhotosView.setBackgroundColor(fragment.getResources().getColor(
					R.color.base_app_background));
			// Right and bottom padding pair with the top and left item offsets from PostFragment$1
			// to give equal spacing on all sides.
			fragment.relatedPhotosView
					.setPadding(
							0,
							0,
							fragment.getResources()
									.getDimensionPixelOffset(
											R.dimen.post_fragment_related_view_padding),
							fragment.getResources()
									.getDimensionPixelOffset(
											R.dimen.post_fragment_related_view_padding));
			// The Boolean tag is set only when related items were shown.
			fragment.relatedPhotosView.setTag(new Boolean(true));
		} else {
			// 8 is View.GONE.
			fragment.relatedPhotosTitle.setVisibility(8);
		}
	}

	public void success(Object obj, Response response) {
		showRelatedMedia((BaseApiResponse<Nextable<Media>>) obj, response);
	}
}
