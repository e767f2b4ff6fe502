package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.bean.NJHomeMineListBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import server.StandInServer;

/** A question asked on the ask screen is sent, the screen closes, and the question list holds it first. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class AskToActivityTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void askedQuestionIsListed() throws Exception {
        AskToActivity activity = Robolectric.buildActivity(AskToActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_question)).setText("玉米叶片出现褐色斑点");
        activity.findViewById(R.id.tv_commit).performClick();
        StandIn.await();
        assertTrue(activity.isFinishing());

        final List<NJHomeMineListBean> page = new ArrayList<>();
        ATFenlenixApi.getQuestionListenen(activity, 1, "quesTime", "30002", "", "-1", "0", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                page.add(JsonUtil.parseJsonToBean(response, NJHomeMineListBean.class));
            }
        });
        StandIn.await();
        List<NJHomeMineListBean.ResultBean> questions = page.get(0).getResult();
        assertEquals(3, questions.size());
        assertEquals("玉米叶片出现褐色斑点", questions.get(0).getContent());
        assertEquals(0, questions.get(0).getPics().size());
    }
}
