/*
 * Each public picker chooses a depth of one, two or three levels, a title and a data provider, and
 * then show() builds the selector dialog around them. The selector asks the provider for each
 * level, passing the level index and the id picked one level up. Gateway levels go through
 * fetch(), which runs the request on an IO thread and answers on the main thread. Region levels
 * are read straight from the device database. The shared instance has no fields, so it carries
 * nothing from one picker to the next.
 */
package com.normetix.business.profarmer.tool;

import android.content.Context;

import com.normetix.api.service.ProFarmerService;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.BaseRespModel;
import com.normetix.common.view.jdselector.DataProvider;
import com.normetix.common.view.jdselector.ISelectAble;
import com.normetix.common.view.jdselector.Selector;
import com.normetix.common.view.jdselector.SelectorDialog;
import com.normetix.business.profarmer.model.SimpleValueRespModel;
import com.normetix.business.profarmer.model.SimpleValueViewModel;
import com.normetix.dbutil.LocationDBFactory;
import com.normetix.dbutil.model.CityModel;
import com.normetix.dbutil.model.CountyModel;
import com.normetix.dbutil.model.ProvinceModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The declaration form's pickers: each shows a bottom selector dialog over its choices (fixed
 * lists, job and industry types from the gateway, the regions stored on the device) and hands the
 * picked items, one per level, to the callback. A list the gateway refuses or cannot give is told
 * to the callback's failure.
 */
public class ProFarmerTool {
    private static final ProFarmerTool DEFAULT = new ProFarmerTool();

    public static ProFarmerTool getDefault() {
        return DEFAULT;
    }

    /**
     * Builds a new service client from the app's Retrofit on every call, so each request uses the
     * app-wide Retrofit setup.
     */
    private static ProFarmerService service() {
        return NormetixApp.getAppComponent().getRetrofit().create(ProFarmerService.class);
    }

    /**
     * Each fixed-list picker passes a title and a list type to showOptionList with declare type 0,
     * which leaves declareType out of the request.
     */
    public void showEducationLevelList(Context context, ProFarmerToolCallBack callBack) {
        showOptionList(context, "学历", "EDUCATION", 0, callBack);
    }

    public void showCompanyList(Context context, ProFarmerToolCallBack callBack) {
        showOptionList(context, "单位性质", "COMPANY", 0, callBack);
    }

    public void showNationalityList(Context context, ProFarmerToolCallBack callBack) {
        showOptionList(context, "民族", "NATIONALITY", 0, callBack);
    }

    public void showPoliticalStatusList(Context context, ProFarmerToolCallBack callBack) {
        showOptionList(context, "政治面貌", "POLITICAL_STATUS", 0, callBack);
    }

    public void showNationalCertificationGradeList(Context context, ProFarmerToolCallBack callBack) {
        showOptionList(context, "国家职业资格等级", "CERTIFICATION_GRADE", 0, callBack);
    }

    public void showFarmerLevelSelector(Context context, ProFarmerToolCallBack callBack) {
        showOptionList(context, "示范农场级别", "FARMER_LEVEL", 0, callBack);
    }

    /** The person categories of a declaration type. */
    public void showPersonCategoryList(Context context, int declarationType, ProFarmerToolCallBack callBack) {
        // Unlike the other fixed lists, this one sends the declaration type so the gateway can
        // narrow the categories; a type of 0 is dropped like the rest.
        showOptionList(context, "人员类别", "PERSON_CATEGORY", declarationType, callBack);
    }

    /** Job type, then job. */
    public void showJobTypeList(Context context, ProFarmerToolCallBack callBack) {
        // Two levels: the first asks for the job types of category JOB, the second for the jobs of
        // the picked type.
        showJobList(context, "工种", "JOB", callBack);
    }

    /** Service type, then job. */
    public void showServiceTypeList(Context context, ProFarmerToolCallBack callBack) {
        showJobList(context, "服务类型", "SERVICE", callBack);
    }

    /** Industry type, then industry. */
    public void showIndustyInfoList(Context context, final ProFarmerToolCallBack callBack) {
        // Level 0 asks for all industry types with no parameters; level 1 asks for the industries
        // of the type picked above, keyed by typeId.
        show(context, 2, "从业产业", callBack, (level, preId, receiver) -> {
            Map<String, Object> params = new HashMap<>();
            if (level == 0) {
                fetch(service().getIndustryTypeList(params), r -> r.getContent(), receiver, callBack);
            } else {
                params.put("typeId", preId);
                fetch(service().getIndustryInfoList(params), r -> r.getContent(), receiver, callBack);
            }
        });
    }

    /** Province, city, region, from the regions stored on the device. */
    public void showNGLocationList(Context context, String title, ProFarmerToolCallBack callBack) {
        // All three levels are read synchronously from the device database and sent at once: level
        // 0 gives every province, level 1 the cities of the picked province, and any higher level
        // the regions of the picked city.
        show(context, 3, title, callBack, (level, preId, receiver) -> {
            List<ISelectAble> items = new ArrayList<>();
            if (level == 0) {
                for (ProvinceModel p : LocationDBFactory.getAllProvinces()) {
                    // Ids become strings for SimpleValueViewModel, which parses them back in
                    // getId(): province id 11 is stored as "11" and read back as 11.
                    items.add(new SimpleValueViewModel(p.getProvinceId() + "", p.getProvinceName()));
                }
            } else if (level == 1) {
                for (CityModel c : LocationDBFactory.getCityListByProvinceId(preId)) {
                    items.add(new SimpleValueViewModel(c.getCityId() + "", c.getCityName()));
                }
            } else {
                for (CountyModel r : LocationDBFactory.getRegionListByCiyId(preId)) {
                    items.add(new SimpleValueViewModel(r.getRegionId() + "", r.getRegionName()));
                }
            }
            receiver.send(items);
        });
    }

    private void showOptionList(Context context, String title, String type, int declareType,
            final ProFarmerToolCallBack callBack) {
        // There is one level, so the provider ignores level and preId and always fetches the same
        // list.
        show(context, 1, title, callBack, (level, preId, receiver) ->
                fetch(getOptionList(type, declareType), r -> r.getContent(), receiver, callBack));
    }

    /** The options of a type (the person categories: of a declaration type, where one is given), as its picker lists them. */
    public Observable<SimpleValueRespModel> getOptionList(String type, int declareType) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // Zero means no declaration type: getOptionList("PERSON_CATEGORY", 3) sends type and
        // declareType=3, while a call with 0 sends only type.
        if (declareType != 0) {
            params.put("declareType", declareType);
        }
        return service().getOptionList(params);
    }

    private void showJobList(Context context, String title, String category, final ProFarmerToolCallBack callBack) {
        show(context, 2, title, callBack, (level, preId, receiver) -> {
            Map<String, Object> params = new HashMap<>();
            if (level == 0) {
                // The category is sent only for the first level; the second level is keyed by the
                // picked type's id alone.
                params.put("category", category);
                fetch(service().getJobTypeList(params), r -> r.getContent(), receiver, callBack);
            } else {
                params.put("typeId", preId);
                fetch(service().getJobInfoList(params), r -> r.getContent(), receiver, callBack);
            }
        });
    }

    /** The selector dialog over the levels; the last pick closes it and goes to the callback. */
    private void show(Context context, int deep, String title, final ProFarmerToolCallBack callBack,
            DataProvider dataProvider) {
        final SelectorDialog dialog = new SelectorDialog(context);
        Selector selector = new Selector(context, deep, title);
        selector.setDataProvider(dataProvider);
        // The dialog is dismissed before the callback runs, and the callback gets the picked items
        // of all levels in one list.
        selector.setSelectedListener(selectItems -> {
            dialog.dismiss();
            callBack.onSelect(selectItems);
        });
        // The provider and the listener are set on the selector before init hands it to the dialog
        // and show displays it.
        dialog.init(context, selector);
        dialog.show();
    }

    /** One level's items from the gateway; a refusal or an error goes to the callback. */
    private static <R extends BaseRespModel, T extends ISelectAble> void fetch(Observable<R> request,
            final Function<R, List<T>> content, final DataProvider.DataReceiver receiver,
            final ProFarmerToolCallBack callBack) {
        // The request runs on an IO thread and its outcome is handled on the main thread, so both
        // the receiver and the callback are reached from the main thread.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Only code 1 counts as success; any other code passes the response's message
                    // to failure and sends nothing to the receiver for this level.
                    if (resp.getCode() != 1) {
                        callBack.failure(resp.getMessage());
                        return;
                    }
                    List<T> items = content.apply(resp);
                    // A missing list becomes an empty one. The copy into an ArrayList<ISelectAble>
                    // is needed because in Java a List<T> is not a List<ISelectAble>.
                    receiver.send(items == null ? new ArrayList<ISelectAble>() : new ArrayList<ISelectAble>(items));
                }, e -> callBack.failure(e.getMessage()));
    }
}
