/*
 * Starts a StandInServer on a free port before each test and stops it after, then sends it plain
 * HTTP. call posts a JSON body to a service name or path, get fetches a path, and both return the
 * status, a space and the body. The tests cover adding then listing, likes adding up, registering
 * then logging in, pages built from stored records, and a status value that orders instead of
 * filtering.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in's generic rules: add then list, likes count, register then login. */
public class StandInServerTest {

    private StandInServer server;

    @Before
    public void start() throws IOException {
        // Port 0 lets the system choose a free port; address gives the base URL that the helpers
        // prepend.
        server = StandInServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void rulesFollowNamesAndData() throws IOException {
        // The added question gets id 3, and a first page of size 1 holds it, so the newest entry
        // is listed first. Page 9 lies past the end and gives status 400 with code 109.
        assertTrue(call("ask.question.add", "{\"questionTitle\":\"new question\"}").contains("\"content\":\"3\""));
        assertTrue(call("ask.question.list", "{\"pageNum\":1,\"pageSize\":1}").contains("new question"));
        assertTrue(call("ask.question.list", "{\"pageNum\":9,\"pageSize\":1}").startsWith("400 {\"code\":109"));

        call("ask.question.click.like", "{\"questionId\":1}");
        // After the second like the count is 2, so each like adds one.
        assertTrue(call("ask.question.click.like", "{\"questionId\":1}").contains("\"userFavoriteCount\":2"));

        String user = "{\"userLoginPhone\":\"13900000009\",\"userPwd\":\"secret\"}";
        assertTrue(call("user.base.reg", user).startsWith("200 {\"code\":1"));
        // Login succeeds with the registered password, and the answer does not echo the password
        // back. A wrong password gives 400 with code 102 and a message.
        assertTrue(call("user.base.auth", user).startsWith("200 {\"code\":1") && !call("user.base.auth", user).contains("secret"));
        assertEquals("400 {\"code\":102,\"message\":\"the password is wrong\"}",
                call("user.base.auth", user.replace("secret", "wrong")));
    }

    @Test
    public void aPageAddressInTheDataIsServedWithTheItemsItLists() throws IOException {
        // the course's reviews page lists its reviews (from the reviews kept apart), its teachers page the teachers it holds
        String reviews = get("/h5/course/101/reviews");
        // The page is built from course 101's record and that course's separately stored reviews,
        // and it must show none of another course's reviews.
        assertTrue(reviews, reviews.startsWith("200 ") && reviews.contains("<h1>设施蔬菜栽培技术</h1>")
                && reviews.contains("<li>张农 讲得很实用") && reviews.contains("<li>刘大姐 希望多讲") && !reviews.contains("腐烂病"));
        assertTrue(get("/h5/course/101/experts").contains("<li>李专家 从事设施蔬菜技术推广二十年。</li>"));
        // an address no record hands out as a page stays a service
        assertTrue(get("/h5/course/999/reviews").startsWith("400 "));
    }

    @Test
    public void aParamValueThatIsAnOrderOrdersTheListAndFiltersNothing() throws IOException {
        String q = "/mobile/expertTechQA/expertQuestionList.shtml";
        // A question with no reads is added, so that the hot order has to put it last.
        call("/mobile/expertTechQA/addExpertQuestion.shtml", "{\"content\":\"new unread question\",\"expertid\":1}");
        String hot = call(q, "{\"status\":\"hot\"}");
        // all questions, the most read (31: 4 reads) first and the new one (none) last
        assertTrue(hot, hot.indexOf("苹果花期") < hot.indexOf("黄瓜苗期") && hot.indexOf("仔猪腹泻") < hot.indexOf("new unread question"));
        // Unlike hot, the value complete does filter: a question listed under hot is absent here.
        assertTrue(!call(q, "{\"status\":\"complete\"}").contains("苹果花期"));
    }

    private String get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.address() + path).openConnection();
        int status = c.getResponseCode();
        // HttpURLConnection throws from getInputStream for error statuses, so for 400 and above
        // the error stream is read instead.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return status + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private String call(String service, String json) throws IOException {
        // A service name gets a leading slash; a value that already starts with one is used as the
        // path.
        HttpURLConnection c = (HttpURLConnection) new URL(server.address() + (service.startsWith("/") ? "" : "/") + service).openConnection();
        // With doOutput set, writing the body turns the request into a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        int status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return status + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
