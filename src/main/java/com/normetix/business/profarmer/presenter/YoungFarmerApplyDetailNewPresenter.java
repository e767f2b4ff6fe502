/*
 * Submits the detailed application information from the young farmer detail screen.
 * confirmDetailInfo flattens an ApplyDetailInfoViewModel into a String-keyed map and sends it
 * through comfirmApplyDetailInfo, and the result is reported through confirmDetailInfoSuccess or
 * confirmDetailInfoFailed. The key set and the judgeType branching match
 * ProApplyEntryPresenter.addDeclareDetailInfo except for the value of
 * hasFarmerManagerCertification. The presenter keeps no state.
 */
package com.normetix.business.profarmer.presenter;

import com.normetix.base.model.SimpleViewModel;
import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.profarmer.interactor.ProFarmerInteractor;
import com.normetix.business.profarmer.model.ApplyDetailInfoViewModel;
import com.normetix.business.profarmer.model.ProFarmerApplyType;
import com.normetix.business.profarmer.view.YoungFarmerApplyDetailNewView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class YoungFarmerApplyDetailNewPresenter extends BasePresenter<ProFarmerInteractor, YoungFarmerApplyDetailNewView> {
    /**
     * Every declaration type gets the shared identity, residence, training and certification keys;
     * the optional and branch-specific keys follow below.
     */
    public void confirmDetailInfo(ApplyDetailInfoViewModel viewModel) {
        Map<String, Object> params = new HashMap<>();
        params.put("oprateType", viewModel.getOprateType());
        params.put("declareId", viewModel.getDeclareId());
        params.put("declareType", viewModel.getDeclareType());
        params.put("userId", viewModel.getUserId());
        params.put("userName", viewModel.getUserName());
        params.put("userGender", viewModel.getUserGender());
        params.put("userMobile", viewModel.getUserMobile());
        params.put("identityNumber", viewModel.getIdentityNumber());
        params.put("imagePath", viewModel.getImagePath());
        params.put("userBirthday", viewModel.getUserBirthday());
        params.put("nationality", viewModel.getNationality());
        params.put("politicalStatus", viewModel.getPoloticalStatus());
        params.put("province", viewModel.getProvince());
        params.put("city", viewModel.getCity());
        params.put("region", viewModel.getRegion());
        params.put("isTrained", viewModel.getIsTrained());
        params.put("otherTrainingTime", viewModel.getOtherTrainingTime());
        params.put("trainingExperience", viewModel.getTrainingExperience());
        params.put("hasNewTypeTrainingCertification", viewModel.getHasNewTypeTrainingCertification());
        params.put("hasNationalCertification", viewModel.getHasNationalCertification());
        params.put("nationalCertificationGrade1", viewModel.getNationalCertificationGrade());
        params.put("hasNoCertification", viewModel.getHasNoCertification());
        params.put("hasNewTypeCertification", viewModel.getHasNewTypeCertification());
        params.put("applyType", viewModel.getApplyType());
        // Always a new empty list, so no certification entries are sent from here.
        params.put("farmerCertifications", new ArrayList<>());
        // For type 6, the hasFarmerManagerCertification key carries the manager grade from
        // getManagerGrade rather than a separate flag getter.
        if (viewModel.getDeclareType() == ProFarmerApplyType.TYPE_AGRICULTURE_MANAGER) {
            params.put("hasFarmerManagerCertification", viewModel.getManagerGrade());
        }

        // True sends industry experience, farm and family figures, and false sends income, job
        // location and job experience. For example, type 2 with category
        // AGRICULTURAL_SERVICE_ORGANIZER takes the job branch.
        if (judgeType(viewModel)) {
            params.put("industryExperience", viewModel.getIndustryExperience());
            params.put("lastYearIncome", viewModel.getLastYearIncome());
            params.put("hasRegisted", viewModel.getHasRegisted());
            params.put("exampleFarmLevel", viewModel.getExampleFarmLevel());
            params.put("farmLandScale", viewModel.getFarmLandScale());
            params.put("familyPerson", viewModel.getFamilyPerson());
            params.put("familyWorkingPerson", viewModel.getFamilyWorkingPerson());
            params.put("lastYearFamilyIncome", viewModel.getLastYearFamilyIncome());
        } else {
            params.put("income", viewModel.getIncome());
            params.put("jobProvince", viewModel.getJobProvince());
            params.put("jobCity", viewModel.getJobCity());
            params.put("jobRegion", viewModel.getJobRegion());
            // Type 6 sends no jobType or jobId.
            if (viewModel.getDeclareType() != ProFarmerApplyType.TYPE_AGRICULTURE_MANAGER) {
                params.put("jobType", viewModel.getJobType());
                params.put("jobId", viewModel.getJobId());
            }
            params.put("jobExperience", viewModel.getJobExperience());
        }
        // No progress text is shown or dismissed around this request.
        interactor.comfirmApplyDetailInfo(params)
                .subscribe(new Consumer<SimpleViewModel>() {
                    @Override
                    public void accept(SimpleViewModel simpleViewModel) throws Exception {
                        // A success reports a fixed confirmation text. A server refusal passes the
                        // server's message to the failure callback, and a failed request passes a
                        // fixed text after logging the error.
                        if (simpleViewModel.isSuccess) {
                            view.confirmDetailInfoSuccess("保存详细信息成功");
                        } else {
                            view.confirmDetailInfoFailed(simpleViewModel.message);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable.getMessage());
                        view.confirmDetailInfoFailed("保存详细信息失败");

                    }
                });
    }

    /**
     * Applies the same rule as the entry presenter: true for types 1 and 5, and for type 2 unless
     * the category is AGRICULTURAL_SERVICE_ORGANIZER; false otherwise, including types 3, 4 and 6.
     * The person category must be non-null for type 2.
     */
    private boolean judgeType(ApplyDetailInfoViewModel viewModel) {
        if (viewModel.getDeclareType() == ProFarmerApplyType.TYPE_MODERN_YOUNG_FARMER || viewModel.getDeclareType() == ProFarmerApplyType.TYPE_AGRICULTURE_BUSINESS_ENTITIES) {
            return true;
        } else if (viewModel.getDeclareType() == ProFarmerApplyType.TYPE_PRODUCTION_AND_OPERATION) {
            if (viewModel.getPersonCategory().equals("AGRICULTURAL_SERVICE_ORGANIZER")) {
                return false;
            } else {
                return true;
            }
        } else if (viewModel.getDeclareType() == ProFarmerApplyType.TYPE_AGRICULTURE_MANAGER) {
            return false;
        } else {
            return false;
        }
    }
}
