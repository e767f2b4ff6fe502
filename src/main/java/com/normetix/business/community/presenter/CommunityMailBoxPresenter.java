/*
 * Feeds the mail box overview screen a fixed list of five CommunityMailBoxViewModel entries, one
 * for each mail type code from 0 to 4. loadMailBox builds the list and passes it to the view in
 * the same call. These codes are the same values that
 * CommunityMailBoxDetailPresenter.loadMailDetialListBox switches on, so an entry's mailType can be
 * handed on to the detail screen.
 */
package com.normetix.business.community.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.model.CommunityMailBoxViewModel;
import com.normetix.business.community.view.CommunityMailBoxView;

import java.util.ArrayList;
import java.util.List;

public class CommunityMailBoxPresenter extends BasePresenter<CommunityInteractor, CommunityMailBoxView> {
    public CommunityMailBoxPresenter() {
    }
    /**
     * Creates five models that share the same icon URL, content and date, and differ only in
     * mailType. A new list is allocated on every call.
     */
    private List<CommunityMailBoxViewModel> bulidTestListArticleInfo() {
        CommunityMailBoxViewModel model1 = new CommunityMailBoxViewModel();
        model1.iconUrl ="https://ss0.bdstatic.com/94oJfD_bAAcT8t7mm9GUKT-xh_/timg?image&quality=100&size=b4000_4000&sec=1497248268&di=fa2f0b9862b59612bbf07a8c40bea7b5&src=http://i2.hdslb.com/bfs/archive/faa08d36ecbe7ed13aadb66620752527b139c13b.jpg";
        model1.mailType = 0;
        model1.mailContent = "亩用12.5%禾果利可湿性粉剂20～30";
        model1.publishDate ="2017-04-23";
        CommunityMailBoxViewModel model2 = new CommunityMailBoxViewModel();
        model2.iconUrl ="https://ss0.bdstatic.com/94oJfD_bAAcT8t7mm9GUKT-xh_/timg?image&quality=100&size=b4000_4000&sec=1497248268&di=fa2f0b9862b59612bbf07a8c40bea7b5&src=http://i2.hdslb.com/bfs/archive/faa08d36ecbe7ed13aadb66620752527b139c13b.jpg";
        model2.mailType = 1;
        model2.mailContent = "亩用12.5%禾果利可湿性粉剂20～30";
        model2.publishDate ="2017-04-23";
        CommunityMailBoxViewModel model3 = new CommunityMailBoxViewModel();
        model3.iconUrl ="https://ss0.bdstatic.com/94oJfD_bAAcT8t7mm9GUKT-xh_/timg?image&quality=100&size=b4000_4000&sec=1497248268&di=fa2f0b9862b59612bbf07a8c40bea7b5&src=http://i2.hdslb.com/bfs/archive/faa08d36ecbe7ed13aadb66620752527b139c13b.jpg";
        model3.mailType = 2;
        model3.mailContent = "亩用12.5%禾果利可湿性粉剂20～30";
        model3.publishDate ="2017-04-23";
        CommunityMailBoxViewModel model4 = new CommunityMailBoxViewModel();
        model4.iconUrl ="https://ss0.bdstatic.com/94oJfD_bAAcT8t7mm9GUKT-xh_/timg?image&quality=100&size=b4000_4000&sec=1497248268&di=fa2f0b9862b59612bbf07a8c40bea7b5&src=http://i2.hdslb.com/bfs/archive/faa08d36ecbe7ed13aadb66620752527b139c13b.jpg";
        model4.mailType = 3;
        model4.mailContent = "亩用12.5%禾果利可湿性粉剂20～30";
        model4.publishDate ="2017-04-23";
        CommunityMailBoxViewModel model5 = new CommunityMailBoxViewModel();
        model5.iconUrl ="https://ss0.bdstatic.com/94oJfD_bAAcT8t7mm9GUKT-xh_/timg?image&quality=100&size=b4000_4000&sec=1497248268&di=fa2f0b9862b59612bbf07a8c40bea7b5&src=http://i2.hdslb.com/bfs/archive/faa08d36ecbe7ed13aadb66620752527b139c13b.jpg";
        model5.mailType = 4;
        model5.mailContent = "亩用12.5%禾果利可湿性粉剂20～30";
        model5.publishDate ="2017-04-23";
        // The list is filled after all models are built. The add order puts the entries in
        // ascending mailType, from 0 to 4.
        List<CommunityMailBoxViewModel> list = new ArrayList<>();
        list.add(model1);
        list.add(model2);
        list.add(model3);
        list.add(model4);
        list.add(model5);
        return list;
    }
    /**
     * 加载测试数据方法
     */
    public void loadMailBox() {
        // Each call rebuilds the list, so repeated loads hand the view new objects rather than one
        // shared list.
        view.receiveData(bulidTestListArticleInfo());
    }
}
