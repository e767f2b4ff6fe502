/*
 * Holds the data for one menu entry, filled only through the nested Builder. The Builder writes
 * the private fields of a single instance and returns that same object from build(). Getters
 * return the fields as set. getIcon resolves the stored resource id against the application
 * context on each call, so the item holds no Drawable field, which could not be serialized.
 */
package com.normetix.common.adapter.item;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.normetix.base.application.NormetixApp;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One entry of a grid or list menu: title, icon, the route it opens (with its extras or a single
 * parameter) and how it shows. Serializable: the settings entry hands a list of items to its page.
 */
public class CommonGridItem implements Serializable {
    private String itemTitle;
    private String subTitle;
    /**
     * 0 means no icon; getIcon returns null for it.
     */
    private int iconResId;
    private String routerConfig;
    private String parameter;
    /**
     * Values are held by reference, and serializing the item needs every value to be serializable.
     */
    private HashMap<String, Object> extraParameter;
    private int showType;
    private String titleForSensor;
    private boolean isNeedLogin;
    private boolean isNew;
    /**
     * Visible unless the builder turns it off.
     */
    private boolean isVisible = true;
    private boolean showDivider;

    public String getItemTitle() {
        return itemTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /** The icon, or null when the item has none. */
    public Drawable getIcon() {
        // 0 is checked first because it is never a valid resource id.
        return iconResId == 0 ? null
                : ContextCompat.getDrawable(NormetixApp.getAppComponent().getApplication(), iconResId);
    }

    public boolean isVisible() {
        return isVisible;
    }

    public String getRouterConfig() {
        return routerConfig;
    }

    public String getParameter() {
        return parameter;
    }

    public HashMap<String, Object> getExtraParameter() {
        return extraParameter;
    }

    public int getShowType() {
        return showType;
    }

    public String getTitleForSensor() {
        return titleForSensor;
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public boolean isNew() {
        return isNew;
    }

    /** Whether a line follows the item. */
    public boolean isShowDivider() {
        return showDivider;
    }

    /**
     * Each builder wraps one item, created together with the builder; each setter changes that
     * item in place.
     */
    public static class Builder<T extends CommonGridItem> {
        /**
         * Because this item is made only once, calling build twice returns the same object, and a
         * setter called after build still changes the returned item.
         */
        private final CommonGridItem item = new CommonGridItem();

        public Builder<T> setTitle(String title) {
            item.itemTitle = title;
            return this;
        }

        public Builder<T> setIconResId(int iconResId) {
            item.iconResId = iconResId;
            return this;
        }

        public Builder<T> setRouterConfig(String routerConfig) {
            item.routerConfig = routerConfig;
            return this;
        }

        public Builder<T> setParameter(String parameter) {
            item.parameter = parameter;
            return this;
        }

        public Builder<T> setExtraParameter(HashMap<String, Object> extraParameter) {
            item.extraParameter = extraParameter;
            return this;
        }

        public Builder<T> setShowType(int showType) {
            item.showType = showType;
            return this;
        }

        public Builder<T> setTitleForSensor(String titleForSensor) {
            item.titleForSensor = titleForSensor;
            return this;
        }

        public Builder<T> setIsNeedLogin(boolean isNeedLogin) {
            item.isNeedLogin = isNeedLogin;
            return this;
        }

        public Builder<T> setIsNew(boolean isNew) {
            item.isNew = isNew;
            return this;
        }

        public Builder<T> setIsVisible(boolean isVisible) {
            item.isVisible = isVisible;
            return this;
        }

        /**
         * Despite the getter-like name, this sets showDivider.
         */
        public Builder<T> isShowDivider(boolean showDivider) {
            item.showDivider = showDivider;
            return this;
        }

        public CommonGridItem build() {
            return item;
        }
    }
}
