// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served): there is no push
// service here, so nothing is ever delivered; the receiver callbacks the app overrides stay unused.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;
    private String topic;
    private String alias;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", topic=" + topic + ", alias=" + alias + "}";
    }
}
