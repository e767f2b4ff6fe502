/*
 * Calls ATFenlenixApi.getChoicePlate directly with the arguments "333", "1" and an empty string,
 * and a StringCallback. onError turns any failure into an AssertionError; onResponse parses the
 * reply into a ChoicePlateBean with JsonUtil and stores it. After StandIn.await(), exactly one
 * forum must be listed, named 果树.
 */
package com.fenlenix.farmeraar.util;

import static org.junit.Assert.assertEquals;

import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.bean.ChoicePlateBean;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class ATFenlenixApiTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void forumListComesBackParsed() throws Exception {
        // The anonymous callback writes through this final list. If no response arrived,
        // beans.get(0) throws, and the test fails on that.
        final List<ChoicePlateBean> beans = new ArrayList<>();
        ATFenlenixApi.getChoicePlate(RuntimeEnvironment.getApplication(), "333", "1", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                beans.add(JsonUtil.parseJsonToBean(response, ChoicePlateBean.class));
            }
        });
        StandIn.await();

        // getResult() holds the parsed forum entries, and the test counts and names them.
        List<ChoicePlateBean.ResultBean> forums = beans.get(0).getResult();
        assertEquals(1, forums.size());
        assertEquals("果树", forums.get(0).getForumName());
    }
}
