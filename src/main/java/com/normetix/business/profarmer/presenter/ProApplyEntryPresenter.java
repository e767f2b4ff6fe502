/*
 * Drives the professional farmer application entry screen. It queries the current declaration,
 * loads base and detail records, submits base and detail information, and withdraws a declaration,
 * each through one ProFarmerInteractor call whose result goes to a ProApplyEntryView callback. The
 * submit methods flatten a view model into a String-keyed map and choose job keys or industry keys
 * by declaration type and person category. The three load methods dismiss the progress text on
 * every outcome, and addDeclareBaseInfo shows it itself before sending. The detail submit and the
 * withdraw never touch it, and no state is kept between calls.
 */
package com.normetix.business.profarmer.presenter;

import com.normetix.base.model.SimpleViewModel;
import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.maintab.tool.SensorEventTool;
import com.normetix.business.profarmer.interactor.ProFarmerInteractor;
import com.normetix.business.profarmer.model.ApplyBaseInfoViewModel;
import com.normetix.business.profarmer.model.ApplyDetailInfoViewModel;
import com.normetix.business.profarmer.model.DeclareInfoRespModel;
import com.normetix.business.profarmer.model.ProFarmerApplyType;
import com.normetix.business.profarmer.view.ProApplyEntryView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class ProApplyEntryPresenter extends BasePresenter<ProFarmerInteractor, ProApplyEntryView> {
    /**
     * A response with null content means the user has no declaration yet, so the view is switched
     * to the STATUS_NOT_APPLIED layout instead of receiving data. Any failure is logged and
     * reported with a fixed message.
     */
    public void checkDeclareInfo(int userId) {
        interactor.checkDeclareInfo(userId)
                .subscribe(new Consumer<DeclareInfoRespModel>() {
                    @Override
                    public void accept(DeclareInfoRespModel declareInfoRespModel) throws Exception {
                        view.dismissProgressText();
                        if (declareInfoRespModel.getContent() == null) {
                            view.changeMainInfoUIWithStatus(ProFarmerApplyType.STATUS_NOT_APPLIED);
                        } else {
                            view.checkDeclareInfoSuccess(declareInfoRespModel.getContent());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissProgressText();
                        Timber.e("checkDeclareInfo:" + throwable.getMessage());
                        view.getDataError("获取用户申报情况失败");
                    }
                });
    }

    /**
     * Follows the same pattern for a record chosen by id and type. A null model maps to
     * STATUS_NOT_APPLIED, and a non-null one goes to loadUserApplyInfoSuccess.
     */
    public void loadUserApplyInfo(int id, int type) {
        interactor.loadUserApplyInfo(id, type)
                .subscribe(new Consumer<ApplyBaseInfoViewModel>() {
                    @Override
                    public void accept(ApplyBaseInfoViewModel respModel) throws Exception {
                        view.dismissProgressText();
                        if (respModel == null) {
                            view.changeMainInfoUIWithStatus(ProFarmerApplyType.STATUS_NOT_APPLIED);
                        } else {
                            view.loadUserApplyInfoSuccess(respModel);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissProgressText();
                        Timber.e("loadUserApplyInfo:" + throwable.getMessage());
                        view.getDataError("获取用户申报情况失败");
                    }
                });
    }

    /**
     * Unlike the two loads above, a null detail is treated as an error rather than the not-applied
     * state. It gets the same message as a failed request.
     */
    public void loadApplyDetail(int id) {
        interactor.loadApplyDetail(id)
                .subscribe(new Consumer<ApplyDetailInfoViewModel>() {
                    @Override
                    public void accept(ApplyDetailInfoViewModel viewModel) throws Exception {
                        view.dismissProgressText();
                        if (viewModel != null) {
                            view.loadApplyDetailSuccess(viewModel);
                        } else {
                            view.getDataError("获取用户申报情况失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissProgressText();
                        Timber.e("loadApplyDetail:" + throwable.getMessage());
                        view.getDataError("获取用户申报情况失败");
                    }
                });
    }

    /**
     * Builds the base information request: nine keys common to every type, then one of two
     * branches. The person category must be non-null, because equals is called on it directly.
     */
    public void addDeclareBaseInfo(ApplyBaseInfoViewModel viewModel) {
        Map<String, Object> params = new HashMap<>();
        params.put("oprateType", viewModel.getOprateType());
        params.put("declareType", viewModel.getDeclareType());
        params.put("userId", viewModel.getUserId());
        params.put("userName", viewModel.getUserName());
        params.put("userGender", viewModel.getUserGender());
        params.put("identityNumber", viewModel.getIdentityNumber());
        params.put("userMobile", viewModel.getUserMobile());
        params.put("education", viewModel.getEducation());
        params.put("personCategory", viewModel.getPersonCategory());
        int declareType = viewModel.getDeclareType();
        // The job branch is taken when the category is AGRICULTURAL_SERVICE_ORGANIZER, the
        // category is empty, or the type is 6. For example, type 2 with an empty category goes
        // here, while type 1 with any other category takes the industry branch.
        if (viewModel.getPersonCategory().equals("AGRICULTURAL_SERVICE_ORGANIZER") || viewModel.getPersonCategory().equals("") || declareType == ProFarmerApplyType.TYPE_AGRICULTURE_MANAGER) {
            params.put("jobProvince", viewModel.getJobProvince());
            params.put("jobCity", viewModel.getJobCity());
            params.put("jobRegion", viewModel.getJobRegion());
            // Type 6 sends the company type and the manager's service target count as
            // serviceScale, in place of the job type, job id and experience.
            if (declareType == ProFarmerApplyType.TYPE_AGRICULTURE_MANAGER) {
                //加入农业职业经理人的内容
                params.put("companyType", viewModel.getCompanyType());
                params.put("serviceScale", viewModel.getManagerServiceTargetCount());
            } else {
                params.put("jobTypeId", viewModel.getJobTypeId());
                params.put("jobId", viewModel.getJobId());
                params.put("experience", viewModel.getExperience());

            }
            // The analytics event is posted before the request is sent, so it is recorded whatever
            // the server answers. The last argument is false here and true in the industry branch.
            SensorEventTool.getDefault().postApply(transformTypeName(viewModel.getDeclareType()), viewModel, false);
        } else {
            // The industry branch sends the location, scale and unit of the applicant's industry
            // and no job keys.
            params.put("industryTypeId", viewModel.getIndustryTypeId());
            params.put("industryId", viewModel.getIndustryInfoId());
            params.put("industryProvince", viewModel.getIndustryProvince());
            params.put("industryCity", viewModel.getIndustryCity());
            params.put("industryRegion", viewModel.getIndustryRegion());
            params.put("industryScale", viewModel.getIndustryScale());
            params.put("industryUnit", viewModel.getIndustryUnit());
            SensorEventTool.getDefault().postApply(transformTypeName(viewModel.getDeclareType()), viewModel, true);
        }
        // Progress is shown only after the map is built, and both callbacks below dismiss it
        // before reporting.
        view.showProgressText("正在提交...", false);
        interactor.comfirmApplyInfo(params)
                .subscribe(new Consumer<SimpleViewModel>() {
                    @Override
                    public void accept(SimpleViewModel simpleViewModel) throws Exception {
                        view.dismissProgressText();
                        // A reply with isSuccess false is reported with the server's own message
                        // rather than a fixed text.
                        if (simpleViewModel.isSuccess) {
                            view.addDeclareBaseInfoSuccess();
                        } else {
                            view.getDataError(simpleViewModel.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissProgressText();
                        Timber.e(throwable.getMessage());
                        view.getDataError("基本信息提交失败");
                    }
                });
    }

    /**
     * Builds the detail information request. Every type gets the identity, residence, training and
     * certification keys, and type 6 also gets its manager certification flag. judgeType then
     * picks either the industry-and-family keys or the job keys.
     */
    public void addDeclareDetailInfo(ApplyDetailInfoViewModel viewModel) {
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
        // Always sent as a new empty list.
        params.put("farmerCertifications", new ArrayList<>());
        if (viewModel.getDeclareType() == ProFarmerApplyType.TYPE_AGRICULTURE_MANAGER) {
            params.put("hasFarmerManagerCertification", viewModel.getHasFarmerManagerCertification());
        }

        // For example, type 1, type 5, or type 2 with a category other than
        // AGRICULTURAL_SERVICE_ORGANIZER sends farm scale and family income figures. Types 3, 4
        // and 6 send job location and income instead.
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
            // Type 6 leaves out jobType and jobId, matching the base submission, where it also
            // sends no job id.
            if (viewModel.getDeclareType() != ProFarmerApplyType.TYPE_AGRICULTURE_MANAGER) {
                params.put("jobType", viewModel.getJobType());
                params.put("jobId", viewModel.getJobId());

            }
            params.put("jobExperience", viewModel.getJobExperience());
        }


        // Unlike addDeclareBaseInfo, these callbacks do not dismiss the progress text.
        interactor.comfirmApplyDetailInfo(params)
                .subscribe(new Consumer<SimpleViewModel>() {
                    @Override
                    public void accept(SimpleViewModel simpleViewModel) throws Exception {
                        if (simpleViewModel.isSuccess) {
                            view.addDeclareDetailInfoSuccess();
                        } else {
                            view.getDataError(simpleViewModel.message);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable.getMessage());
                        view.getDataError("详细信息提交失败");

                    }
                });
    }

    /**
     * Withdraws the declaration with the given id. A server refusal shows the returned message,
     * and a failed request shows a fixed one.
     */
    public void retreatDeclareInfo(int id) {
        interactor.retreatDeclareInfo(id)
                .subscribe(new Consumer<SimpleViewModel>() {
                    @Override
                    public void accept(SimpleViewModel simpleViewModel) throws Exception {
                        if (simpleViewModel.isSuccess) {
                            view.retreatDeclareInfoSuccess();
                        } else {
                            view.getDataError(simpleViewModel.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable.getMessage());
                        view.getDataError("申请失败");
                    }
                });
    }

    /**
     * Decides whether a detail submission carries industry data (true) or job data (false). It
     * returns true for types 1 and 5, and for type 2 unless the person category is
     * AGRICULTURAL_SERVICE_ORGANIZER; it returns false for 3, 4, 6 and any unknown code. The
     * category is read only for type 2, so a null category throws only there.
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
        }else {
            return false;
        }
    }

    /**
     * Maps a declaration type code to the Chinese display name sent with the analytics event; for
     * example, 6 gives the agricultural career manager title. Code 5 and any unknown code fall to
     * default and yield an empty string.
     */
    private String transformTypeName(int value) {
        String typeName = "";
        switch (value) {
            case 1:
                typeName = "现代青年农场主";
                break;
            case 2:
                typeName = "新型农业经营主体带头人（生产经营型）";
                break;
            case 3:
                typeName = "专业技能型农民";
                break;
            case 4:
                typeName = "专业服务型农民";
                break;
            case 6:
                typeName = "农业职业经理人";
                break;
            default:
                break;
        }
        return typeName;
    }
}
