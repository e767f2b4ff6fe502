package com.normetix.api.service;

/**
 * The gateway's location services.
 */
public interface LocationService {
}
