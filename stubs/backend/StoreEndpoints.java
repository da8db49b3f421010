// Stand-in for the app's backend: the store endpoints (course packages, coupons and offers, order initiation, EMI instalments and plans, Paytm tokens, the card gateway's key, order history, course search, free enrolment).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The store's catalogue (each course's packages with their prices and validity, coupons) and the
 * orders users start. A known coupon lowers the price the server computes; an unknown one is
 * refused. An order is initiated unpaid and stays so: no payment gateway answers here, only
 * {@link #markPaid} (a test's own call) settles one, which enrols the buyer for the pack's validity.
 */
public final class StoreEndpoints {
    static final int STATUS_PENDING = 1;
    static final int STATUS_SUCCESS = 2;

    /** Packages by course, in CoursePackage's field names. */
    private final Map<Integer, List<JsonObject>> packages = new LinkedHashMap<>();
    /** Coupons by code: percent off, the course it is for (0 = any), description. */
    private final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    /** Each category's sub-categories (id to name) and the courses placed in each, in order. */
    private final Map<Integer, Map<Integer, String>> subCategories = new LinkedHashMap<>();
    private final Map<Integer, List<Integer>> subCategoryCourses = new LinkedHashMap<>();
    /** Orders by user, oldest first. */
    private final Map<Integer, List<JsonObject>> orders = new LinkedHashMap<>();
    private int nextOrderId = 1001;
    /** Add-on courses offered with a course: add-on course id to its description, by course. */
    private final Map<Integer, Map<Integer, String>> addOns = new LinkedHashMap<>();
    /** Add-on courses' descriptions as HTML, by add-on course id. */
    private final Map<Integer, String> addOnHtml = new LinkedHashMap<>();
    /** The terms and conditions page, as HTML. */
    private String termsHtml = "";
    /** Offers the store runs to a course's buyers, by "course id/plan" (the order's course type; 4 for type 3): title and image. */
    private final Map<String, JsonObject> courseOffers = new LinkedHashMap<>();

    /** An offer (say, to extend the course) shown to those who bought the course on the plan. */
    public synchronized void addCourseOffer(int courseId, int plan, String title, String imageUrl) {
        JsonObject offer = new JsonObject();
        offer.addProperty("offer_status", 1);
        offer.addProperty("offer_title", title);
        offer.addProperty("offer_img", imageUrl);
        courseOffers.put(courseId + "/" + plan, offer);
    }

    /** An add-on course offered alongside a course, with its description. */
    public synchronized void addAddOn(int courseId, int addOnCourseId, String description) {
        addOns.computeIfAbsent(courseId, c -> new LinkedHashMap<>()).put(addOnCourseId, description);
    }

    /** The add-on's description as HTML too, which its detail sheet shows in a web view. */
    public synchronized void setAddOnHtml(int addOnCourseId, String html) {
        addOnHtml.put(addOnCourseId, html);
    }

    public synchronized void setTerms(String html) {
        termsHtml = html;
    }

    /** A package of a course: months of validity, list and selling price, optional EMI of n instalments. */
    public synchronized JsonObject addPackage(int courseId, int packageId, String name, int validityMonths,
                                              long basePrice, long sellingPrice, int emiCount) {
        JsonObject pack = new JsonObject();
        pack.addProperty("course_id", courseId);
        pack.addProperty("language_id", 1);
        pack.addProperty("package_id", packageId);
        pack.addProperty("package_name", name);
        pack.addProperty("package_slug", name.toLowerCase(Locale.ROOT));
        pack.addProperty("package_validity", validityMonths);
        pack.addProperty("offer_validity", 0);
        pack.addProperty("package_base_price", basePrice);
        pack.addProperty("package_selling_price", sellingPrice);
        pack.addProperty("availability_id", 1);
        pack.addProperty("best_selling", 0);
        pack.addProperty("emi_available", emiCount > 0 ? 1 : 0);
        pack.addProperty("is_course_free", 0);
        pack.addProperty("ships_books", 0);
        pack.add("features", new JsonArray());
        pack.add("content_type", new JsonArray());
        JsonArray emi = new JsonArray();
        for (int i = 1; i <= emiCount; i++) {
            JsonObject part = new JsonObject();
            part.addProperty("title", "EMI " + i);
            part.addProperty("price", (int) ((sellingPrice + emiCount - 1) / emiCount));
            part.addProperty("validity", Math.max(1, validityMonths / emiCount));
            emi.add(part);
        }
        pack.add("emi", emi);
        packages.computeIfAbsent(courseId, c -> new ArrayList<>()).add(pack);
        return pack;
    }

    /** The pack comes with printed books: buying it needs a delivery address. */
    public synchronized void shipBooks(int courseId, int packageId) {
        pack(courseId, packageId).addProperty("ships_books", 1);
    }

    /** A coupon taking percentOff of the price, for one course or (courseId 0) any. */
    public synchronized void addCoupon(String code, int percentOff, int courseId, String description) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("coupon_code", code);
        coupon.addProperty("percent_off", percentOff);
        coupon.addProperty("course_id", courseId);
        coupon.addProperty("coupon_description", description);
        coupons.put(code, coupon);
    }

    /** Lists a course under a sub-category of a category (the smart courses of the category). */
    public synchronized void placeInCategory(int courseId, int categoryId, int subCategoryId, String subCategoryName) {
        subCategories.computeIfAbsent(categoryId, c -> new LinkedHashMap<>()).put(subCategoryId, subCategoryName);
        subCategoryCourses.computeIfAbsent(subCategoryId, s -> new ArrayList<>()).add(courseId);
    }

    /** The payment of an order has gone through (a test's own call): the buyer gets the course. */
    public synchronized void markPaid(BackendState state, int userId, int orderId) {
        JsonObject order = order(userId, orderId);
        order.addProperty("payment_status_id", STATUS_SUCCESS);
        order.addProperty("payment_status", "Success");
        JsonObject pack = pack(order.get("course_id").getAsInt(), order.get("package_id").getAsInt());
        state.enrol(userId, order.get("course_id").getAsInt(), order.get("language_id").getAsInt(),
                order.get("payment_type").getAsInt(), pack.get("package_validity").getAsInt() * 30, 0, 0);
    }

    public synchronized List<JsonObject> orders(int userId) {
        return orders.computeIfAbsent(userId, u -> new ArrayList<>());
    }

    private JsonObject order(int userId, int orderId) {
        for (JsonObject order : orders(userId)) {
            if (order.get("order_id").getAsInt() == orderId) return order;
        }
        throw new BackendServer.BackendError(404, "No order " + orderId);
    }

    private JsonObject pack(int courseId, int packageId) {
        for (JsonObject pack : packages.getOrDefault(courseId, List.of())) {
            if (pack.get("package_id").getAsInt() == packageId) return pack;
        }
        throw new BackendServer.BackendError(404, "No package " + packageId + " for course " + courseId);
    }

    /** The coupon named, if it applies to the course; null for no code. */
    private JsonObject coupon(String code, int courseId) {
        if (code == null || code.isEmpty()) return null;
        JsonObject coupon = coupons.get(code.trim().toUpperCase(Locale.ROOT));
        int forCourse = coupon == null ? -1 : coupon.get("course_id").getAsInt();
        if (coupon == null || (forCourse != 0 && forCourse != courseId)) {
            throw new BackendServer.BackendError(200, "Invalid coupon code");
        }
        return coupon;
    }

    /** The price to pay: the pack's selling price (or first EMI for payment type 2), less the coupon. */
    private static long[] price(JsonObject pack, int paymentType, JsonObject coupon) {
        JsonArray emi = pack.getAsJsonArray("emi");
        long initial = paymentType == 2 && emi.size() > 0
                ? emi.get(0).getAsJsonObject().get("price").getAsLong()
                : pack.get("package_selling_price").getAsLong();
        long discount = coupon == null ? 0 : initial * coupon.get("percent_off").getAsInt() / 100;
        return new long[]{initial, discount, initial - discount};
    }

    private JsonArray offers(int courseId) {
        JsonArray offers = new JsonArray();
        for (JsonObject coupon : coupons.values()) {
            int forCourse = coupon.get("course_id").getAsInt();
            if (forCourse != 0 && forCourse != courseId) continue;
            JsonObject offer = new JsonObject();
            offer.addProperty("coupon_code", coupon.get("coupon_code").getAsString());
            offer.addProperty("coupon_description", coupon.get("coupon_description").getAsString());
            offer.addProperty("coupon_active", 0);
            offer.addProperty("course_coupon_type", "percent");
            offers.add(offer);
        }
        return offers;
    }

    /** An unpaid order of the user for the pack at the price computed ({initial, discount, to pay}). */
    private JsonObject newOrder(int userId, JsonObject course, int languageId, JsonObject pack, int paymentType, long[] price) {
        int orderId = nextOrderId++;
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("order_no", "ORD" + orderId);
        order.addProperty("course_id", course.get("course_id").getAsInt());
        order.addProperty("language_id", languageId);
        order.addProperty("package_id", pack.get("package_id").getAsInt());
        order.addProperty("payment_type", paymentType);
        order.addProperty("course_title", course.get("course_title").getAsString());
        order.addProperty("course_amount", price[0]);
        order.addProperty("coupon_discount", price[1]);
        order.addProperty("amount", price[2]);
        order.addProperty("created_at", LocalDateTime.now().format(BackendState.VALIDITY_FORMAT));
        order.addProperty("payment_status_id", STATUS_PENDING);
        order.addProperty("payment_status", "Pending");
        orders(userId).add(order);
        return order;
    }

    /** The EMI pack of a course the user bought in instalments (the library's total and paid counts). */
    private JsonObject emiPack(BackendState state, int userId, int courseId) {
        JsonObject entry = state.library(userId).get(courseId);
        if (entry == null || !entry.has("total_emi") || entry.get("total_emi").getAsInt() == 0) {
            throw new BackendServer.BackendError(200, "No EMI plan for this course");
        }
        for (JsonObject pack : packages.getOrDefault(courseId, List.of())) {
            if (pack.getAsJsonArray("emi").size() == entry.get("total_emi").getAsInt()) return pack;
        }
        throw new BackendServer.BackendError(200, "No EMI plan for this course");
    }

    void install(BackendServer server) {
        // The terms sheet (CourseActions.termsUrl), read as TermConditionRes.
        server.route("GET", "/api/v4/terms_conditions", (request, state) -> {
            synchronized (this) {
                JsonObject reply = new JsonObject();
                JsonObject data = new JsonObject();
                data.addProperty("htmlContent", termsHtml);
                reply.addProperty("success", termsHtml.isEmpty() ? 0 : 1);
                reply.addProperty("message", termsHtml.isEmpty() ? "No terms" : "Terms");
                reply.add("data", data);
                return reply;
            }
        });
        // OrderHistoryApi.getOrderHistory: one of the user's orders, with the add-ons offered for its course.
        server.route("POST", "/api/v4/getOrderHistory", (request, state) -> {
            JsonObject user = state.authenticate(request);
            synchronized (this) {
                JsonObject order = order(user.get("id").getAsInt(), request.intParam("order_id"));
                JsonArray crossSell = new JsonArray();
                for (Map.Entry<Integer, String> addOn : addOns.getOrDefault(order.get("course_id").getAsInt(), Map.of()).entrySet()) {
                    JsonObject course = state.course(addOn.getKey());
                    List<JsonObject> packs = packages.getOrDefault(addOn.getKey(), List.of());
                    JsonObject model = new JsonObject();
                    model.addProperty("cross_sell_course_id", addOn.getKey());
                    model.addProperty("course_title", course.get("course_title").getAsString());
                    model.addProperty("course_slug", course.get("course_title").getAsString().toLowerCase(Locale.ROOT));
                    if (!packs.isEmpty()) {
                        model.addProperty("package_base_price", packs.get(0).get("package_base_price").getAsLong());
                        model.addProperty("package_discount_price_2", packs.get(0).get("package_selling_price").getAsLong());
                    }
                    model.addProperty("is_offer_available", 0);
                    crossSell.add(model);
                }
                JsonObject data = new JsonObject();
                data.add("cross_sell_details", crossSell);
                return BackendServer.success("Order", data);
            }
        });
        // AddOnCourseApi.addOnCourseDetail: the add-on offered with a course, as AddOnDetail.
        server.route("GET", "/api/v4/addon_course_detail", (request, state) -> {
            state.userByToken(request.header("jwt-token"));
            synchronized (this) {
                int addOnCourseId = request.intParam("addon_course_id");
                String description = addOns.getOrDefault(request.intParam("course_id"), Map.of()).get(addOnCourseId);
                if (description == null) return BackendServer.failure("No such add-on");
                JsonObject detail = new JsonObject();
                detail.addProperty("course_id", addOnCourseId);
                detail.addProperty("title", state.course(addOnCourseId).get("course_title").getAsString());
                detail.addProperty("description", description);
                detail.addProperty("html_description", addOnHtml.get(addOnCourseId));
                return BackendServer.success("Add-on", detail);
            }
        });
        // AddOnCourseApi.updateOrderInitiateCourse: action 0 puts an offered add-on in the user's unpaid order, 1 takes it out; the amount follows.
        server.route("POST", "/api/v4/update_order_initiate_course", (request, state) -> {
            JsonObject user = state.userByToken(request.header("jwt-token"));
            synchronized (this) {
                JsonObject order = order(user.get("id").getAsInt(), request.intParam("order_initiate_id"));
                if (order.get("payment_status_id").getAsInt() != STATUS_PENDING) return BackendServer.failure("Order already settled");
                int addOnId = request.intParam("course_id");
                boolean include = request.intParam("action") == 0;
                for (var element : order.has("addons") ? order.getAsJsonArray("addons") : new JsonArray()) {
                    JsonObject addOn = element.getAsJsonObject();
                    if (addOn.get("course_id").getAsInt() != addOnId) continue;
                    if ((addOn.get("included").getAsInt() == 1) == include) return BackendServer.failure(include ? "Already added" : "Not in the order");
                    addOn.addProperty("included", include ? 1 : 0);
                    long price = addOn.get("selling_price").getAsLong();
                    order.addProperty("amount", order.get("amount").getAsLong() + (include ? price : -price));
                    return BackendServer.success(include ? "Add-on added" : "Add-on removed", new JsonObject());
                }
                return BackendServer.failure("No such add-on");
            }
        });
        // ApiService.getEmiValidity (PaymentUtilityClass.showEmiDialog): the instalments of a course bought in EMIs, the paid ones
        // with the date their access runs to, the first unpaid one active.
        server.route("POST", "/api/v4/get_user_emi_validity", (request, state) -> {
            int userId = state.authenticate(request).get("id").getAsInt();
            synchronized (this) {
                int courseId = request.intParam("course_id");
                JsonObject pack = emiPack(state, userId, courseId);
                JsonObject entry = state.library(userId).get(courseId);
                int paid = entry.get("total_paid_emi").getAsInt();
                JsonArray parts = pack.getAsJsonArray("emi");
                int partDays = parts.get(0).getAsJsonObject().get("validity").getAsInt() * 30;
                LocalDateTime start = LocalDateTime.parse(entry.get("validity_date").getAsString(), BackendState.VALIDITY_FORMAT)
                        .minusDays((long) partDays * paid);
                JsonArray list = new JsonArray();
                long total = 0;
                for (int i = 0; i < parts.size(); i++) {
                    JsonObject part = parts.get(i).getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("order_course_emi_id", i + 1);
                    row.addProperty("title", part.get("title").getAsString());
                    row.addProperty("emi_amount", part.get("price").getAsInt());
                    row.addProperty("validity", part.get("validity").getAsInt());
                    row.addProperty("valid_upto", start.plusDays((long) partDays * (i + 1)).format(BackendState.VALIDITY_FORMAT));
                    row.addProperty("payment_status_id", i < paid ? 1 : 0);
                    row.addProperty("payment_status", i < paid ? "Paid" : "Pending");
                    row.addProperty("current_active_emi", i == paid ? 1 : 0);
                    list.add(row);
                    total += part.get("price").getAsLong();
                }
                JsonObject reply = BackendServer.success("EMIs", list);
                reply.addProperty("course_price", total);
                reply.addProperty("course_start_date", start.format(BackendState.VALIDITY_FORMAT));
                reply.addProperty("course_validity_date", entry.get("validity_date").getAsString());
                reply.addProperty("offer_status", 0);
                return reply;
            }
        });
        // ApiService.generateEmiOrder: an unpaid order for an unpaid instalment, at the server's price for it.
        server.route("POST", "/api/v4/generate_emi_order", (request, state) -> {
            int userId = state.authenticate(request).get("id").getAsInt();
            synchronized (this) {
                int courseId = request.intParam("course_id");
                JsonObject pack = emiPack(state, userId, courseId);
                int emiId = request.intParam("order_course_emi_id");
                JsonArray parts = pack.getAsJsonArray("emi");
                if (emiId < 1 || emiId > parts.size()) return BackendServer.failure("No such instalment");
                if (emiId <= state.library(userId).get(courseId).get("total_paid_emi").getAsInt()) return BackendServer.failure("Instalment already paid");
                long amount = parts.get(emiId - 1).getAsJsonObject().get("price").getAsLong();
                JsonObject order = newOrder(userId, state.course(courseId), request.intParam("language_id"), pack, 2, new long[]{amount, 0, amount});
                order.addProperty("order_course_emi_id", emiId);
                JsonObject reply = BackendServer.success("EMI order generated", null);
                reply.addProperty("order_no", order.get("order_no").getAsString());
                reply.addProperty("amount", String.valueOf(amount));
                return reply;
            }
        });
        // ApiService.getCoursePackageList: the course with its packages, each listing the offers for it.
        server.route("GET", "/api/v4/course_package_list", (request, state) -> {
            state.authenticate(request);
            synchronized (this) {
                int courseId = request.intParam("course_id");
                JsonObject course = state.course(courseId);
                JsonObject model = new JsonObject();
                model.addProperty("course_id", courseId);
                model.addProperty("language_id", request.intParam("language_id"));
                model.addProperty("language_name", "English");
                model.addProperty("course_title", course.get("course_title").getAsString());
                model.addProperty("course_thumbnail", "");
                model.addProperty("course_type_id", course.get("course_type_id").getAsInt());
                model.addProperty("course_type_name", course.get("course_type_name").getAsString());
                JsonArray list = new JsonArray();
                for (JsonObject pack : packages.getOrDefault(courseId, List.of())) {
                    JsonObject copy = pack.deepCopy();
                    copy.add("offers", offers(courseId));
                    list.add(copy);
                }
                model.add("packages", list);
                return BackendServer.success("Packages", model);
            }
        });
        // ApiService.applyCoupon: the pack's price with the coupon taken off; an unknown coupon is refused.
        server.route("POST", "/api/v4/apply_coupon", (request, state) -> {
            state.authenticate(request);
            synchronized (this) {
                int courseId = request.intParam("course_id");
                JsonObject pack = pack(courseId, request.intParam("package_id"));
                JsonObject coupon = coupon(request.param("coupon_code"), courseId);
                if (coupon == null) throw new BackendServer.BackendError(200, "Enter a coupon code");
                long[] price = price(pack, request.intParam("payment_type"), coupon);
                JsonObject valid = new JsonObject();
                valid.addProperty("coupon_code", coupon.get("coupon_code").getAsString());
                valid.addProperty("coupon_description", coupon.get("coupon_description").getAsString());
                valid.addProperty("base_price", pack.get("package_base_price").getAsLong());
                valid.addProperty("initial_price", price[0]);
                valid.addProperty("discount_price", price[1]);
                valid.addProperty("selling_price", price[2]);
                return BackendServer.success("Coupon applied", valid);
            }
        });
        // ApiService.applyEmiCoupon: the pack's instalments with the coupon taken off each (EmiResponseData: success a flag,
        // the request and the plans in camelCase); an unknown coupon is refused.
        server.route("POST", "/api/v4/store-ws/v1/buyNow/apply/coupon/emi", (request, state) -> {
            synchronized (this) {
                int courseId = request.intParam("courseId");
                JsonObject pack = pack(courseId, request.intParam("packageId"));
                JsonObject reply = new JsonObject();
                JsonObject coupon;
                try {
                    coupon = coupon(request.param("couponCode"), courseId);
                } catch (BackendServer.BackendError e) {
                    reply.addProperty("success", false);
                    reply.addProperty("response", e.getMessage());
                    return reply;
                }
                JsonArray plans = new JsonArray();
                for (var element : pack.getAsJsonArray("emi")) {
                    JsonObject part = element.getAsJsonObject();
                    long initial = part.get("price").getAsLong();
                    long discount = coupon == null ? 0 : initial * coupon.get("percent_off").getAsInt() / 100;
                    JsonObject plan = new JsonObject();
                    plan.addProperty("title", part.get("title").getAsString());
                    plan.addProperty("initialPrice", initial);
                    plan.addProperty("discount", discount);
                    plan.addProperty("sellingPrice", initial - discount);
                    plan.addProperty("validity", part.get("validity").getAsInt());
                    plans.add(plan);
                }
                reply.addProperty("success", true);
                reply.addProperty("message", "EMI plans");
                reply.add("data", plans);
                return reply;
            }
        });
        // ApiService.getCoursePurchaseList: initiates an unpaid order for the pack at the computed price.
        server.route("POST", "/api/v4/course_purchase_list", (request, state) -> {
            JsonObject user = state.authenticate(request);
            synchronized (this) {
                int courseId = request.intParam("course_id");
                JsonObject course = state.course(courseId);
                JsonObject pack = pack(courseId, request.intParam("package_id"));
                int paymentType = request.intParam("payment_type");
                JsonObject coupon = coupon(request.param("coupon_code"), courseId);
                long[] price = price(pack, paymentType, coupon);
                JsonObject order = newOrder(user.get("id").getAsInt(), course, request.intParam("language_id"), pack, paymentType, price);
                int orderId = order.get("order_id").getAsInt();

                JsonObject purchase = new JsonObject();
                purchase.addProperty("order_initiate_id", orderId);
                purchase.addProperty("course_title", course.get("course_title").getAsString());
                purchase.addProperty("address_status", pack.get("ships_books").getAsInt());
                purchase.addProperty("course_type_id", course.get("course_type_id").getAsInt());
                purchase.addProperty("package_name", pack.get("package_name").getAsString());
                if (coupon != null) purchase.addProperty("coupon_code", coupon.get("coupon_code").getAsString());
                purchase.addProperty("initial_price", price[0]);
                purchase.addProperty("base_price", pack.get("package_base_price").getAsLong());
                purchase.addProperty("discount", pack.get("package_base_price").getAsLong() - price[2]);
                purchase.addProperty("coupon_discount", price[1]);
                purchase.addProperty("selling_price", price[2]);
                JsonObject gateways = new JsonObject();
                gateways.addProperty("CCAVENUE", 1);
                gateways.addProperty("PAYTM", 1);
                purchase.add("payment_type", gateways);
                // The gateways offered: payment_type 1 CCAvenue, 2 Paytm (PaymentOptionClickAction's streams).
                JsonArray options = new JsonArray();
                for (String[] option : new String[][]{{"Cards, UPI and net banking", "1"}, {"Paytm", "2"}}) {
                    JsonObject row = new JsonObject();
                    row.addProperty("name", option[0]);
                    row.addProperty("payment_type", Integer.parseInt(option[1]));
                    options.add(row);
                }
                purchase.add("payment_options", options);
                // The add-on courses offered with this one, none in the order yet, at their first pack's price.
                JsonArray offered = new JsonArray();
                long mostSaved = 0;
                for (int addOnId : addOns.getOrDefault(courseId, Map.of()).keySet()) {
                    JsonObject addOnPack = packages.getOrDefault(addOnId, List.of()).get(0);
                    JsonObject addOn = new JsonObject();
                    addOn.addProperty("validity", addOnPack.get("package_validity").getAsInt());
                    addOn.addProperty("course_title", state.course(addOnId).get("course_title").getAsString());
                    addOn.addProperty("initial_price", addOnPack.get("package_base_price").getAsLong());
                    addOn.addProperty("selling_price", addOnPack.get("package_selling_price").getAsLong());
                    addOn.addProperty("course_id", addOnId);
                    addOn.addProperty("course_type_id", state.course(addOnId).get("course_type_id").getAsInt());
                    addOn.addProperty("included", 0);
                    mostSaved = Math.max(mostSaved, addOnPack.get("package_base_price").getAsLong() - addOnPack.get("package_selling_price").getAsLong());
                    offered.add(addOn);
                }
                order.add("addons", offered);
                purchase.addProperty("addon_status", offered.isEmpty() ? 0 : 1);
                purchase.addProperty("addon_first_key", mostSaved);
                purchase.addProperty("addon_second_key", 0);
                purchase.addProperty("addon_first_message", "Save up to {amount} with an add-on");
                purchase.addProperty("addon_second_message", "You save {amount}");
                purchase.addProperty("validity", pack.get("package_validity").getAsInt());
                purchase.add("addons", offered.deepCopy());
                return BackendServer.success("Order initiated", purchase);
            }
        });
        // ApiService.processPayment: the initiated order goes to a gateway (still unpaid); its id and amount.
        server.route("POST", "/api/v4/payment_processing", (request, state) -> {
            JsonObject user = state.authenticate(request);
            synchronized (this) {
                JsonObject order = order(user.get("id").getAsInt(), request.intParam("order_initiate_id"));
                order.addProperty("payment_stream", request.intParam("payment_stream"));
                JsonObject data = new JsonObject();
                data.addProperty("order_id", order.get("order_id").getAsString());
                data.addProperty("amount", order.get("amount").getAsInt());
                return BackendServer.success("Order generated", data);
            }
        });
        // ApiService.initiateToken: a Paytm transaction token for the user's unpaid order at its amount (TokenResponse: body.txnToken).
        server.route("POST", "/api/v4/initiate_token", (request, state) -> {
            JsonObject user = state.authenticate(request);
            synchronized (this) {
                JsonObject order = order(user.get("id").getAsInt(), request.intParam("order_id"));
                if (order.get("payment_status_id").getAsInt() != STATUS_PENDING) return BackendServer.failure("Order already settled");
                if (order.get("amount").getAsLong() != request.intParam("amount")) return BackendServer.failure("Amount does not match the order");
                order.addProperty("txn_token", UUID.randomUUID().toString());
                JsonObject body = new JsonObject();
                body.addProperty("txnToken", order.get("txn_token").getAsString());
                JsonObject reply = new JsonObject();
                reply.add("body", body);
                return reply;
            }
        });
        // CCAvenuePayActivity's AccessCodeRequest: the card gateway's RSA key for an unpaid order, as plain
        // Base64 (X.509); the page encrypts the amount with it. The gateway that would take it is not here.
        server.route("POST", "/api/v4/initiate_payment", (request, state) -> {
            synchronized (this) {
                JsonObject order = null;
                for (List<JsonObject> list : orders.values()) {
                    for (JsonObject each : list) if (each.get("order_id").getAsString().equals(request.param("order_id"))) order = each;
                }
                if (order == null) return new JsonPrimitive("!ERROR!No order " + request.param("order_id"));
                if (order.get("payment_status_id").getAsInt() != STATUS_PENDING) return new JsonPrimitive("!ERROR!Order already settled");
                try {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                    generator.initialize(2048);
                    KeyPair key = generator.generateKeyPair();
                    order.addProperty("gateway_private_key", Base64.getEncoder().encodeToString(key.getPrivate().getEncoded()));
                    return new JsonPrimitive(Base64.getEncoder().encodeToString(key.getPublic().getEncoded()));
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        // ApiService.getPaytmPaymentStatus: "01" once the order is paid, else the gateway's pending code.
        server.route("POST", "/api/v4/paytm_payment_status", (request, state) -> {
            JsonObject user = state.authenticate(request);
            synchronized (this) {
                JsonObject order = order(user.get("id").getAsInt(), request.intParam("order_id"));
                boolean paid = order.get("payment_status_id").getAsInt() == STATUS_SUCCESS;
                JsonObject info = new JsonObject();
                info.addProperty("resultStatus", paid ? "TXN_SUCCESS" : "PENDING");
                info.addProperty("resultCode", paid ? "01" : "402");
                info.addProperty("resultMsg", order.get("payment_status").getAsString());
                JsonObject body = new JsonObject();
                body.add("resultInfo", info);
                JsonObject reply = new JsonObject();
                reply.add("body", body);
                return reply;
            }
        });
        // CouponApi.updateAddress: the delivery address (kept in the user's profile); every part but the landmark is needed.
        server.route("POST", "/api/v4/update_address", (request, state) -> {
            JsonObject user = state.authenticate(request);
            String[] fields = {"address", "area", "landmark", "city", "state", "pincode"};
            for (String field : fields) {
                String value = request.param(field);
                if (!field.equals("landmark") && (value == null || value.isBlank())) return BackendServer.failure("Please enter your " + field);
            }
            if (!request.param("pincode").trim().matches("[0-9]{6}")) return BackendServer.failure("Please enter a valid pincode");
            synchronized (state) {
                for (String field : fields) {
                    String value = request.param(field);
                    if (value != null) user.addProperty(field, value.trim());
                }
            }
            return BackendServer.success("Address saved", null);
        });
        // connections.ApiService.apiGetCoupons: the coupons on offer.
        server.route("GET", "/api/v4/our_offer", (request, state) -> {
            state.authenticate(request);
            synchronized (this) {
                JsonArray list = new JsonArray();
                for (JsonObject coupon : coupons.values()) list.add(coupon.deepCopy());
                return BackendServer.success("Offers", list);
            }
        });
        // ApiService.getCourseOffer: the offer run on the course for the buyer's plan (ExtendNotificationResponse), else offer_status 0.
        server.route("POST", "/api/v4/getcourseoffer", (request, state) -> {
            state.authenticate(request);
            synchronized (this) {
                JsonObject offer = courseOffers.get(request.intParam("course_id") + "/" + request.intParam("action"));
                if (offer != null) return BackendServer.success("Course offer", offer.deepCopy());
                JsonObject none = new JsonObject();
                none.addProperty("offer_status", 0);
                return BackendServer.success("No offer", none);
            }
        });
        // MainApiService.fetchTransactionStatusList: the order statuses with how many orders hold each.
        server.route("POST", "/api/v4/order_status_list", (request, state) -> {
            JsonObject user = state.authenticate(request);
            synchronized (this) {
                JsonArray list = new JsonArray();
                String[] names = {"Pending", "Success"};
                for (int id = STATUS_PENDING; id <= STATUS_SUCCESS; id++) {
                    int count = 0;
                    for (JsonObject order : orders(user.get("id").getAsInt())) {
                        if (order.get("payment_status_id").getAsInt() == id) count++;
                    }
                    JsonObject status = new JsonObject();
                    status.addProperty("order_status_id", id);
                    status.addProperty("order_status", names[id - 1]);
                    status.addProperty("order_count", count);
                    list.add(status);
                }
                return BackendServer.success("Statuses", list);
            }
        });
        // MainApiService.fetchTransactionList: the user's orders of one status (0 = all), newest first, by page.
        server.route("POST", "/api/v4/user_transactions", (request, state) -> {
            JsonObject user = state.authenticate(request);
            synchronized (this) {
                int statusId = request.intParam("order_status_id");
                int page = Math.max(1, request.intParam("page"));
                List<JsonObject> matching = new ArrayList<>();
                for (JsonObject order : orders(user.get("id").getAsInt())) {
                    if (statusId == 0 || order.get("payment_status_id").getAsInt() == statusId) matching.add(0, order);
                }
                int perPage = 10;
                JsonArray transactions = new JsonArray();
                for (int i = (page - 1) * perPage; i < Math.min(matching.size(), page * perPage); i++) {
                    transactions.add(matching.get(i).deepCopy());
                }
                JsonObject result = new JsonObject();
                result.addProperty("current_page", page);
                result.addProperty("per_page", perPage);
                result.addProperty("total_page", (matching.size() + perPage - 1) / perPage);
                result.add("transactions", transactions);
                return BackendServer.success("Transactions", result);
            }
        });
        // connections.ApiService.apiSmartCourse: a category's sub-categories, each with its courses and their lowest pack prices.
        server.route("GET", "/api/v4/getcourses", (request, state) -> {
            state.authenticate(request);
            synchronized (this) {
                JsonArray groups = new JsonArray();
                for (Map.Entry<Integer, String> sub : subCategories.getOrDefault(request.intParam("category_id"), Map.of()).entrySet()) {
                    JsonArray courses = new JsonArray();
                    for (int courseId : subCategoryCourses.getOrDefault(sub.getKey(), List.of())) {
                        JsonObject course = new JsonObject();
                        course.addProperty("course_id", courseId);
                        course.addProperty("course_title", state.course(courseId).get("course_title").getAsString());
                        course.addProperty("thumbnail", "");
                        course.addProperty("free_course", server.dashboard.isFree(courseId) ? 1 : 0);
                        course.addProperty("language_id", 1);
                        for (JsonObject pack : packages.getOrDefault(courseId, List.of())) {
                            if (course.has("dp1_price") && course.get("dp1_price").getAsLong() <= pack.get("package_selling_price").getAsLong()) continue;
                            course.addProperty("baseprice", pack.get("package_base_price").getAsLong());
                            course.addProperty("dp1_price", pack.get("package_selling_price").getAsLong());
                        }
                        courses.add(course);
                    }
                    JsonObject group = new JsonObject();
                    group.addProperty("sub_cat_id", sub.getKey());
                    group.addProperty("sub_cat_name", sub.getValue());
                    group.addProperty("sub_cat_image", "");
                    group.add("smartdata", courses);
                    groups.add(group);
                }
                return BackendServer.success(groups.size() == 0 ? "No course found" : "Courses", groups);
            }
        });
        // ApiService.searchCourses: catalogue courses whose title holds the keyword.
        server.route("GET", "/api/v4/searchcourses", (request, state) -> {
            JsonObject user = state.authenticate(request);
            String keyword = String.valueOf(request.param("keyword")).trim().toLowerCase(Locale.ROOT);
            JsonArray list = new JsonArray();
            for (JsonObject course : state.courses()) {
                if (keyword.isEmpty() || !course.get("course_title").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) continue;
                int courseId = course.get("course_id").getAsInt();
                JsonObject hit = new JsonObject();
                hit.addProperty("course_id", courseId);
                hit.addProperty("course_title", course.get("course_title").getAsString());
                hit.addProperty("free_course", server.dashboard.isFree(courseId) ? 1 : 0);
                hit.addProperty("language_id", 1);
                hit.addProperty("thumbnail", "");
                list.add(hit);
            }
            return BackendServer.success(list.size() == 0 ? "No course found" : "Courses", list);
        });
    }
}
