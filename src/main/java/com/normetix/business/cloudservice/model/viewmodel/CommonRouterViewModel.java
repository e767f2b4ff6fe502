package com.normetix.business.cloudservice.model.viewmodel;

import java.io.Serializable;

/**
 * A page to open by its route: the route name (target) and the id of what it shows, as an outside
 * link or a push message names them.
 */
public class CommonRouterViewModel implements Serializable {
    public String target;
    public String id;
}
