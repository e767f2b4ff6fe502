/*
 * Calls two DataInterface requests against the StandIn server and records in results what reaches
 * the callbacks: the parsed bean on success, the status code on failure. Because the answers are
 * posted to the main thread, await alternates between waiting for background requests and draining
 * the main looper until something arrives. The second test shows that onFailure gets the server's
 * own code, 102, rather than the HTTP status.
 */
package com.ralnora.farmcourses.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.entity.request.AskExpertListRequestEntity;
import com.ralnora.farmcourses.entity.request.UserLoginRequestEntity;
import com.ralnora.farmcourses.entity.response.AskExpertListResponseEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The transport through DataInterface against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DataInterfaceTest {

    @Rule
    public final StandIn.Running server = new StandIn.Running();
    /**
     * JUnit makes a new instance for each test, so the list starts empty, and get(0) is the first
     * callback's value.
     */
    private final List<Object> results = new ArrayList<>();

    @Test
    public void listComesBackParsed() throws Exception {
        AskExpertListRequestEntity request = new AskExpertListRequestEntity();
        request.setPageNum(1);
        request.setPageSize(20);
        DataInterface.getInstance().askExpertList(context(), request,
                new HttpResponse2(AskExpertListResponseEntity.class) {
                    @Override
                    public void onSuccess(Object bean) {
                        results.add(bean);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        results.add(statusCode);
                    }
                });
        await();
        AskExpertListResponseEntity answer = (AskExpertListResponseEntity) results.get(0);
        // A code of 1 is the server's success code, and the first expert name shows that content
        // was parsed into entity objects.
        assertEquals(1, answer.getCode());
        assertEquals("李专家", answer.getContent().get(0).getExpertName());
    }

    @Test
    public void wrongPasswordReachesOnFailureWithTheServersCode() throws Exception {
        UserLoginRequestEntity request = new UserLoginRequestEntity();
        request.setUserLoginPhone("13800000001");
        request.setUserPwd("wrong");
        DataInterface.getInstance().userLogin(context(), request, new HttpResponse(String.class) {
            @Override
            public void onSuccess(Object bean) {
                results.add(bean);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                results.add(statusCode);
            }
        });
        await();
        assertEquals(102, results.get(0));
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Waits for the background calls and runs their answers on the main thread. */
    private void await() throws InterruptedException {
        // This runs for at most 100 rounds. Each round waits up to ten seconds for the requests
        // and fails if they do not finish, then idles the looper so the callbacks run. The loop
        // ends as soon as a callback has added a result.
        for (int i = 0; results.isEmpty() && i < 100; i++) {
            assertTrue(AsyncHttpUtil.awaitRequests(10000));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
