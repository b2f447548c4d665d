/*
 * Tests the request layer on its own: which URLs and parameters ApiRequest sends, how responses
 * parse a reply, and how listeners and BaseResponseHandler receive the result. serve starts a
 * local HTTP server that records each request's method, path and merged parameters and answers a
 * fixed body, while tests that skip serve talk to the backend from BackendRule. read feeds a JSON
 * string straight to a response's handleResponse without any network, and send executes a request
 * with a Calls listener that logs its callbacks and whether any ran off the main thread. After
 * each test, stopServer clears the user id and stops the local server.
 */
package mobi.ixtevan.cookandeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.ixtevan.cookandeat.d.BaseResponse;
import mobi.ixtevan.cookandeat.d.CuisinesResponse;
import mobi.ixtevan.cookandeat.d.RecipeResponse;
import mobi.ixtevan.cookandeat.data.CategoryGroup;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.BaseResponseHandler;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.ixtevan.cookandeat.util.ResponseCallback;
import mobi.ixtevan.cookandeat.util.SessionStore;

import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The application is taken when the test instance is created and serves as the context for
     * every request.
     */
    Application app = RuntimeEnvironment.getApplication();
    HttpServer server;
    /**
     * The body that every request gets from the local server, read on the server's own thread.
     */
    String reply;
    /** What the test's own server received: method, path, and the params of query and body. */
    List<String> paths = new ArrayList<String>();
    /**
     * Index i holds the parameters of the request recorded at paths index i.
     */
    List<Map<String, String>> params = new ArrayList<Map<String, String>>();

    /** Records each call and whether any came off the main thread. */
    static class Calls implements ResponseCallback {
        List<Object> events = new ArrayList<Object>();
        /**
         * Sticky: one callback off the main thread sets it for good.
         */
        boolean offMain;

        void note(Object event) {
            // On a thread with no looper, myLooper returns null, which also counts as off the main
            // thread.
            offMain |= Looper.myLooper() != Looper.getMainLooper();
            events.add(event);
        }

        public void onStart() { note("start"); }

        public void onResult(Object object) { note(object); }

        public void onFinish() { note("finish"); }
    }

    /** Starts the test's own server answering the given body and points the app at it. */
    void serve(String body) throws IOException {
        reply = body;
        // Port 0 lets the system choose a free port, bound to loopback only; backlog 0 means the
        // default queue length.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", (HttpExchange ex) -> {
            Map<String, String> got = new HashMap<String, String>();
            String query = ex.getRequestURI().getRawQuery();
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The query and the form body are joined with "&" and parsed as one, so a body
            // parameter overwrites a query parameter of the same name in the map.
            for (NameValuePair pair : URLEncodedUtils.parse((query == null ? "" : query) + "&" + form, StandardCharsets.UTF_8)) {
                got.put(pair.getName(), pair.getValue());
            }
            // Inside the lambda "this" is the test instance, so a method and its parameters are
            // always appended to the two lists together.
            synchronized (this) {
                paths.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
                params.add(got);
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // The exact length is sent, so the body is written in one piece with status 200 even
            // when it is not JSON.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        // The app's base URL becomes the local address with the chosen port; it is set only after
        // the server has started.
        System.setProperty("cookandeat.backend", "http://localhost:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Clearing the user id keeps a login set by one test from adding userID to the next test's
        // requests.
        SessionStore.getInstance(app).userId = null;
        if (server != null) {
            server.stop(0);
        }
    }

    static <T extends BaseResponse> T read(T response, String json) throws IOException {
        // A bare 200 response with the JSON as a UTF-8 entity stands for the network reply;
        // handleResponse parses it into the given object, which is returned for chaining.
        BasicHttpResponse http = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        http.setEntity(new StringEntity(json, "UTF-8"));
        response.handleResponse(http);
        return response;
    }

    static Calls send(ApiRequest request) {
        Calls calls = new Calls();
        // setListener returns the request itself, so execute runs with the Calls already attached.
        request.setListener(calls).execute();
        return calls;
    }

    @Test
    public void sendsCommonAndOwnParamsAndHandsParsedReplyToListenerOnMainThread() throws Exception {
        // The body carries both a recipe and a cuisines array, so the same reply parses for every
        // request sent below.
        serve("{\"response\":\"success\",\"id\":\"7\",\"title\":\"Lentil soup\",\"cuisines\":[]}");
        CookPrefs.setMobile(app, "962700000001");
        CookPrefs.setOperator(app, "zain");
        SessionStore session = SessionStore.getInstance(app);
        session.userId = "42";
        // The first request goes out with userId 42 and the last two after it is cleared, to show
        // that userID follows the session at send time.
        Calls recipe = send(ApiRequest.getRecipe(app, "7", null));
        Calls cuisines = send(ApiRequest.getCuisines(app));
        session.userId = null;
        Calls loggedOut = send(ApiRequest.getRecipe(app, "7", null));
        Calls push = send(ApiRequest.registerDevice(app, "tok", "1"));
        // Only the last request is waited for; the four recorded paths are then compared in
        // sending order.
        BackendRule.waitFor(() -> push.events.size() == 2);

        assertEquals(Arrays.asList("POST /mobileapp/getRecipe.aspx", "POST /mobileapp/getCuisines.aspx",
                "POST /mobileapp/getRecipe.aspx", "GET /app/registerpush.php"), paths);
        Map<String, String> sent = params.get(0);
        // Each "name=value" pair is compared whole, so a failure shows which parameter differed.
        for (String pair : "sandbox=0 mobileNumber=962700000001 operator=zain client=android format=json recipeId=7 userID=42".split(" ")) {
            String name = pair.split("=")[0];
            assertEquals(pair, name + "=" + sent.get(name));
        }
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), sent.get("osversion"));
        assertEquals("1.15", sent.get("appversion"));
        // Passing null as the recipe-of-the-day argument leaves that parameter out rather than
        // sending an empty value.
        assertFalse(sent.containsKey("recipeOfTheDay"));
        // getCuisines omits userID even while logged in, and getRecipe omits it once the session
        // is cleared.
        assertFalse(params.get(1).containsKey("userID"));
        assertFalse(params.get(2).containsKey("userID"));
        assertEquals("tok", params.get(3).get("token"));

        assertEquals("start", recipe.events.get(0));
        assertEquals("Lentil soup", ((RecipeResponse) recipe.events.get(1)).getRecipe().getTitle());
        assertTrue(cuisines.events.get(1) instanceof CuisinesResponse);
        // start and the parsed result reach the listener on the main thread.
        assertFalse(recipe.offMain || cuisines.offMain || loggedOut.offMain);
    }

    @Test
    public void unreachableServerOrNonJsonBodyGoesToFinish() throws Exception {
        // A 200 reply with an HTML body cannot be parsed as JSON.
        serve("<html>Server error</html>");
        Calls notJson = send(ApiRequest.getCuisines(app));
        BackendRule.waitFor(() -> notJson.events.size() == 2);
        // Stopping the server makes the next request fail to connect.
        server.stop(0);
        Calls unreachable = send(ApiRequest.getCuisines(app));
        BackendRule.waitFor(() -> unreachable.events.size() == 2);

        // In both failures the listener gets start and finish and never onResult.
        assertEquals(Arrays.asList("start", "finish"), notJson.events);
        assertEquals(Arrays.asList("start", "finish"), unreachable.events);
        assertFalse(notJson.offMain || unreachable.offMain);
    }

    @Test
    public void replyIsSuccessOnlyForSuccessOrPurchaseAndBlockedOnlyWhenTrue() throws Exception {
        // The response text is matched regardless of case, "Purchase" also counts as success, and
        // a blocked value of "TRUE" counts as true.
        assertTrue(read(new BaseResponse(), "{\"response\":\"SUCCESS\"}").isSuccess());
        assertTrue(read(new BaseResponse(), "{\"response\":\"Purchase\",\"androidBlocked\":\"TRUE\"}").isAndroidBlocked());
        assertFalse(read(new BaseResponse(), "{\"response\":\"success\",\"androidBlocked\":\"false\"}").isAndroidBlocked());
        // A reply with no response field counts as failed.
        assertTrue(read(new BaseResponse(), "{}").isFailed());

        // a failed reply carries its message and no payload, which is then not read
        CuisinesResponse failed = read(new CuisinesResponse(), "{\"response\":\"error\",\"responseMsg\":\"Try later\"}");
        assertTrue(failed.isFailed());
        assertFalse(failed.isSuccess());
        assertEquals("Try later", failed.getResponseMsg());
        // The payload list is empty rather than null, so callers can iterate it without checking.
        assertTrue(failed.getCuisines().isEmpty());
    }

    @Test
    public void handlerAlertsOnFailurePaywallsBlockedInactiveRepliesAndShowsTheRest() throws Exception {
        // The local server answers error; here it only receives the subscribe request a blocked
        // reply causes.
        serve("{\"response\":\"error\"}");
        // Any FendatraBaseActivity can host the handler; the about screen is used because it needs
        // no extras.
        FendatraBaseActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        List<Object> shown = new ArrayList<Object>();
        BaseResponseHandler handler = new BaseResponseHandler(screen, false) {
            @Override
            public void onResult2(Object r) {
                // onResult2 receives only the replies the handler lets through, so shown lists
                // what reached the screen.
                shown.add(r);
            }
        };

        handler.onResult(read(new BaseResponse(), "{\"response\":\"error\",\"responseMsg\":\"No such recipe\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // A failed reply shows its own responseMsg in an alert.
        assertEquals("No such recipe", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        handler.onFinish();
        shadowOf(Looper.getMainLooper()).idle();
        // onFinish shows the generic request-failed alert.
        assertEquals(screen.getString(R.string.requestfailed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        String blocked = "{\"response\":\"success\",\"androidBlocked\":\"true\"}";
        handler.onResult(read(new BaseResponse(), blocked));
        // A blocked reply is not shown; instead the handler posts to the subscribe action on the
        // server.
        BackendRule.waitFor(() -> paths.size() == 1);
        assertEquals("POST /app/subscribeAction.php", paths.get(0));

        BaseResponse active = new BaseResponse();
        // Marking the response active before parsing lets even a blocked reply through to
        // onResult2.
        active.setActive(true);
        Object content = read(active, blocked), unblocked = read(new BaseResponse(), "{\"response\":\"success\"}");
        handler.onResult(content);
        handler.onResult(unblocked);
        shadowOf(Looper.getMainLooper()).idle();
        // Both passed replies arrive in order, and the earlier blocked one is absent.
        assertEquals(Arrays.asList(content, unblocked), shown);
    }

    @Test
    public void appGetsCuisinesAndRecipeOfTheDayFromTheBackendStandIn() throws Exception {
        // The seed file is read relative to the working directory, and the expectations are
        // computed from it rather than written out.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8));
        Calls cuisines = send(ApiRequest.getCuisines(app));
        // The null recipe id with "1" asks for the recipe of the day.
        Calls day = send(ApiRequest.getRecipe(app, null, "1"));
        BackendRule.waitFor(() -> day.events.size() == 2);

        List<String> expected = new ArrayList<String>(), got = new ArrayList<String>();
        JSONArray seedCuisines = seed.getJSONArray("cuisines");
        for (int i = 0; i < seedCuisines.length(); i++) {
            // Each cuisine is compared as its title and its number of categories, in seed order.
            expected.add(seedCuisines.getJSONObject(i).getString("title") + " " + seedCuisines.getJSONObject(i).getJSONArray("categories").length());
        }
        for (Object each : ((CuisinesResponse) cuisines.events.get(1)).getCuisines()) {
            got.add(((CategoryGroup) each).getTitle() + " " + ((CategoryGroup) each).getCategories().size());
        }
        assertEquals(expected, got);

        JSONArray recipes = seed.getJSONArray("recipes");
        String title = null;
        for (int i = 0; i < recipes.length(); i++) {
            // The expected title is that of the seed recipe whose id equals the seed's
            // recipeOfTheDay.
            if (recipes.getJSONObject(i).getString("id").equals(seed.getString("recipeOfTheDay"))) {
                title = recipes.getJSONObject(i).getString("title");
            }
        }
        assertEquals(title, ((RecipeResponse) day.events.get(1)).getRecipe().getTitle());
    }
}
