/*
 * Holds a question's title, content, attention value, answer count and images, with a nested Image
 * type that holds one resource_url per picture.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class QuestionDetail {
    private String title;
    private String content;
    /**
     * An int rather than a boolean, so the attention state is read by comparing against a number;
     * no range is enforced here.
     */
    private int is_attention;
    /**
     * A string, so it needs parsing before any arithmetic.
     */
    private String answer_num;
    private List<Image> images;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public String getAnswer_num() {
        return answer_num;
    }

    public void setAnswer_num(String answer_num) {
        this.answer_num = answer_num;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * Has the same single resource_url field as the top-level QuestionImage but is a distinct
     * type, so a list of one cannot be assigned to a list of the other.
     */
    public static class Image {
        private String resource_url;

        public String getResource_url() {
            return resource_url;
        }

        public void setResource_url(String resource_url) {
            this.resource_url = resource_url;
        }
    }
}
