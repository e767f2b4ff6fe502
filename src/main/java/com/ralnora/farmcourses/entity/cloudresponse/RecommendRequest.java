/*
 * Holds two ints, limit and start, which the constructor sets once; the class has no accessors for
 * them.
 */
package com.ralnora.farmcourses.entity.cloudresponse;

public class RecommendRequest {
    int limit;
    int start;

    public RecommendRequest(int limit, int start) {
        this.limit = limit;
        this.start = start;
    }
}
