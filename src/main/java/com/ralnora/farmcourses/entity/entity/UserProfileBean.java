/*
 * Mutable bean for a user's profile: a store id, two point balances held as doubles, grade id,
 * name and expiry, and a membership card number. It does no checks or conversions, so values come
 * back exactly as set, and numbers default to 0 while strings default to null.
 */
package com.ralnora.farmcourses.entity.entity;

public class UserProfileBean {
    /**
     * Default 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int storeId;
    /**
     * Held as a double, so fractional point values survive, but sums may pick up binary rounding
     * error.
     */
    private double userScore;// 用户消费积分
    private double userWillScore;// 用户未来可得积分
    /**
     * Stored next to gradeName; nothing here checks that the id and the name belong to the same
     * grade.
     */
    private int gradeId;// 等级id
    private String gradeName;// 等级名称
    /**
     * Kept as a raw string; no date parsing happens here, so its format is whatever the setter was
     * given.
     */
    private String gradeExpiration;// 等级过期时间
    /**
     * A string rather than a number, so leading zeros or non-digit characters are kept unchanged.
     */
    private String membershipCard;// 会员卡号

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public double getUserScore() {
        return userScore;
    }

    public void setUserScore(double userScore) {
        this.userScore = userScore;
    }

    public double getUserWillScore() {
        return userWillScore;
    }

    public void setUserWillScore(double userWillScore) {
        this.userWillScore = userWillScore;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getGradeExpiration() {
        return gradeExpiration;
    }

    public void setGradeExpiration(String gradeExpiration) {
        this.gradeExpiration = gradeExpiration;
    }

    public String getMembershipCard() {
        return membershipCard;
    }

    public void setMembershipCard(String membershipCard) {
        this.membershipCard = membershipCard;
    }
}
