/*
 * Extends ResponseEntity with a single Comments object in data, which is null until setData is
 * called.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.Comments;

public class CommentResponseEntity extends ResponseEntity {
    private Comments data;

    public Comments getData() {
        return data;
    }

    public void setData(Comments data) {
        this.data = data;
    }
}
