/*
 * Shows a full-screen pager of images taken from the "MediaList" extra, one image view per entry,
 * starting at "MediaIndex". When "MediaLocal" is true, the image comes from the local path of the
 * local cache entry. Otherwise the remote cache entry's URL is loaded through ImageLoader. An
 * entry with no cache entry leaves a black, empty page. Back empties the pager and finishes.
 */
package com.tornerio.app.phone.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.tornerio.app.phone.Dimens;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.image.ImageLoader;
import com.tornerio.core.cache.ImageCacheEntry;
import com.tornerio.core.cache.ImageCacheManager;
import com.tornerio.core.log.LogLevel;
import com.tornerio.core.log.Logger;
import com.tornerio.core.user.UserManager;
import com.tornerio.libs.view.DTUHorizontalPager;
import com.tornerio.libs.view.DTURecyclableImageView;
import com.tornerio.libs.view.PageChangeListener;

import java.util.List;

public class TORNERIOMediaDetailActivity extends Activity {

    private static final String TAG = TORNERIOMediaDetailActivity.class.getSimpleName();

    List<String> mediaList;
    int mediaIndex;
    String currentUserId;
    boolean isLocal = false;

    int pageCount, currentPage;
    DTUHorizontalPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tornerio_media);

        com.a.a.d.a("INFO_LAST_VIEW", TAG);
        com.a.a.d.a("INFO_LAST_ACTION", "onCreate");

        pageCount = 0;
        currentPage = 0;
        currentUserId = UserManager.getInstance().getUserId();
        mediaList = this.getIntent().getStringArrayListExtra("MediaList");
        // Defaults to 0 when the extra is missing.
        mediaIndex = this.getIntent().getIntExtra("MediaIndex", 0);
        isLocal = this.getIntent().getBooleanExtra("MediaLocal", false);
        // Without a list the activity finishes. The return keeps the pager setup below from
        // reading the null list.
        if (mediaList == null) {
            this.finish();
            return;
        }

        pageCount = mediaList.size();

        pager = (DTUHorizontalPager) findViewById(R.id.id_tornerio_media_pager);
        pager.setOnPageChangeListener(pageChangeListener);
        int index = 0;
        for (String iterator : mediaList) {
            Log.i(TAG, "get media: " + iterator);

            DTURecyclableImageView imageView = new DTURecyclableImageView(TORNERIOMediaDetailActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(clickListener);
            imageView.setBackgroundColor(TORNERIOMediaDetailActivity.this.getResources().getColor(R.color.black));
            // The view is added before getChildAt(index) reads it back. As long as the pager holds
            // only views added by this loop, the child index matches the list index.
            pager.addView(imageView);

            if (index < pageCount) {

                DTURecyclableImageView childView = (DTURecyclableImageView) pager.getChildAt(index);

                String mediaUrl = mediaList.get(index);
                if (isLocal) {
                    ImageCacheEntry cacheRecord = ImageCacheManager.getInstance().getLocalEntry(mediaUrl, false);
                    if (cacheRecord != null) {                        
                        // The local image is requested at the full screen width and height.
                        com.b.a.ae.a(this).a(cacheRecord.media.localPath).a(Dimens.screenWidth, Dimens.screenHeight).d().a(childView);
                    }
                } else {
                    
                    ImageCacheEntry cacheRecord = ImageCacheManager.getInstance().getRemoteEntry(mediaUrl, false);
                    if (cacheRecord != null) {
                        
                        if(cacheRecord != null && cacheRecord.media.remoteUrl != null) {
                            ImageLoader.load(this, cacheRecord.media.remoteUrl, childView, Dimens.screenWidth);
                        }
                    }
                }
            }
            index++;
        }

        // The listener is also called directly for the starting index, in addition to whatever the
        // pager reports itself.
        pager.setCurrentPage(mediaIndex);
        pageChangeListener.onPageChanged(mediaIndex);
        pager.invalidate();
    }

    @Override
    public void onBackPressed() {
        LogLevel logLevel = LogLevel.APP;
        Logger.info(TAG, "onBackPressed()");
        
        // The image views are removed before finishing.
        pager.removeAllViews();
        finish();
        System.gc();
    }

    /**
     * Field initializers run before onCreate, so both listeners exist when onCreate hands them to
     * the pager and image views.
     */
    View.OnClickListener clickListener = new MediaClickListener(this);

    private PageChangeListener pageChangeListener = new MediaPageListener(this);

}
