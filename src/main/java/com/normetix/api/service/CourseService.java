package com.normetix.api.service;

/**
 * The gateway's course services.
 */
public interface CourseService {
}
