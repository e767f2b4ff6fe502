package com.normetix.api.service;

/**
 * The gateway's statistical services.
 */
public interface StatisticalService {
}
