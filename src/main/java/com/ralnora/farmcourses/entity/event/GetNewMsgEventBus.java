/*
 * Event with a message and an optional content and URL; the one-argument constructor leaves the
 * last two null.
 */
package com.ralnora.farmcourses.entity.event;

public class GetNewMsgEventBus {
    public GetNewMsgEventBus(String pMsg) {
        mMsg = pMsg;
    }

    private String mMsg;

    private String mContent;

    public String getmContent() {
        return mContent;
    }

    private String mUrl;

    public String getmUrl() {
        return mUrl;
    }

    /**
     * Fills all three fields at once; none can be changed after construction.
     */
    public GetNewMsgEventBus(String pMsg, String pContent, String pUrl) {
        mMsg = pMsg;
        mContent = pContent;
        mUrl = pUrl;
    }

    public String getmMsg() {
        return mMsg;
    }
}
