package com.normetix.api.service;

/**
 * The gateway's train class services.
 */
public interface TrainClassService {
}
