/*
 * Drives the app's data layer through the Otto bus against a Backend started for each test. Each
 * test posts a Get…Event and waits for the matching Send…Event, or Error_Ver, then compares the
 * reply with the Backend's seed JSON or with what it keeps per user. Setup starts the backend,
 * resets the bus through Host.freshBus, registers a catch-all subscriber and looks up a seeded
 * user's id; teardown undoes both. The helper reply is the shared path: it clears the captured
 * events, posts, and idles the main looper until an event of the wanted type appears. seed and map
 * turn seed JSON and reply objects into ordered string lists, so expected and actual compare
 * element by element.
 */
package net.cytatia.RamyMohammed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.cytatia.RamyMohammed.GetXEvents.*;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.OttoBusProvider;
import net.cytatia.RamyMohammed.SendXEvents.*;
import net.cytatia.RamyMohammed.model.*;

import backend.Backend;
import backend.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** J38: through the managers Ma3allemApp registers, each Get*Event on the bus brings its Send*Event from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * A new Backend per test, started in up and stopped in down.
     */
    Backend backend;
    /**
     * The app-wide bus singleton, shared with every other test class, which is why the catcher
     * must be unregistered in down.
     */
    Bus bus = OttoBusProvider.getInstance();
    /**
     * Every event the catcher receives, in arrival order; reply clears it before each post, so
     * only events after that post are searched.
     */
    final List<Object> got = new ArrayList<>();
    /**
     * Its method takes Object, so it also records the request events the test posts; reply picks
     * replies out by type.
     */
    final Object catcher = new Object() {
        @Subscribe public void any(Object e) { got.add(e); } // Otto hands every event to a subscriber of its supertype
    };
    /**
     * Id of the seeded user with phone 01000000001, read in up; the cart, favourite, order and
     * news requests use it.
     */
    String uid;

    @Before public void up() throws Exception {
        backend = Backend.start();
        // Only this application's managers answer, as in the app; earlier tests' ones leave the bus.
        Host.freshBus(RuntimeEnvironment.getApplication());
        bus.register(catcher);
        uid = backend.userByPhone("01000000001").get("id").getAsString();
    }

    @After public void down() {
        // Without this the singleton bus would keep feeding this test's catcher during later
        // tests.
        bus.unregister(catcher);
        backend.stop();
    }

    /** The eleven home tabs: each event brings its own reply with the seed's items of that tab. */
    @Test @SuppressWarnings("unchecked") public void homeTabsAnswerWithTheirItems() throws Exception {
        // Each row pairs a request carrying a tab id with the reply class expected for it; the ids
        // used are 1 to 5, 9 to 13 and 16, with 6 to 8, 14 and 15 absent.
        Object[][] tabs = {
                {new GetVegetablesEvent("1"), SendVegetablesEvent.class}, {new GetFruitEvent("2"), SendFruitsEvent.class},
                {new GetRestOffersEvent("3"), SendOffersEvent.class}, {new GetGomlaEvent("4"), SendGomlaEvent.class},
                {new GetBirdsEvent("5"), SendBirdsEvent.class}, {new GetYamishEvent("9"), SendYamishEvent.class},
                {new GetVegetablesReadyEvent("10"), SendVegetablesReadyEvent.class}, {new GetPicklesEvent("11"), SendPicklesEvent.class},
                {new GetFarghalyEvent("12"), SendFarghalyEvent.class}, {new GetMeatEvent("13"), SendMeatEvent.class},
                {new GetNawashefEvent("16"), SendNawashefEvent.class}};
        for (Object[] t : tabs) {
            // The tab id is read by reflection from a public field named id, since the rows are
            // typed only as Object.
            String tab = (String) t[0].getClass().getField("id").get(t[0]);
            Object r = reply(t[0], (Class<?>) t[1]);
            // getRests is also found by reflection; the unchecked cast is why the method
            // suppresses warnings.
            List<Rest> rests = (List<Rest>) r.getClass().getMethod("getRests").invoke(r);
            // Titles, then prices, must equal in seed order those home_items whose tab equals this
            // id; for id "1" only rows with tab "1" count. The id doubles as the failure message.
            assertEquals(tab, seed("home_items", "sub_cat_title", o -> tab.equals(o.get("tab").getAsString())), map(rests, Rest::getSubCatTitle));
            assertEquals(seed("home_items", "sub_price", o -> tab.equals(o.get("tab").getAsString())), map(rests, Rest::getSubPrice));
        }
    }

    /** Categories, "more choice" (catId 5), sub-categories, products, search and tasks come from the catalogue. */
    @Test public void catalogueRequestsAnswerFromTheSeed() {
        // The predicate keeps every category, so the reply must list all of them in seed order.
        assertEquals(seed("categories", "cat_title", o -> true),
                map(reply(new GetCategoryEvent(), SendCategoryEvent.class).getCategories().getResult(), Category::getCatTitle));
        // A sub-category under cat_id 5 is added just before the request; the expectation below
        // still lists only cat_id 1's titles, so the added row must not be in the reply.
        backend.seed.getAsJsonArray("sub_categories").add(new JsonParser().parse(
                "{cat_id:'5',sub_cat_id:'51',sub_cat_title:'عسل',sub_cat_img_url:'',sub_price:'60',sub_available:'1'}"));
        assertEquals(seed("sub_categories", "sub_cat_title", o -> o.get("cat_id").getAsString().equals("1")),
                map(reply(new GetCategoryMoreChoiceEvent(), SendCategoryMoreChoiceEvent.class).getCategories().getResult(), Category::getCatTitle));
        assertEquals(seed("sub_categories", "sub_cat_title", o -> o.get("cat_id").getAsString().equals("1")),
                map(reply(new GetSubCategoryEvent("1"), SendSubCategoryEvent.class).getSubCategories().getResult(), SubCategory::getSubCatTitle));
        // Product urls for sub-category 21, page 1, in seed order.
        assertEquals(seed("products", "url", o -> o.get("sub_cat_id").getAsString().equals("21")),
                map(reply(new GetProductEvent("21", 1), SendProductEvent.class).getProducts().getResult(), Product::getUrl));
        // A search filtered only by city, page "1"; the expected names are the seeded places in
        // that city.
        assertEquals(seed("places", "name", o -> o.get("city").getAsString().equals("الرياض")),
                map(reply(new GetSearchEvent("all", null, "الرياض", null, null, null, null, "1"), SendSearchEvent.class).getRests(), Search::getName));
        // Task photos are those seeded with "football" in their title, compared by id.
        assertEquals(seed("task_photos", "id", o -> o.get("title").getAsString().contains("football")),
                map(reply(new GetTasksEvent(), SendTasksEvent.class).getTasks().getPhotos().getPhoto(), TaskPhoto::getId));
    }

    /** Sign-in by POST /userLogin.php answers with the stored user; registration stores a new one with a token. */
    @Test public void loginAndRegistrationAnswerFromTheUsers() {
        // Email and password come from the stored record, so the sign-in matches that user.
        JsonObject u = backend.user(uid);
        LogIn in = reply(new GetLogInEvent(u.get("email").getAsString(), u.get("password").getAsString()), SendLoginEvent.class).getUser();
        assertEquals(uid, in.getUserId());
        assertEquals(u.get("name").getAsString(), in.getUserName());
        assertEquals(u.get("phone").getAsString(), in.getUserMobile());

        // A phone not yet stored, so this registration must create a user.
        User made = reply(new GetUserEvent("سامي", "sami@mail.example", "pw12", "01000000009", "0", "Android", "Pixel", "push9"),
                SendUserEvent.class).getUser();
        JsonObject kept = backend.userByPhone("01000000009");
        assertNotNull(kept);
        assertEquals(kept.get("id").getAsString(), made.getId());
        assertEquals("sami@mail.example", kept.get("email").getAsString());
        // The reply's token must be registered to the new id, and the push token passed in stored
        // under that id.
        assertEquals(made.getId(), backend.tokens.get(made.getToken()));
        assertEquals("push9", backend.pushTokens.get(made.getId()));
    }

    /** The signed-in user's cart, favourites, orders and news come from what the stand-in keeps for that user. */
    @Test public void userListsAnswerFromTheirState() {
        // Two lines: price 6 times 2 and 12 times 1, which gives the total of 24 checked below.
        backend.addToCart(uid, "101", "خيار", "http://shop.example/img/51.png", 6, 2);
        backend.addToCart(uid, "201", "موز", "http://shop.example/img/53.png", 12, 1);
        Carts carts = reply(new GetCartEvent(uid), SendCartEvent.class).getCarts();
        assertEquals(map(backend.cartOf(uid), l -> l.get("cart_id").getAsString()), map(carts.getResult(), Cart::getCartId));
        assertEquals(map(backend.cartOf(uid), l -> l.get("quantity").getAsString()), map(carts.getResult(), Cart::getQuantity));
        // The total arrives as a string; parsed with zero tolerance, it must be exactly 6*2+12 =
        // 24.
        assertEquals(6 * 2 + 12, Float.parseFloat(carts.getTotal()), 0);

        // A favourite pointing at place 2; its name must come from the seeded place with id 2.
        JsonObject fav = new JsonObject();
        fav.addProperty("favoriteid", 77);
        fav.addProperty("userid", uid);
        fav.addProperty("restid", "2");
        backend.favourites.add(fav);
        List<Favorite> favs = reply(new GetFavoriteEvent(uid), SendFavoriteEvent.class).getFavorite();
        assertEquals(1, favs.size());
        assertEquals(77, (int) favs.get(0).getFavoriteid());
        assertEquals(seed("places", "name", o -> o.get("id").getAsInt() == 2), map(favs, Favorite::getName));

        // An order tagged with the user's id; the request below passes a token issued for that
        // user instead of the id.
        JsonObject order = new JsonParser().parse("{order_id:'90',date:'2024-06-09',total:'27',status:'جديد'}").getAsJsonObject();
        order.addProperty("user_id", uid);
        backend.orders.add(order);
        List<MyOrders> orders = reply(new GetOrderEvent(backend.issueToken(uid)), SendOrderEvent.class).getOrders();
        assertEquals(1, orders.size());
        assertEquals("90", orders.get(0).getId());
        assertEquals("27", orders.get(0).getTotal());

        // News is not filtered by user: all seed titles, in order.
        assertEquals(seed("news", "title", o -> true), map(reply(new GetNewsEvent(uid), SendNewsEvent.class).getNews(), New::getTitle));
    }

    /** A cart request the stand-in refuses (unknown user) shows its message and posts it as Error_Ver. */
    @Test public void refusedCartShowsMessageAndPostsError() {
        // User id 999 is unknown to the backend, so the wait is for Error_Ver instead of
        // SendCartEvent.
        Error_Ver error = reply(new GetCartEvent("999"), Error_Ver.class);
        assertEquals("المستخدم غير موجود", error.getMessage());
        assertEquals(error.getMessage(), Host.toast());
    }

    /** When the line drops (no response), each manager posts an Error_Ver and no toast shows. */
    @Test public void droppedRepliesPostErrors() {
        // Requests whose paths contain these names get no response; each request below hits one of
        // them.
        backend.cut.addAll(Arrays.asList("categories_keshk_mobile", "subCategories", "subcategories_mobile", "getSearchResults.php",
                "services", "cart", "userRegistration.php"));
        Object[] requests = {new GetCategoryEvent(), new GetCategoryMoreChoiceEvent(), new GetSubCategoryEvent("1"),
                new GetSearchEvent("all", null, "الرياض", null, null, null, null, "1"), new GetTasksEvent(), new GetCartEvent(uid),
                new GetUserEvent("سامي", "sami@mail.example", "pw12", "01000000009", "0", "Android", "Pixel", "push9")};
        // Each dropped request must yield an Error_Ver with a null message, and across all seven
        // no toast may show.
        for (Object request : requests) assertNull(reply(request, Error_Ver.class).getMessage());
        assertNull(Host.toast());
    }

    /** Posts the request and runs the main looper until a reply of that type arrives. */
    <T> T reply(Object request, Class<T> type) {
        // Clearing first stops an earlier reply of the same type from satisfying this call.
        got.clear();
        bus.post(request);
        // Polls for up to 10 s: idle runs queued main-thread work so replies reach got, and the
        // sleep gives background network threads time.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            // The first instance of the type wins; the posted request is in got too but matches
            // only if it is of that type.
            for (Object o : got) if (type.isInstance(o)) return type.cast(o);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // The failure lists what the backend received, telling a missing request from a missing
        // reply.
        fail("no " + type.getSimpleName() + " for " + request.getClass().getSimpleName() + "; stand-in saw " + backend.requests());
        // Never reached, since fail throws; the return only satisfies the compiler.
        return null;
    }

    /**
     * Values of one field, as strings, from the objects of one seed array that pass keep, in seed
     * order.
     */
    List<String> seed(String list, String field, Predicate<JsonObject> keep) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : backend.seed.getAsJsonArray(list))
            if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject().get(field).getAsString());
        return out;
    }

    /**
     * Keeps the input order, so compared lists must match position by position.
     */
    static <A, B> List<B> map(List<A> in, Function<A, B> f) {
        return in.stream().map(f).collect(Collectors.toList());
    }
}
