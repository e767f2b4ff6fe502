package com.normetix.business.cloudservice.model.respmodel;

import com.normetix.base.model.BaseRespModel;

/**
 * The gateway's answer to a ticket request: the page address carrying the user's ticket.
 */
public class UserTicketRespModel extends BaseRespModel {
    private String content;

    public String getContent() {
        return content;
    }
}
