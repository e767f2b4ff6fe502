package com.normetix.business.profarmer.view;

import com.normetix.base.view.BaseView;
import com.normetix.business.profarmer.model.ApplyBaseInfoViewModel;
import com.normetix.business.profarmer.model.ApplyDetailInfoViewModel;
import com.normetix.business.profarmer.model.DeclareInfoRespModel;

/**
 * The declaration entry screen: the user's declaration state, its base and detail forms, and
 * the outcomes of committing and of asking to change it.
 */
public interface ProApplyEntryView extends BaseView {
    void checkDeclareInfoSuccess(DeclareInfoRespModel.DeclareInfoData declareInfoData);

    void changeMainInfoUIWithStatus(int status);

    void loadUserApplyInfoSuccess(ApplyBaseInfoViewModel applyBaseInfoViewModel);

    void loadApplyDetailSuccess(ApplyDetailInfoViewModel applyDetailInfoViewModel);

    void addDeclareBaseInfoSuccess();

    void addDeclareDetailInfoSuccess();

    void retreatDeclareInfoSuccess();

    void getDataError(String message);
}
