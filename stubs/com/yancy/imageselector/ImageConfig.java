// Stand-in for the image selector library (com.yancy.imageselector, not served): what the
// selector is asked for (one or several pictures, at most how many, where camera shots go).
// The colours and crop settings are taken as given.
package com.yancy.imageselector;

import java.io.Serializable;

public class ImageConfig implements Serializable {
    final ImageLoader loader;
    final boolean multiSelect;
    final int maxSize;
    final String filePath;

    private ImageConfig(Builder builder) {
        loader = builder.loader;
        multiSelect = builder.multiSelect;
        maxSize = builder.maxSize;
        filePath = builder.filePath;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean multiSelect;
        private int maxSize = 9;
        private String filePath = "/temp/pictures";

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        /**
         * Here the four colour setters, showCamera and both crop calls return the builder
         * unchanged, while the library's builder records them for its own picker screen.
         */
        public Builder steepToolBarColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            return this;
        }

        public Builder titleTextColor(int color) {
            return this;
        }

        public Builder mutiSelect() {
            multiSelect = true;
            return this;
        }

        public Builder singleSelect() {
            multiSelect = false;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder showCamera() {
            return this;
        }

        public Builder crop() {
            return this;
        }

        public Builder crop(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
