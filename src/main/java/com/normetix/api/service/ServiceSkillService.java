package com.normetix.api.service;

/**
 * The gateway's service skill services.
 */
public interface ServiceSkillService {
}
