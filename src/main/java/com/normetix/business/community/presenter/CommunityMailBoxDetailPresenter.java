/*
 * Supplies the mail box detail screen with lists of fixed CommunityMailBoxDetailViewModel items,
 * chosen by a mail type code. loadMailDetialListBox is the only public entry point. It passes the
 * code to bulidTestData, which picks one of three private builders, and the resulting list goes to
 * the view in the same call. The builders share no state. Each call creates new models and a new
 * list, so whatever the view does with one list has no effect on later loads.
 */
package com.normetix.business.community.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.model.CommunityMailBoxDetailViewModel;
import com.normetix.business.community.model.CommunityUserViewModel;
import com.normetix.business.community.view.CommunityMailBoxDetailView;

import java.util.ArrayList;
import java.util.List;

public class CommunityMailBoxDetailPresenter extends BasePresenter<CommunityInteractor, CommunityMailBoxDetailView> {
    public CommunityMailBoxDetailPresenter() {
    }

    /**
     * Maps a mail type code to a builder. Codes 0 and 1 have their own builders, and codes 2, 3
     * and 4 all share bulidSimpletestdata. The list created on the first line is returned only
     * when no case matches. For example, mailType 3 yields the three models from
     * bulidSimpletestdata, while mailType 7 or -1 yields that empty list rather than null.
     */
    private List<CommunityMailBoxDetailViewModel> bulidTestData(int mailType) {
        List<CommunityMailBoxDetailViewModel> models = new ArrayList<>();
        // There is no default branch, so any code outside 0 to 4 falls through with the initial
        // empty list.
        switch (mailType) {
            case 0:
                models = bulidCommentMeTestData();
                break;
            case 1:
                models = bulidInvolvemetestdata();
                break;
            // Codes 2, 3 and 4 all return equal content, and every model in it carries mailType 1,
            // not the code that was requested.
            case 2:
                models = bulidSimpletestdata();
                break;
            case 3:
                models = bulidSimpletestdata();
                break;
            case 4:
                models = bulidSimpletestdata();
                break;
        }
        return models;
    }

    /**
     * Builds three models for code 0. They have the same title, article text, comment and date,
     * and differ only in the attached user's userType, which is 0, 1 and 2 in list order.
     */
    private List<CommunityMailBoxDetailViewModel> bulidCommentMeTestData() {
        List<CommunityMailBoxDetailViewModel> list = new ArrayList<>();
        CommunityMailBoxDetailViewModel model1 = new CommunityMailBoxDetailViewModel();
        model1.mailType = 0;
        model1.articleContent ="看谁的脸色，讨谁的欢心，保持联络，迎合话题，不得不做那么多才能维系的友情，那种东西根本就不是友情。如果那么繁琐的东西才能被称为青春的话，我根本不需要。靠这种无聊的交流而装做很快乐的行为根本就是自我满足。那根本就是欺瞒。是应该唾弃的邪恶。";
        model1.articleTitle ="大老师语录";
        model1.commentContent = "大老师说的对";
        model1.publishDate = "2017-04-23";
        // Each model gets its own CommunityUserViewModel instance, so a change to one item's user
        // does not show up on the other items.
        CommunityUserViewModel userViewModel = new CommunityUserViewModel();
        userViewModel.userName = "张三";
        userViewModel.avatarUrl = "https://upload.wikimedia.org/wikipedia/en/f/f9/BenoistSupergirl.jpg";
        userViewModel.userType =0;
        model1.userViewModel = userViewModel;

        CommunityMailBoxDetailViewModel model2 = new CommunityMailBoxDetailViewModel();
        model2.mailType = 0;
        model2.articleContent ="看谁的脸色，讨谁的欢心，保持联络，迎合话题，不得不做那么多才能维系的友情，那种东西根本就不是友情。如果那么繁琐的东西才能被称为青春的话，我根本不需要。靠这种无聊的交流而装做很快乐的行为根本就是自我满足。那根本就是欺瞒。是应该唾弃的邪恶。";
        model2.articleTitle ="大老师语录";
        model2.commentContent = "大老师说的对";
        model2.publishDate = "2017-04-23";
        CommunityUserViewModel userViewModel2 = new CommunityUserViewModel();
        userViewModel2.userName = "张三";
        userViewModel2.avatarUrl = "https://upload.wikimedia.org/wikipedia/en/f/f9/BenoistSupergirl.jpg";
        userViewModel2.userType =1;
        model2.userViewModel = userViewModel2;

        CommunityMailBoxDetailViewModel model3 = new CommunityMailBoxDetailViewModel();
        model3.mailType = 0;
        model3.articleContent ="看谁的脸色，讨谁的欢心，保持联络，迎合话题，不得不做那么多才能维系的友情，那种东西根本就不是友情。如果那么繁琐的东西才能被称为青春的话，我根本不需要。靠这种无聊的交流而装做很快乐的行为根本就是自我满足。那根本就是欺瞒。是应该唾弃的邪恶。";
        model3.articleTitle ="大老师语录";
        model3.commentContent = "大老师说的对";
        model3.publishDate = "2017-04-23";
        CommunityUserViewModel userViewModel3 = new CommunityUserViewModel();
        userViewModel3.userName = "张三";
        userViewModel3.avatarUrl = "https://upload.wikimedia.org/wikipedia/en/f/f9/BenoistSupergirl.jpg";
        userViewModel3.userType =2;
        model3.userViewModel = userViewModel3;
        // The order of the add calls fixes the order the view receives: userType 0, then 1, then
        // 2.
        list.add(model1);
        list.add(model2);
        list.add(model3);
        return list;
    }

    /**
     * Same shape as the code 0 builder, but every model has mailType 1. The statements for model1
     * and model2 are interleaved, yet each user object is still attached to its own model.
     */
    private List<CommunityMailBoxDetailViewModel> bulidInvolvemetestdata() {
        List<CommunityMailBoxDetailViewModel> list = new ArrayList<>();
        CommunityMailBoxDetailViewModel model1 = new CommunityMailBoxDetailViewModel();
        model1.mailType = 1;
        model1.articleContent ="看谁的脸色，讨谁的欢心，保持联络，迎合话题，不得不做那么多才能维系的友情，那种东西根本就不是友情。如果那么繁琐的东西才能被称为青春的话，我根本不需要。靠这种无聊的交流而装做很快乐的行为根本就是自我满足。那根本就是欺瞒。是应该唾弃的邪恶。";
        model1.articleTitle = "大老师语录";
        model1.commentContent = "大老师说的对";
        model1.publishDate = "2017-04-23";
        CommunityMailBoxDetailViewModel model2 = new CommunityMailBoxDetailViewModel();
        CommunityUserViewModel userViewModel = new CommunityUserViewModel();
        userViewModel.userName = "张三";
        userViewModel.avatarUrl = "https://upload.wikimedia.org/wikipedia/en/f/f9/BenoistSupergirl.jpg";
        userViewModel.userType =0;
        // This assignment comes after model2 is created, but it targets model1, so model1 still
        // gets the userType 0 user.
        model1.userViewModel = userViewModel;
        model2.mailType = 1;
        model2.articleContent ="看谁的脸色，讨谁的欢心，保持联络，迎合话题，不得不做那么多才能维系的友情，那种东西根本就不是友情。如果那么繁琐的东西才能被称为青春的话，我根本不需要。靠这种无聊的交流而装做很快乐的行为根本就是自我满足。那根本就是欺瞒。是应该唾弃的邪恶。";
        model2.articleTitle = "大老师语录";
        model2.commentContent = "大老师说的对";
        model2.publishDate = "2017-04-23";
        CommunityUserViewModel userViewModel2 = new CommunityUserViewModel();
        userViewModel2.userName = "张三";
        userViewModel2.avatarUrl = "https://upload.wikimedia.org/wikipedia/en/f/f9/BenoistSupergirl.jpg";
        userViewModel2.userType =1;
        model2.userViewModel = userViewModel2;


        CommunityMailBoxDetailViewModel model3 = new CommunityMailBoxDetailViewModel();
        model3.mailType = 1;
        model3.articleContent ="看谁的脸色，讨谁的欢心，保持联络，迎合话题，不得不做那么多才能维系的友情，那种东西根本就不是友情。如果那么繁琐的东西才能被称为青春的话，我根本不需要。靠这种无聊的交流而装做很快乐的行为根本就是自我满足。那根本就是欺瞒。是应该唾弃的邪恶。";
        model3.articleTitle = "大老师语录";
        model3.commentContent = "大老师说的对";
        model3.publishDate = "2017-04-23";
        CommunityUserViewModel userViewModel3 = new CommunityUserViewModel();
        userViewModel3.userName = "张三";
        userViewModel3.avatarUrl = "https://upload.wikimedia.org/wikipedia/en/f/f9/BenoistSupergirl.jpg";
        userViewModel3.userType =2;
        model3.userViewModel = userViewModel3;
        list.add(model1);
        list.add(model2);
        list.add(model3);
        return list;
    }
    /**
     * Builds the three models returned for codes 2 to 4. All carry mailType 1 and the same user
     * name, and userType runs 0, 1, 2 in list order.
     */
    private List<CommunityMailBoxDetailViewModel> bulidSimpletestdata() {
        List<CommunityMailBoxDetailViewModel> list = new ArrayList<>();
        CommunityMailBoxDetailViewModel model1 = new CommunityMailBoxDetailViewModel();
        model1.mailType = 1;
        model1.articleContent ="看谁的脸色，讨谁的欢心，保持联络，迎合话题，不得不做那么多才能维系的友情，那种东西根本就不是友情。如果那么繁琐的东西才能被称为青春的话，我根本不需要。靠这种无聊的交流而装做很快乐的行为根本就是自我满足。那根本就是欺瞒。是应该唾弃的邪恶。";
        model1.articleTitle = "大老师语录";
        model1.commentContent = "大老师说的对";
        model1.publishDate = "2017-04-23";
        CommunityMailBoxDetailViewModel model2 = new CommunityMailBoxDetailViewModel();
        CommunityUserViewModel userViewModel = new CommunityUserViewModel();
        userViewModel.userName = "大老师";
        userViewModel.avatarUrl = "https://upload.wikimedia.org/wikipedia/en/f/f9/BenoistSupergirl.jpg";
        userViewModel.userType =0;
        model1.userViewModel = userViewModel;
        model2.mailType = 1;
        model2.articleContent ="看谁的脸色，讨谁的欢心，保持联络，迎合话题，不得不做那么多才能维系的友情，那种东西根本就不是友情。如果那么繁琐的东西才能被称为青春的话，我根本不需要。靠这种无聊的交流而装做很快乐的行为根本就是自我满足。那根本就是欺瞒。是应该唾弃的邪恶。";
        model2.articleTitle = "大老师语录";
        model2.commentContent = "大老师说的对";
        model2.publishDate = "2017-04-23";
        CommunityUserViewModel userViewModel2 = new CommunityUserViewModel();
        userViewModel2.userName = "大老师";
        userViewModel2.avatarUrl = "https://upload.wikimedia.org/wikipedia/en/f/f9/BenoistSupergirl.jpg";
        userViewModel2.userType =1;
        model2.userViewModel = userViewModel2;


        // Only mailType, publishDate and the user are set here. The article title, article content
        // and comment keep whatever initial values CommunityMailBoxDetailViewModel gives them, so
        // the view must cope with those fields being unset on this item.
        CommunityMailBoxDetailViewModel model3 = new CommunityMailBoxDetailViewModel();
        model3.mailType = 1;
        model3.publishDate = "2017-04-23";
        CommunityUserViewModel userViewModel3 = new CommunityUserViewModel();
        userViewModel3.userName = "大老师";
        userViewModel3.avatarUrl = "https://upload.wikimedia.org/wikipedia/en/f/f9/BenoistSupergirl.jpg";
        userViewModel3.userType =2;
        model3.userViewModel = userViewModel3;
        list.add(model1);
        list.add(model2);
        list.add(model3);
        return list;
    }
    /**
     * 加载测试数据方法
     */
    public void loadMailDetialListBox(int mailType) {
        // The list is built synchronously and passed straight to the inherited view, with no
        // interactor involved. An unknown mailType still reaches receiveData, as an empty list.
        view.receiveData(bulidTestData(mailType));
    }
}
