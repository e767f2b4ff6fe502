/*
 * Holds one knowledge category, its id and name, with its entries in child; each ChildBean is an
 * item with a title, description, picture, link text in href and two int type values. Every field
 * has a getter and setter. Both levels are Serializable, and the nested type must stay so, or
 * serializing a category with entries fails.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A knowledge category and its entries (child).
 */
public class KnowledgeTypeData implements Serializable {
    private int id;
    private String name;
    private List<ChildBean> child;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    public static class ChildBean implements Serializable {
        private int id;
        private String title;
        private String description;
        private String pic;
        /**
         * href is kept as a plain string; nothing in this class checks that it is a well-formed
         * link.
         */
        private String href;
        private int typeid;
        /**
         * parentType and typeid are separate ints with no check between them; both default to 0
         * when not set, so a missing value and a real 0 look the same.
         */
        private int parentType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public int getParentType() {
            return parentType;
        }

        public void setParentType(int parentType) {
            this.parentType = parentType;
        }
    }
}
