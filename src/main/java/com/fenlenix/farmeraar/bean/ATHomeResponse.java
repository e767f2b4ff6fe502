package com.fenlenix.farmeraar.bean;

/** Of the home answer, the one-to-more question's pictures (their paths), as the question lists show them. */
public class ATHomeResponse {

    public static class OnetomoreBean {

        public static class PicsBean {
            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
