package com.normetix.business.cloudservice.model;

import java.util.Map;

/**
 * An order a web page gives the app: what to do (operationType) and its parameters.
 */
public class WebViewOperationModel {
    public String operationType;
    public Map<String, String> paramsMap;
}
