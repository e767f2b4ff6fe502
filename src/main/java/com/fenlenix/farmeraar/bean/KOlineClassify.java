/*
 * Models the knowledge category tree in two levels: result holds top categories, each with an id,
 * a name and a child list of subcategories that again carry only an id and a name. All three types
 * are Serializable, so the whole tree can pass through Java serialization at once.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The knowledge categories: {result: [{name, child: [{id, name}]}]}.
 */
public class KOlineClassify implements Serializable {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private String name;
        /**
         * child stays null when never set, and may be empty, so code walking the tree must check
         * both before descending.
         */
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
            private String name;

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
        }
    }
}
