package com.normetix.api.service;

/**
 * The gateway's community services.
 */
public interface CommunityService {
}
