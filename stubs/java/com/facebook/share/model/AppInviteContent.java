package com.facebook.share.model;

/**
 * Stand-in for the Facebook SDK's AppInviteContent (not the real SDK): an app invite's link and
 * preview image.
 */
public final class AppInviteContent {

    private AppInviteContent() {
    }

    public static class Builder {

        public Builder setApplinkUrl(String applinkUrl) {
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent();
        }
    }
}
