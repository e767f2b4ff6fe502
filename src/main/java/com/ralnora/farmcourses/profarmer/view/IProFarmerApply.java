/*
 * Shared constants for the farmer application screens: application type codes, application status
 * codes and cache keys. The IntDef annotations let lint flag any int marked Type or Status that is
 * not one of the listed constants.
 */
package com.ralnora.farmcourses.profarmer.view;

import androidx.annotation.IntDef;

public interface IProFarmerApply {
  @IntDef({ TYPE_MODERN_YOUNG_FARMER, TYPE_PRODUCTION_AND_OPERATION, TYPE_PROFESSIONAL_SKILLS,
      TYPE_PROFESSIONAL_SERVICES, TYPE_AGRICULTURE_BUSINESS_ENTITIES }) @interface Type {
  }

  /**
   * Codes 1 to 5 are the values ApplyTypeListActivity passes to the form it opens, so they must
   * stay distinct.
   */
  int TYPE_MODERN_YOUNG_FARMER = 1;
  int TYPE_PRODUCTION_AND_OPERATION = 2;
  int TYPE_PROFESSIONAL_SKILLS = 3;
  int TYPE_PROFESSIONAL_SERVICES = 4;
  int TYPE_AGRICULTURE_BUSINESS_ENTITIES = 5;

  @IntDef({ STATUS_APPROVED_DENIED, STATUS_NOT_APPLIED, STATUS_IN_REVIEW, STATUS_APPROVED,
      STATUS_SAVED_NOT_COMMIT, STATUS_COMMITTED, STATUS_NOT_SUMMIT }) public @interface Status {
  }

  /**
   * Status codes run from 0 to 6, and 0 stands for a denied application, not for an unset value.
   */
  int STATUS_APPROVED_DENIED = 0;
  int STATUS_NOT_APPLIED = 1;
  int STATUS_IN_REVIEW = 2;
  int STATUS_APPROVED = 3;
  int STATUS_SAVED_NOT_COMMIT = 4;
  int STATUS_COMMITTED = 5;
  int STATUS_NOT_SUMMIT = 6;

  String KEY_CACHE_NATIONALITY = "key_cache_nationality";
  String KEY_CACHE_POLITICAL_STATUS = "key_cache_political_status";
  String KEY_CACHE_EDUCATION_LEVEL = "key_cache_education_level";
  String KEY_CACHE_JOB_TYPE = "key_cache_job_type";

  String KEY_CACHE_FARM_LEVEL = "key_cache_farm_level";
  String KEY_CACHE_NATIONAL_CERTIFICATION_GRADE = "key_cache_national_certification_grade";
  String KEY_CACHE_CERTIFICATION_LEVEL = "key_cache_certification_level";

  String KEY_CACHE_COMPANY_TYPE = "key_cache_company_type";

  String KEY_CACHE_PERSON_CATEGORY = "key_cache_person_category";
  String KEY_CACHE_SERVICE_TYPE = "key_cache_service_type";
}
