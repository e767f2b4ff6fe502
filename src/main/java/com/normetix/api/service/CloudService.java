package com.normetix.api.service;

/**
 * The gateway's cloud services (configuration for the app).
 */
public interface CloudService {
}
