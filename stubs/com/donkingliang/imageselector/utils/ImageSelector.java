// Stand-in for donkingliang's ImageSelector (not served): start() opens the system image picker
// (ACTION_GET_CONTENT image/*, several images unless single); the chosen Uris come back in the
// result intent's getData()/getClipData(). Camera, count limit and preview are the picker's own.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean single;

        public Builder useCamera(boolean use) {
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public Builder setMaxSelectCount(int count) {
            return this;
        }

        public Builder canPreview(boolean preview) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single), requestCode);
        }
    }
}
