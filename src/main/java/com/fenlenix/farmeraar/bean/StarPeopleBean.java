package com.fenlenix.farmeraar.bean;

/**
 * A user who liked a question, as the like list parses it; the likers screen (StarPeopleActivity)
 * takes the list as fragment.StarPeopleBean.
 */
public class StarPeopleBean extends com.fenlenix.farmeraar.fragment.StarPeopleBean {
}
