package com.facebook.share.model;

import android.net.Uri;

/**
 * Stand-in for the Facebook SDK's ShareLinkContent (not the real SDK): a shared link.
 */
public final class ShareLinkContent extends ShareContent {

    private ShareLinkContent() {
    }

    public static final class Builder {

        public Builder setContentUrl(Uri contentUrl) {
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent();
        }
    }
}
