package com.normetix.business.expertgroup.model;

/**
 * The expert details of the signed-in user (the user's expert card on the user page). The app
 * reads none of its fields.
 */
public class ExpertDetailInfoModel {
}
