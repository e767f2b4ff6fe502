// Stand-in for com.yancy.gallerypick (not served): the picker's settings.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub's picker reads only multiSelect and the callback; the library also applies the camera,
 * crop, image loader, provider, path list and file path settings.
 */
public class GalleryConfig {
    ImageLoader imageLoader;
    IHandlerCallBack iHandlerCallBack;
    String provider;
    List<String> pathList = new ArrayList<>();
    boolean showCamera;
    boolean crop;
    String filePath;
    boolean multiSelect;

    public IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public static class Builder {
        private final GalleryConfig config = new GalleryConfig();

        public Builder imageLoader(ImageLoader imageLoader) {
            config.imageLoader = imageLoader;
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack callBack) {
            config.iHandlerCallBack = callBack;
            return this;
        }

        public Builder provider(String provider) {
            config.provider = provider;
            return this;
        }

        public Builder pathList(List<String> pathList) {
            config.pathList = pathList;
            return this;
        }

        public Builder isShowCamera(boolean showCamera) {
            config.showCamera = showCamera;
            return this;
        }

        public Builder crop(boolean crop) {
            config.crop = crop;
            return this;
        }

        public Builder filePath(String filePath) {
            config.filePath = filePath;
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
