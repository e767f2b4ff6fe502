/* Stand-in for the update plug-in's check request (see UpdateBuilder). */
package org.lzh.framework.updatepluginlib.model;

import java.util.Map;

public class CheckEntity {
    private String method = "GET";
    private String url;
    private Map<String, String> params;
    private Map<String, String> headers;

    public CheckEntity setMethod(String method) { this.method = method; return this; }

    public String getMethod() { return method; }

    public CheckEntity setUrl(String url) { this.url = url; return this; }

    public String getUrl() { return url; }

    public CheckEntity setParams(Map<String, String> params) { this.params = params; return this; }

    public Map<String, String> getParams() { return params; }

    public CheckEntity setHeaders(Map<String, String> headers) { this.headers = headers; return this; }

    public Map<String, String> getHeaders() { return headers; }
}
