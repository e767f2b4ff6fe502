package com.normetix.business.cloudservice.model.respmodel;

import com.google.gson.JsonElement;
import com.normetix.base.model.BaseRespModel;

/**
 * The gateway's configuration of a key, its content as the server sent it.
 */
public class GatewayConfigRespModel extends BaseRespModel {
    private JsonElement content;

    public JsonElement getContent() {
        return content;
    }
}
