package com.ralnora.farmcourses.entity.request;

/**
 * A user's rating of an expert: stars (1 to 5) and the words that go with them; it is listed with
 * the expert's reviews.
 */
public class ExpertPraiseRatingRequestEntity {
    private int expertId;
    private int userId;
    private int rating;
    private String content;

    public int getExpertId() {
        return expertId;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
