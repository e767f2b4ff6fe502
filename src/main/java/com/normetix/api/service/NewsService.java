package com.normetix.api.service;

/**
 * The gateway's news services.
 */
public interface NewsService {
}
