/*
 * Drives the request clients against the test backend supplied by BackendTest and checks both
 * directions: what each client sends (method, path, head info such as appID and token, body
 * fields), and which handler callbacks fire for a success envelope, a failure code, a non-envelope
 * answer and an unreachable server. Answers are queued with answer or answerData before a client
 * is called, and recorded calls are read back with request. Callbacks arrive asynchronously, so
 * tests append to the shared events log or fill one-slot arrays, then waitFor a condition. The
 * last test rebuilds the two-step hash of InnovationAlgorithm.SHA1 with MessageDigest.
 */
package com.melleren.egoshe.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivaza.oa.android.library.util.Installation;
import com.brivivio.android.library.util.InnovationAlgorithm;
import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.bean.fansAndFollow.getFansList.GetFansListClient;
import com.melleren.egoshe.bean.fansAndFollow.getFansList.GetFansListHandler;
import com.melleren.egoshe.bean.getBrandList.GetBrandListClient;
import com.melleren.egoshe.bean.getBrandList.GetBrandListHandler;
import com.melleren.egoshe.bean.getBrandList.GetBrandListResponse;
import com.melleren.egoshe.bean.shopMange.getShopSunCode.GetShopSunCodeClient;
import com.melleren.egoshe.bean.shopMange.getShopSunCode.GetShopSunCodeHandler;
import com.melleren.egoshe.bean.topic.getTopicList.GetTopicListClient;
import com.melleren.egoshe.bean.topic.getTopicList.GetTopicListHandler;
import com.melleren.egoshe.bean.topic.getTopicList.GetTopicListResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackendStandIn;

public class ClientTest extends BackendTest {

    /**
     * Callback log, appended in firing order by one test's handlers; JUnit makes a new instance
     * for each test, so it starts empty each time.
     */
    private final StringBuilder events = new StringBuilder();

    /**
     * Builds a waitFor condition that holds once the log ends with the given marker, that is, once
     * the callback that appends it has run.
     */
    private Callable<Boolean> eventsEnd(final String end) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.toString().endsWith(end);
            }
        };
    }

    @Test
    public void postCarriesHeadInfoAndBodyFields() throws Exception {
        SharedPreferencesHelper.getInstance().setToken(context, "token-7");
        GetBrandListClient.request(context, "120000", "耐克", new GetBrandListHandler(), false);

        BackendStandIn.Recorded sent = request("/egoshe-api/app/getIndexAllBrandPinYinList");
        assertEquals("POST", sent.method);
        assertEquals(Installation.id(context), sent.fields.get("appID"));
        assertEquals("token-7", sent.fields.get("token"));
        assertEquals("120000", sent.fields.get("adcode"));
        assertEquals("耐克", sent.fields.get("brandName"));
        // The appID also travels in the query string, so head info is in both the URL and the form
        // body.
        assertTrue(sent.query.contains("appID=" + Installation.id(context)));
    }

    @Test
    public void bareUrlPostAndGetCarryHeadInfoInTheirParams() throws Exception {
        SharedPreferencesHelper.getInstance().setToken(context, "token-8");
        // storesId 5L, page 2 and page size 10 are passed as numbers; the assertions below show
        // they arrive as the decimal strings "5" and "2".
        GetTopicListClient.request(context, "120000", 5L, "春", 2, 10, new GetTopicListHandler(), false);
        GetFansListClient.request(context, 9L, new GetFansListHandler(), false);

        BackendStandIn.Recorded topics = request("/subject/getAllSubjects");
        assertEquals("token-8", topics.fields.get("token"));
        assertEquals("5", topics.fields.get("storesId"));
        assertEquals("春", topics.fields.get("subjectName"));
        assertEquals("2", topics.fields.get("pageNum"));
        BackendStandIn.Recorded fans = request("/contact/getMyFansList");
        // The fans list goes out as a GET, yet its userId and token still appear in fields, so for
        // a GET the record holds the URL parameters.
        assertEquals("GET", fans.method);
        assertEquals("9", fans.fields.get("userId"));
        assertEquals("token-8", fans.fields.get("token"));
    }

    @Test
    public void successEnvelopeReachesOnRequestSuccessWithItsTotal() throws Exception {
        // answerData wraps the data in a success envelope; its last argument, the total, is what
        // the handler receives as requestCode, which is checked at the end.
        answerData("getAllSubjects", "{\"subjecstList\":[{\"id\":7,\"subjectName\":\"新店\",\"praiseCount\":3}]}", 1700000000000L);
        // One-slot arrays let the anonymous handler hand back values, since it can only capture
        // effectively final locals.
        final GetTopicListResponse[] got = new GetTopicListResponse[1];
        final long[] time = new long[1];
        GetTopicListClient.request(context, "120000", null, "", 1, 10, new GetTopicListHandler() {
            @Override
            public void onRequestSuccess(GetTopicListResponse data, long requestCode) {
                got[0] = data;
                time[0] = requestCode;
            }
        }, false);

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null;
            }
        });
        assertEquals(7L, got[0].getBeans()[0].getId());
        assertEquals("新店", got[0].getBeans()[0].getSubjectName());
        assertEquals(3, got[0].getBeans()[0].getPraiseCount());
        assertEquals(1700000000000L, time[0]);
    }

    @Test
    public void failureCodeShowsItsMessageAndAsksForLogin() throws Exception {
        // A raw envelope with Return_no -100 and empty data, which the client must treat as a
        // failure, not a success.
        answer("getIndexAllBrandPinYinList", "{\"Return_no\":\"-100\",\"Return_data\":{}}");
        GetBrandListClient.request(context, "120000", "", new GetBrandListHandler() {
            @Override
            public void onRequestSuccess(GetBrandListResponse response) {
                events.append("success;");
            }

            @Override
            public void onInnovationFailure(String code) {
                events.append(code).append(';');
                // The handler itself calls FailMessage.showFail, so the toast and login broadcast
                // checked below come from that call for code -100.
                FailMessage.showFail(context, code);
            }

            @Override
            public void onInnovationFinish() {
                events.append("finish;");
            }
        }, false);

        waitFor(eventsEnd("finish;"));
        // Exactly failure then finish: no success entry, and finish comes after the failure code.
        assertEquals("-100;finish;", events.toString());
        assertEquals("登录验证失败，请重新登录或授权", ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the latest broadcast is checked, because the list may also hold earlier broadcasts
        // from the app.
        assertEquals(GlobalData.ACTION_LOGIN_DIALOG_SHOW, broadcasts.get(broadcasts.size() - 1).getAction());
    }

    @Test
    public void answerThatIsNoEnvelopeIsAnErrorAndNoServerIsANetworkFailure() throws Exception {
        // An HTML body is no envelope, so the client reports onInnovationError rather than a
        // failure code.
        answer("getIndexAllBrandPinYinList", "<html>Bad Gateway</html>");
        GetBrandListClient.request(context, "120000", "", new GetBrandListHandler() {
            @Override
            public void onInnovationError(String msg) {
                events.append("error;");
            }
        }, false);
        waitFor(eventsEnd("error;"));

        // Nothing listens on port 1 of the loopback address, so the next call cannot connect and
        // only onInnovationExceptionFinish fires.
        System.setProperty("innovation.server", "http://127.0.0.1:1");
        GetBrandListClient.request(context, "120000", "", new GetBrandListHandler() {
            @Override
            public void onInnovationExceptionFinish() {
                events.append("no answer;");
            }
        }, false);
        waitFor(eventsEnd("no answer;"));
        // The log proves the two cases reached different callbacks, and in that order.
        assertEquals("error;no answer;", events.toString());
    }

    @Test
    public void testHostOnTheLanStillReachesTheStandIn() throws Exception {
        // The static test flag is set and also passed as the client's last argument; the call must
        // still be recorded by the test backend.
        TestOrNot.isTest = true;
        GetShopSunCodeClient.request(context, 12, new GetShopSunCodeHandler(), TestOrNot.isTest);

        BackendStandIn.Recorded sent = request("/appStoreManager/getStoreRcodeByStoresId");
        assertEquals("12", sent.fields.get("storesId"));
    }

    @Test
    public void sha1IsMd5OfRawAndKeyThenSha1WithTheKey() throws Exception {
        // Step one: MD5 of the raw text with the key appended, as 32 lowercase hex digits. Step
        // two: SHA-1 of that hex string with the key appended again, as 40 digits.
        String md5 = hex(MessageDigest.getInstance("MD5").digest("raw-text密钥".getBytes("UTF-8")), 32);
        String sha1 = hex(MessageDigest.getInstance("SHA-1").digest((md5 + "密钥").getBytes("UTF-8")), 40);

        assertEquals(sha1, InnovationAlgorithm.SHA1("raw-text", "密钥"));
    }

    /**
     * BigInteger with signum 1 reads the digest as unsigned. Its hex form drops leading zeros, so
     * the %0Nx format pads it back to N digits; for example, an MD5 whose first byte is 0x0a
     * prints 31 digits and gets one zero in front.
     */
    private static String hex(byte[] digest, int length) {
        return String.format("%0" + length + "x", new BigInteger(1, digest));
    }
}
