/*
 * Drives the news screens under Robolectric against the server that the rule starts for each test.
 * Most tests reach a screen through order(), which loads the discovery web page and hands a news
 * URL to its WebViewClient; the intent that comes back is then built into the activity, so the
 * routing from link to screen is checked as well. Server answers arrive asynchronously, so tests
 * poll with await, or drain AsyncHttpUtil's requests and idle the main looper, before they read
 * any view. Likes and comments change server state that later steps in the same test read back.
 * comments() reads only rows that are laid out, and the 1600dp-tall configuration gives the lists
 * room to lay out their rows.
 */
package com.ralnora.farmcourses.activity;

import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.Screens;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.IndexNews;
import com.ralnora.farmcourses.entity.request.ArticleArticleListRequestEntity;
import com.ralnora.farmcourses.entity.response.ArticleListResponseEntity;
import com.ralnora.farmcourses.fragment.WebPageFragment;
import com.ralnora.farmcourses.util.http.AsyncHttpUtil;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** News articles opened from a web page's order: liked and commented twice, the comments listed (hot: most liked first, new: newest first), a comment liked once by each account; a picture article's pages; a section's article list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NewsDetailActivity2Test {
    /**
     * JUnit wraps each test in this rule; order() builds the discovery page's URL from its
     * address.
     */
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void commentsTwiceOnAnArticleAndListsThem() throws Exception {
        // Signs in account 1 first, so the like and the two comments below are made by a signed-in
        // account.
        MyApplication.getInstance().getNormetixBiz().userLogin(1, "13800000001", false);
        // The path ending 101/1 must resolve to NewsDetailActivity2; the picture test's 102/2
        // resolves to PicNewsDetailActivity instead.
        Intent open = order("normetix://yunketang/news/101/1");
        assertEquals(NewsDetailActivity2.class.getName(), open.getComponent().getClassName());
        NewsDetailActivity2 news = Robolectric.buildActivity(NewsDetailActivity2.class, open).setup().get();
        // The article loads asynchronously, so the test waits for its title to appear anywhere in
        // the window before it checks the body text.
        await(() -> texts(news.getWindow().getDecorView()).contains("冬小麦田间管理要点"));
        assertTrue(texts(news.getWindow().getDecorView()).toString().contains("入冬前浇好越冬水，镇压保墒，防止冻害。"));

        news.findViewById(R.id.praise_view).performClick();
        // The count changes only once the server has answered the like, so the test polls rather
        // than reading the count at once.
        await(() -> texts(news.findViewById(R.id.praise_view)).contains("6")); // the server's count after this like

        // Each pass opens a fresh form, sends one comment and waits for the form to close before
        // the next pass clicks again.
        for (String comment : List.of("镇压要在晴天中午进行吗？", "我们这里已经封冻了。")) {
            // 写评论, the first of the bar that holds the comment list button
            ((ViewGroup) news.findViewById(R.id.comment_list_btn).getParent()).getChildAt(0).performClick();
            // The form is built from the intent that the click on the article screen started, so
            // it carries whatever that click put into it.
            WriteCommentActivity write = Robolectric.buildActivity(WriteCommentActivity.class,
                    shadowOf(news).getNextStartedActivity()).setup().get();
            ((EditText) write.findViewById(R.id.et_comment)).setText(comment);
            write.findViewById(R.id.tv_send).performClick();
            // The form's finishing marks the send's answer; only then is the latest toast read.
            await(write::isFinishing);
            assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        }

        news.findViewById(R.id.comment_list_btn).performClick();
        CommentsListActivity comments = Robolectric.buildActivity(CommentsListActivity.class,
                shadowOf(news).getNextStartedActivity()).setup().get();
        ListView list = comments.findViewById(R.id.new_comment_list);
        // Besides the two comments just sent, the list holds the comment that article 101 already
        // had on the server.
        await(() -> texts(list).containsAll(List.of("镇压要在晴天中午进行吗？", "我们这里已经封冻了。", "土壤封冻前浇完就行。")));
        // The first row after any header rows shows the comment sent last, so the new list runs
        // newest first.
        assertEquals("我们这里已经封冻了。", ((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.comment)).getText().toString());
    }

    @Test
    public void anArticleNoLongerOnTheServerLeavesTheScreenOpen() throws Exception {
        // No account is signed in, and article 199 is not on the server.
        NewsDetailActivity2 news = Robolectric.buildActivity(NewsDetailActivity2.class, order("normetix://yunketang/news/199/1")).setup().get();
        // Waits up to 10 seconds for outstanding requests, then idles the main looper so their
        // callbacks run before the check.
        AsyncHttpUtil.awaitRequests(10_000);
        shadowOf(Looper.getMainLooper()).idle();
        // The failed load must not close the screen.
        assertTrue(!news.isFinishing());
    }

    @Test
    public void aLikeLiftsACommentAmongTheHotOnesAndTheNewOnesComeNewestFirst() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(1, "13800000001", false);
        Intent open = order("normetix://yunketang/news/101/1");
        String early = "今年越冬水浇晚了，还来得及吗？", late = "土壤封冻前浇完就行。"; // 10:00 and 11:30, one like each
        NewsDetailActivity2 news = Robolectric.buildActivity(NewsDetailActivity2.class, open).setup().get();
        // Hot (comment_list) and new (comment_list2) each must show both seeded comments before
        // any order is checked or a row is indexed.
        await(() -> comments(news, R.id.comment_list).size() == 2 && comments(news, R.id.comment_list2).size() == 2);
        // The new list puts the later comment above the earlier one.
        assertEquals(List.of(late, early), comments(news, R.id.comment_list2));
        ListView hot = news.findViewById(R.id.comment_list);
        // Taps the later comment's like in the hot list; the "1" is the count its row shows before
        // the tap, from its one seeded like.
        Screens.tap(hot.getChildAt(comments(news, R.id.comment_list).indexOf(late)).findViewById(R.id.praise_icon), "1");
        await(() -> texts(hot).contains("2"));
        // A fresh screen reads the hot list again from the server; with two likes against one, the
        // later comment now comes first.
        NewsDetailActivity2 again = Robolectric.buildActivity(NewsDetailActivity2.class, open).setup().get();
        await(() -> comments(again, R.id.comment_list).equals(List.of(late, early)));
    }

    @Test
    public void aCommentsLikeCountsOnceForEachAccount() throws Exception {
        // Traced counts: account 1 lifts the seeded 1 to 2; account 1 tapping again leaves 2;
        // account 3 lifts it to 3.
        assertEquals("2", likeTheLaterComment(1, "1"));
        assertEquals("2", likeTheLaterComment(1, "2")); // 1 has liked it: the list says so, and the tap sends nothing
        assertEquals("3", likeTheLaterComment(3, "2"));
    }

    /** Signs the account in, opens article 101 and taps the like that its later comment shows among the hot ones; the count then shown. */
    private String likeTheLaterComment(int account, String shown) throws Exception {
        // The phone number is built from the account, so account 1 gives 13800000001 and account 3
        // gives 13800000003.
        MyApplication.getInstance().getNormetixBiz().userLogin(account, "1380000000" + account, false);
        NewsDetailActivity2 news = Robolectric.buildActivity(NewsDetailActivity2.class, order("normetix://yunketang/news/101/1")).setup().get();
        // Both lists must be filled first, or the indexOf below could point at a row that is not
        // there yet.
        await(() -> comments(news, R.id.comment_list).size() == 2 && comments(news, R.id.comment_list2).size() == 2);
        // The row is found by its text because the hot list's order changes as likes are added.
        View like = ((ListView) news.findViewById(R.id.comment_list))
                .getChildAt(comments(news, R.id.comment_list).indexOf("土壤封冻前浇完就行。")).findViewById(R.id.praise_icon);
        Screens.tap(like, shown);
        // Drains the like's request and runs its callback, so the count read next reflects the
        // server's answer.
        AsyncHttpUtil.awaitRequests(10_000);
        shadowOf(Looper.getMainLooper()).idle();
        // The count is looked up inside the tapped like view.
        return ((TextView) like.findViewById(R.id.praise_num)).getText().toString();
    }

    /** The comments that the list's rows show, from the top. */
    private static List<String> comments(Activity page, int list) {
        ListView rows = page.findViewById(list);
        List<String> out = new ArrayList<>();
        // Reads only the child views that are laid out, from the top, so rows off screen are not
        // counted.
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.comment)).getText().toString());
        }
        return out;
    }

    @Test
    public void aPictureArticleShowsItsFirstPage() throws Exception {
        Intent open = order("normetix://yunketang/news/102/2");
        assertEquals(PicNewsDetailActivity.class.getName(), open.getComponent().getClassName());
        PicNewsDetailActivity pictures = Robolectric.buildActivity(PicNewsDetailActivity.class, open).setup().get();
        // The pager label reads current/total, so 1/2 means the first of two pages is showing.
        await(() -> "1/2".equals(((TextView) pictures.findViewById(R.id.pager_num)).getText().toString()));
        assertEquals("双层膜覆盖", ((TextView) pictures.findViewById(R.id.title)).getText().toString());
        assertEquals("棚膜内再挂一层薄膜，夜间加盖保温被。", ((TextView) pictures.findViewById(R.id.image_context)).getText().toString());
    }

    @Test
    public void aSectionsArticleListHoldsItsArticles() throws Exception {
        // Asks for page 1, eight articles per page, of section path "ahl", calling the data layer
        // directly with no screen open.
        ArticleArticleListRequestEntity request = new ArticleArticleListRequestEntity();
        request.setPageNum(1);
        request.setPageSize(8);
        request.setSectionPaths("ahl");
        List<String> titles = new ArrayList<>();
        DataInterface.getInstance().articleArticleList(RuntimeEnvironment.getApplication(), request,
                new HttpResponse2(ArticleListResponseEntity.class) {
                    @Override
                    public void onSuccess(Object bean) {
                        // Titles are taken only from the first entry of the answer's content.
                        for (IndexNews news : ((ArticleListResponseEntity) bean).getContent().get(0).getArticleInfoList()) {
                            titles.add(news.getArticleTitle());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        // A failure also adds an entry, its message, so the await ends and the
                        // assertion prints what went wrong.
                        titles.add(errorMsg);
                    }
                });
        await(() -> !titles.isEmpty());
        assertEquals(List.of("冬小麦田间管理要点", "大棚蔬菜冬季增温技巧"), titles);
    }

    /** What the discovery web page's link of the order opens. */
    private Intent order(String url) {
        Application app = RuntimeEnvironment.getApplication();
        // Opens ViewWebPage, titled 发现, on the server's /h5/find.html.
        ViewWebPage web = Robolectric.buildActivity(ViewWebPage.class,
                ViewWebPage.actionView(app, "发现", server.get().address() + "/h5/find.html")).setup().get();
        WebPageFragment fragment = (WebPageFragment) web.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The layout's web_view is a Tencent X5 WebView; getView() returns the Android WebView
        // inside it, which Robolectric can shadow.
        android.webkit.WebView page = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) fragment.getView()
                .findViewById(R.id.web_view)).getView();
        // Feeds the URL to the page's WebViewClient as if a link had been followed; the intent it
        // starts is read from the application next.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        // Robolectric returns null here if nothing was started, and the callers' getComponent()
        // would then throw.
        return shadowOf(app).getNextStartedActivity();
    }
}
