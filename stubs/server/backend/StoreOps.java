// Stand-in backend, store.php: the online store, cart, delivery addresses and cart payment.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class StoreOps extends Ops {
    private static final String[][] SECTIONS = {{"alltypes", "ALL"}, {"bestsellers", "BEST"}, {"recommend", "REC"}, {"freezone", "FREE"}};
    private static final String[] ADDRESS = {"AddressId", "UserId", "FirstName", "LastName", "Email", "HouseName", "City",
            "District", "State", "Pin", "Phone1", "Phone2", "LandMark", "StateId"};

    StoreOps(BackendServer s) {
        super(s);
        on("store.php", "ONLINESTORE", this::store, "alltypes", "bestsellers", "recommend", "freezone", "cartdata");
        on("store.php", "STOREITEM", this::items, "datalists");
        on("store.php", "STOREDETAILS", this::details, "datalists", "labellists", "filelists", "cartdata");
        on("store.php", "SETCARTITEM", this::addToCart, "cartdata");
        on("store.php", "AllCARTITEM", this::cart, "datalists", "cartdata");
        on("store.php", "UPDATECARTQTY", this::quantity, "cartdata");
        on("store.php", "DELETECART", this::remove, "cartdata");
        on("store.php", "MYADDRESS", this::addresses, "primary", "secondary");
        on("store.php", "BASEINFO", q -> address(q, profileAddress(q.user())), "datalists", "allstates");
        on("store.php", "GETADDRESS", q -> address(q, myAddress(q, q.get("addressid"))), "datalists", "allstates");
        on("store.php", "STATELIST", this::states, "datalist");
        on("store.php", "SETADDRESS", this::saveAddress, "datalists", "allstates");
        on("store.php", "ADDPAYMENT", this::pay);
    }

    private static boolean inSection(JsonObject item, String section) {
        switch (section) {
            case "BEST": return flag(item, "Best");
            case "REC": return flag(item, "Recommend");
            case "FREE": return flag(item, "IsFree");
            default: return true;
        }
    }

    private List<JsonObject> items(String typeId, String section) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : db.where("storeitems", "ItemTypeId", typeId)) if (inSection(i, section)) out.add(i);
        return out;
    }

    /** The price paid for one: the discount price when there is one. */
    private static double unitPrice(JsonObject item) {
        double disc = num(str(item, "DiscPrice"));
        return disc > 0 ? disc : num(str(item, "Price"));
    }

    private static JsonObject itemRow(JsonObject item, String... keys) {
        JsonObject o = pick(item, keys);
        double price = num(str(item, "Price")), disc = num(str(item, "DiscPrice"));
        o.addProperty("DiscPercentage", price > 0 && disc > 0 && disc < price ? (int) Math.round((price - disc) * 100 / price) : 0);
        o.addProperty("IsFree", flag(item, "IsFree"));
        return o;
    }

    private JsonObject store(Req q) {
        JsonObject r = ok("Online store");
        for (String[] s : SECTIONS) {
            JsonArray types = new JsonArray();
            for (JsonObject t : db.rows("storetypes")) {
                int count = items(str(t, "ItemTypeId"), s[1]).size();
                if (count == 0) continue;
                JsonObject o = pick(t, "ItemTypeId", "ItemType");
                o.addProperty("Section", s[1]);
                o.addProperty("IsSeeAll", count > 2);
                types.add(o);
            }
            r.add(s[0], types);
        }
        r.add("cartdata", cartData(q.user()));
        return r;
    }

    private JsonObject items(Req q) {
        q.user();
        List<JsonObject> found = items(q.get("typeid"), q.get("section"));
        int limit = (int) num(q.get("limit"));
        JsonArray a = new JsonArray();
        for (JsonObject i : found) if (limit <= 0 || a.size() < limit) a.add(itemRow(i, "ItemId", "Title", "Caption", "Price", "DiscPrice", "Image"));
        return datalists(a, "No items", "Items");
    }

    /** An item's page; a downloadable item gives its file when it is free or the member has bought it. */
    private JsonObject details(Req q) {
        JsonObject m = q.user(), item = db.find("storeitems", "ItemId", q.get("itemid"));
        if (item == null) throw fail("This item is not available");
        JsonObject d = itemRow(item, "Title", "Caption", "Price", "DiscPrice", "Description", "Image");
        boolean bought = false;
        for (JsonObject o : db.where("orders", "UserId", str(m, "UserId")))
            for (JsonObject line : Store.rowsOf(o.getAsJsonArray("Lines"))) bought |= str(line, "ItemId").equals(str(item, "ItemId"));
        boolean download = flag(item, "IsDownload") && (flag(item, "IsFree") || bought);
        d.addProperty("IsDownload", download);
        JsonObject r = ok("Item details");
        r.add("datalists", arr(d));
        r.add("labellists", item.has("Labels") ? item.get("Labels").deepCopy() : new JsonArray());
        r.add("filelists", download ? arr(pick(item, "Path")) : new JsonArray());
        r.add("cartdata", cartData(m));
        return r;
    }

    // ---- cart

    private List<JsonObject> lines(JsonObject m) { return db.where("cart", "UserId", str(m, "UserId")); }

    private JsonObject line(JsonObject m, String itemId) { return db.find("cart", "UserId", str(m, "UserId"), "ItemId", itemId); }

    private double subTotal(JsonObject m) {
        double sum = 0;
        for (JsonObject l : lines(m)) sum += unitPrice(db.find("storeitems", "ItemId", str(l, "ItemId"))) * l.get("Quantity").getAsInt();
        return sum;
    }

    private double delivery(double sub) {
        return sub == 0 || sub >= num(db.config("freeDelivery")) ? 0 : num(db.config("delivery"));
    }

    /** The cart totals: lines, subtotal, delivery charge, free-delivery threshold, wallet balance. */
    private JsonArray cartData(JsonObject m) {
        JsonObject c = new JsonObject();
        double sub = subTotal(m);
        c.addProperty("TotalItem", String.valueOf(lines(m).size()));
        c.addProperty("SubTotal", money(sub));
        c.addProperty("Delivery", money(delivery(sub)));
        c.addProperty("FreeDelivery", db.config("freeDelivery"));
        c.addProperty("ValletBalance", money(db.walletBalance(m)));
        return arr(c);
    }

    private JsonObject withCart(JsonObject r, JsonObject m) {
        r.add("cartdata", cartData(m));
        return r;
    }

    private JsonObject addToCart(Req q) {
        JsonObject m = q.user();
        List<String> ids = q.all("itemId[]"), qtys = q.all("itemQty[]");
        String error = ids.isEmpty() ? "Choose an item" : null;
        for (int i = 0; i < ids.size(); i++) {
            JsonObject item = db.find("storeitems", "ItemId", ids.get(i));
            if (item == null || flag(item, "IsFree")) {
                error = "This item cannot be added to the cart";
                continue;
            }
            int qty = Math.max(1, i < qtys.size() ? (int) num(qtys.get(i)) : 1);
            JsonObject l = line(m, ids.get(i));
            if (l == null) {
                l = new JsonObject();
                l.addProperty("UserId", str(m, "UserId"));
                l.addProperty("ItemId", ids.get(i));
                l.addProperty("Quantity", qty);
                db.insert("cart", "Id", l);
            } else l.addProperty("Quantity", l.get("Quantity").getAsInt() + qty);
        }
        return withCart(error == null ? ok("The item has been added to your cart") : reply("error", error), m);
    }

    /** The cart's lines as the cart shows them (and an order keeps them). */
    private JsonArray cartLines(JsonObject m) {
        JsonArray a = new JsonArray();
        for (JsonObject l : lines(m)) {
            JsonObject item = db.find("storeitems", "ItemId", str(l, "ItemId"));
            JsonObject row = pick(item, "ItemId", "Title", "Price", "DiscPrice", "Image");
            int qty = l.get("Quantity").getAsInt();
            row.addProperty("Quantity", String.valueOf(qty));
            row.addProperty("ShowPrice", money(unitPrice(item) * qty));
            a.add(row);
        }
        return a;
    }

    private JsonObject cart(Req q) {
        JsonObject m = q.user();
        return withCart(datalists(cartLines(m), "Your cart is empty", "Cart"), m);
    }

    private JsonObject quantity(Req q) {
        JsonObject m = q.user(), l = line(m, q.get("itemId"));
        int qty = (int) num(q.get("quantity"));
        if (l == null || qty < 1) return withCart(reply("error", "The quantity could not be changed"), m);
        l.addProperty("Quantity", qty);
        return withCart(ok("The quantity has been changed"), m);
    }

    private JsonObject remove(Req q) {
        JsonObject m = q.user(), l = line(m, q.get("itemId"));
        if (l == null) return withCart(reply("error", "This item is not in your cart"), m);
        db.delete("cart", l);
        return withCart(ok("The item has been removed from your cart"), m);
    }

    // ---- addresses

    /** The member's own details as an address (to prefill a new one). */
    private JsonObject profileAddress(JsonObject m) {
        JsonObject a = pick(m, ADDRESS);
        a.addProperty("AddressId", "0");
        a.addProperty("Email", str(m, "EmailId"));
        a.addProperty("Phone1", str(m, "Mobile"));
        return a;
    }

    private JsonObject myAddress(Req q, String id) {
        JsonObject a = db.find("addresses", "AddressId", id, "UserId", str(q.user(), "UserId"));
        if (a == null) throw fail("This address was not found");
        return a;
    }

    private JsonObject address(Req q, JsonObject a) {
        JsonObject r = ok("Address");
        r.add("datalists", arr(pick(a, ADDRESS)));
        r.addProperty("addressid", (int) num(str(a, "AddressId")));
        r.add("allstates", dropDown("Select State", db.rows("states"), "StateId", "State"));
        return r;
    }

    private JsonObject addresses(Req q) {
        JsonObject m = q.user(), r = ok("Addresses");
        r.add("primary", arr(profileAddress(m)));
        r.add("secondary", pickAll(db.where("addresses", "UserId", str(m, "UserId")), ADDRESS));
        return r;
    }

    private JsonObject states(Req q) {
        JsonObject r = ok("States");
        r.add("datalist", dropDown("Select State", db.rows("states"), "StateId", "State"));
        return r;
    }

    private JsonObject saveAddress(Req q) {
        JsonObject m = q.user();
        JsonObject a = q.get("mode").equals("EDIT") ? myAddress(q, q.get("addressid")) : new JsonObject();
        JsonObject state = db.find("states", "StateId", q.get("state"));
        if (state == null) throw fail("Choose your state");
        String[][] fields = {{"FirstName", "firstname", "Enter the first name"}, {"LastName", "lastname", ""},
                {"Phone1", "mobile", "Enter the mobile number"}, {"Email", "email", ""}, {"HouseName", "housename", "Enter the house name"},
                {"City", "city", "Enter the city"}, {"District", "district", "Enter the district"}, {"Pin", "pincode", "Enter the PIN code"},
                {"LandMark", "landmark", ""}, {"Phone2", "alternatemob", ""}};
        for (String[] f : fields) a.addProperty(f[0], f[2].isEmpty() ? q.get(f[1]) : need(q, f[1], f[2]));
        a.addProperty("StateId", str(state, "StateId"));
        a.addProperty("State", str(state, "State"));
        if (!a.has("AddressId")) {
            a.addProperty("UserId", str(m, "UserId"));
            db.insert("addresses", "AddressId", a);
        }
        JsonObject r = address(q, a);
        r.addProperty("message", "The address has been saved");
        return r;
    }

    // ---- payment: "P" paid online (needs its payment id), "N" paid from the wallet alone

    private JsonObject pay(Req q) {
        JsonObject m = q.user();
        List<JsonObject> lines = lines(m);
        if (lines.isEmpty()) throw fail("Your cart is empty");
        JsonObject address = db.find("addresses", "AddressId", q.get("shippingId"), "UserId", str(m, "UserId"));
        if (address == null) throw fail("Choose a delivery address");
        String status = q.get("paymentStatus");
        double sub = subTotal(m), charge = delivery(sub), total = sub + charge, wallet = num(q.get("walletamount")), paid = num(q.get("purchaseamount"));
        if (status.equals("P") && q.get("paymentId").isEmpty()) throw fail("The payment could not be confirmed");
        if (!status.equals("P")) paid = 0;
        if (!status.equals("P") && !status.equals("N")) throw fail("Unknown payment");
        if (wallet < 0 || wallet > db.walletBalance(m) + 0.005) throw fail("Your wallet balance is not enough");
        if (paid + wallet < total - 0.005) throw fail("The payment does not cover the order total of Rs " + money(total));
        JsonObject order = new JsonObject();
        order.addProperty("UserId", str(m, "UserId"));
        order.addProperty("Date", Store.today());
        order.addProperty("AddressId", str(address, "AddressId"));
        order.addProperty("SubTotal", money(sub));
        order.addProperty("Delivery", money(charge));
        order.addProperty("Total", money(total));
        order.addProperty("WalletUsed", money(wallet));
        order.addProperty("Paid", money(paid));
        order.addProperty("PaymentStatus", status);
        order.addProperty("PaymentId", q.get("paymentId"));
        order.add("Lines", cartLines(m));
        db.insert("orders", "OrderId", order);
        if (wallet > 0) db.addWallet(m, "D", "STORE", "Store order " + str(order, "OrderId"), wallet);
        for (JsonObject l : lines) db.delete("cart", l);
        return ok("Your order has been placed");
    }
}
