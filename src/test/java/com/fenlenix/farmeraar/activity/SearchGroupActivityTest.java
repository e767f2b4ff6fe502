/*
 * Contains two tests. One types a word into the group search, taps the TitleBar's commit view, and
 * counts the result rows between the list's headers and footers. The other opens
 * UpdateGroupInfoActivity with the update_group_name action and a GroupDataDetail extra, saves a
 * new name, and expects the activity to finish. It then reads the account's groups through
 * FenlenixApi.loadAllGroupInfoData and looks for the new name in the raw response.
 */
package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.bean.GroupDataDetail;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.fenlenix.farmeraar.view.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/** The group search finds the groups whose name holds the word; a group's new name is saved to the account's groups. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class SearchGroupActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void findsGroupsByName() throws Exception {
        StandIn.signIn();
        SearchGroupActivity activity = Robolectric.buildActivity(SearchGroupActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search_text)).setText("种植");
        ((TitleBar) activity.findViewById(R.id.tb_title)).getCommit().performClick();
        StandIn.await();

        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_group_search_list)).getRefreshableView();
        // Both header and footer views are subtracted, so only matching groups are counted.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void savesTheGroupsNewName() throws Exception {
        // signIn returns the account id, which is used later to read back that account's groups.
        int account = StandIn.signIn();
        GroupDataDetail group = new GroupDataDetail();
        group.setChatgroupid("g1");
        group.setGroupname("果树种植交流群");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateGroupInfoActivity.class)
                .setAction("update_group_name").putExtra("group_info_data", group);
        UpdateGroupInfoActivity activity = Robolectric.buildActivity(UpdateGroupInfoActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_group_update_name)).setText("苹果种植交流群");
        ((TitleBar) activity.findViewById(R.id.tb_title)).getCommit().performClick();
        StandIn.await();
        // isFinishing shows that the page closed itself after the save was answered.
        assertTrue(activity.isFinishing());

        final List<String> groups = new ArrayList<>();
        // Each response is collected into groups. onError rethrows the failure as an
        // AssertionError instead of ignoring it.
        FenlenixApi.loadAllGroupInfoData(activity, 1, account, 10, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                groups.add(response);
            }
        });
        StandIn.await();
        // groups.get(0) throws if no response arrived. The check matches the raw JSON text
        // exactly, with this key and no spaces around the colon.
        assertTrue(groups.get(0).contains("\"groupname\":\"苹果种植交流群\""));
    }
}
