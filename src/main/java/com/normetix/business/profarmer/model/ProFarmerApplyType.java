/*
 * Shared constants for professional farmer applications: declaration type codes that the
 * presenters compare against declareType, status codes used to pick the entry screen's state, and
 * cache key strings. The two nested annotations declare no members.
 */
package com.normetix.business.profarmer.model;

public interface ProFarmerApplyType {
    /**
     * Type codes run from 1 to 6. The presenters give code 6 its own set of request keys.
     */
    int TYPE_MODERN_YOUNG_FARMER = 1;
    int TYPE_PRODUCTION_AND_OPERATION = 2;
    int TYPE_PROFESSIONAL_SKILLS = 3;
    int TYPE_PROFESSIONAL_SERVICES = 4;
    int TYPE_AGRICULTURE_BUSINESS_ENTITIES = 5;
    int TYPE_AGRICULTURE_MANAGER=6;

    @interface Type {

    }

    /**
     * Status values are not numbered in workflow order. STATUS_NOT_APPLIED (1) is the value the
     * entry presenter passes when the server returns no declaration.
     */
    int STATUS_APPROVED_DENIED = 0;
    int STATUS_APPROVED = 3;
    int STATUS_IN_REVIEW = 2;
    int STATUS_NOT_APPLIED = 1;
    int STATUS_SAVED_NOT_COMMIT = 4;
    int STATUS_COMMITTED = 5;
    int STATUS_NOT_SUMMIT = 6;

    @interface Status { }

    String KEY_CACHE_CERTIFICATION_LEVEL = "key_cache_certification_level";
    String KEY_CACHE_EDUCATION_LEVEL = "key_cache_education_level";
    String KEY_CACHE_JOB_TYPE = "key_cache_job_type";
    String KEY_CACHE_FARM_LEVEL = "key_cache_farm_level";
    String KEY_CACHE_NATIONALITY = "key_cache_nationality";
    String KEY_CACHE_NATIONAL_CERTIFICATION_GRADE = "key_cache_national_certification_grade";
    String KEY_CACHE_POLITICAL_STATUS = "key_cache_political_status";
    String KEY_CACHE_COMPANY_TYPE = "key_cache_company_type";
    String KEY_CACHE_SERVICE_TYPE = "key_cache_service_type";
    String KEY_CACHE_PERSON_CATEGORY = "key_cache_person_category";
}
