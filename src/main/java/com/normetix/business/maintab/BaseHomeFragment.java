package com.normetix.business.maintab;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;

import com.normetix.base.view.BaseFragment;

/**
 * A home page of a main screen: its section type, the image it shows as its title, and which of
 * its pages shows first with the place it names while the user has none. Made by its
 * {@link Builder}.
 */
public abstract class BaseHomeFragment<B extends ViewDataBinding> extends BaseFragment<B> {
    protected int sectionType;
    protected Drawable imageTitle;
    protected int defaultPage;
    protected String defaultLocationName;

    /** The page shown first, and the place named while the user has no region (null: none). */
    public void locationDefaultSelect(int pageIndex, String locationName) {
        defaultPage = pageIndex;
        defaultLocationName = locationName;
    }

    public static class Builder {
        private int sectionType;
        private Drawable imageTitle;

        public Builder setSectionType(int sectionType) {
            this.sectionType = sectionType;
            return this;
        }

        public Builder setImageTitle(Drawable imageTitle) {
            this.imageTitle = imageTitle;
            return this;
        }

        public BaseHomeFragment build(Class<? extends BaseHomeFragment> homeClass) {
            try {
                BaseHomeFragment fragment = homeClass.getDeclaredConstructor().newInstance();
                fragment.sectionType = sectionType;
                fragment.imageTitle = imageTitle;
                return fragment;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot make the home page " + homeClass.getName(), e);
            }
        }
    }
}
