/*
 * Holds two independent lists of recommendations, books and videos, each entry with a title, a
 * picture string and a url string. The book and video entry classes have identical fields but are
 * separate types, so code written for one does not accept the other. Both lists are null until
 * set.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Books and videos recommended for a knowledge entry.
 */
public class RecommendBookAndVideo implements Serializable {
    private List<BooksBean> books;
    private List<VideosBean> videos;

    public List<BooksBean> getBooks() {
        return books;
    }

    public void setBooks(List<BooksBean> books) {
        this.books = books;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    /**
     * Stores title, pic and url exactly as given; nothing here checks that pic or url are
     * well-formed.
     */
    public static class BooksBean implements Serializable {
        private String title;
        private String pic;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Same three fields as BooksBean but a distinct type.
     */
    public static class VideosBean implements Serializable {
        private String title;
        private String pic;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
