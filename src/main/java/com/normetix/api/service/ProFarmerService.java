package com.normetix.api.service;

/**
 * The gateway's professional-farmer declaration services.
 */
public interface ProFarmerService {
}
