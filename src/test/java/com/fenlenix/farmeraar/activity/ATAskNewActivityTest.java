package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.fragment.Farmer_KnowledgeOnlineFragmentTest;
import com.fenlenix.farmeraar.util.DatabaseUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnora.farmcourses.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** TecQuestion → 提问: a question asked with a region picked is sent with it; back on the list (我的) the question heads it with the region and the asker, its page shows the region, and the farmer-service page's 我的 lists it. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class ATAskNewActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void aQuestionKeepsTheRegionPicked() throws Exception {
        StandIn.signIn();
        DatabaseUtil.packDataBase(RuntimeEnvironment.getApplication()); // as the farmer-service page does when it opens
        TecQuestionActivityTec questions = Robolectric.buildActivity(TecQuestionActivityTec.class).setup().get();
        StandIn.await();
        Screens.tap(questions.findViewById(R.id.ask_question), "提问");
        Intent asking = shadowOf(questions).getNextStartedActivityForResult().intent;
        ATAskNewActivity ask = Robolectric.buildActivity(ATAskNewActivity.class, asking).setup().get();
        StandIn.await();
        ((EditText) ask.findViewById(R.id.et_content_ask)).setText("苹果树叶片卷曲");
        Screens.tap(ask.findViewById(R.id.rl_select_address), "所在地区：");
        Screens.pick(ShadowDialog.getLatestDialog().findViewById(R.id.listView), "山东省", "烟台市", "栖霞市", "庄园街道");
        Screens.tap(ask.findViewById(R.id.tv_title_commit), "确定");
        StandIn.await();
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());

        shadowOf(questions).receiveResult(asking, Activity.RESULT_OK, null);
        StandIn.await();
        ListView list = ((PullToRefreshListView) questions.findViewById(R.id.listview_ques)).getRefreshableView();
        // the newest first, with the region picked (its county, whose code is sent) and the asker's name
        View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        assertTrue(Screens.texts(row).toString(), Screens.texts(row).containsAll(List.of("山东省烟台市栖霞市", "张农")));
        Screens.tap(row, "苹果树叶片卷曲");
        MyQuestionActivity page = Robolectric.buildActivity(MyQuestionActivity.class, shadowOf(questions).getNextStartedActivity()).setup().get();
        StandIn.await();
        assertEquals("山东省烟台市栖霞市庄园街道", ((TextView) page.findViewById(R.id.txt_qustion_content_adress)).getText().toString());

        // the farmer-service page's 我的 (whose list kind is no region) lists it with its region too
        ListView mine = Farmer_KnowledgeOnlineFragmentTest.mine(Farmer_KnowledgeOnlineFragmentTest.open());
        View first = mine.getAdapter().getView(mine.getHeaderViewsCount(), null, mine);
        assertTrue(Screens.texts(first).toString(), Screens.texts(first).containsAll(List.of("苹果树叶片卷曲", "山东省烟台市栖霞市")));
    }
}
