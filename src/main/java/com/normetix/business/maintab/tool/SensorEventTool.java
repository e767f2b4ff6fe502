package com.normetix.business.maintab.tool;

import com.normetix.business.profarmer.model.ApplyBaseInfoViewModel;

import timber.log.Timber;

/**
 * The platform's analytics events. No analytics service is reachable from this build (the Sensors
 * SDK modules served here hold no event API), so the events go to the log.
 */
public class SensorEventTool {
    private static final SensorEventTool DEFAULT = new SensorEventTool();

    public static SensorEventTool getDefault() {
        return DEFAULT;
    }

    /** The user opened a declaration form of a type, coming from a page. */
    public void applyTraining(String fromPage, String typeName) {
        Timber.i("event ApplyTraining source_page=%s declare_type=%s", fromPage, typeName);
    }

    /** The user committed a declaration of a type (as a farm's, isIndustry, or as a job's). */
    public void postApply(String typeName, ApplyBaseInfoViewModel viewModel, boolean isIndustry) {
        Timber.i("event PostApply declare_type=%s person_category=%s industry=%s", typeName,
                viewModel.getPersonCategory(), isIndustry);
    }

    /** The user saved the detail form of a declaration of a type. */
    public void profarmerSaveDetail(String typeName, ApplyBaseInfoViewModel viewModel) {
        Timber.i("event ProfarmerSaveDetail declare_type=%s person_category=%s", typeName,
                viewModel.getPersonCategory());
    }

    /** The user finished (or failed) the first-level declaration of a place, opened from a page. */
    public void registerDeclareInformation(String province, String city, String region, boolean success, String jumpType) {
        Timber.i("event RegisterDeclareInformation province=%s city=%s region=%s is_success=%s source_page=%s",
                province, city, region, success, jumpType);
    }

    /** The user saved the training information of a place. */
    public void saveTrainingInformation(String province, String city, String region, boolean success) {
        Timber.i("event SaveTrainingInformation province=%s city=%s region=%s is_success=%s", province, city,
                region, success);
    }
}
