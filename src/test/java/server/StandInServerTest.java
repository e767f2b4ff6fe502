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
        server = StandInServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void rulesFollowNamesAndData() throws IOException {
        assertTrue(call("ask.question.add", "{\"questionTitle\":\"new question\"}").contains("\"content\":\"3\""));
        assertTrue(call("ask.question.list", "{\"pageNum\":1,\"pageSize\":1}").contains("new question"));
        assertTrue(call("ask.question.list", "{\"pageNum\":9,\"pageSize\":1}").startsWith("400 {\"code\":109"));

        call("ask.question.click.like", "{\"questionId\":1}");
        assertTrue(call("ask.question.click.like", "{\"questionId\":1}").contains("\"userFavoriteCount\":2"));

        String user = "{\"userLoginPhone\":\"13900000009\",\"userPwd\":\"secret\"}";
        assertTrue(call("user.base.reg", user).startsWith("200 {\"code\":1"));
        assertTrue(call("user.base.auth", user).startsWith("200 {\"code\":1"));
        assertEquals("400 {\"code\":102,\"message\":\"the password is wrong\"}",
                call("user.base.auth", user.replace("secret", "wrong")));
    }

    private String call(String service, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.address() + "/" + service).openConnection();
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
