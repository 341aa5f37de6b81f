/*
 * Drives the online store end to end in Robolectric and checks each step against both the screens
 * and the backend's rows. A test signs in, puts items in the cart either through the UI or
 * straight through the API, then opens the activity chain (store, item page, cart, checkout,
 * address form, success, orders) by following each started activity. The helpers at the bottom are
 * shared by every test: click refuses hidden or disabled views, row finds a list row by its text,
 * texts gathers all visible text, and cart reads the server-side cart rows for a member. Prices in
 * the fixture give the worked totals used below: item 1 costs 360 and item 6 costs 100, and
 * delivery is 40 on a small order.
 */
package com.mirivik.examtips;

import static com.mirivik.examtips.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.mirivik.examtips.Activity.CartActivity;
import com.mirivik.examtips.Activity.CartSuccessActivity;
import com.mirivik.examtips.Activity.CheckoutAddressActivity;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.OnlineStoreActivity;
import com.mirivik.examtips.Activity.TransactionsActivity;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.Dialog.DialogError;
import com.mirivik.examtips.Services.DownloadPDFService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import Model.GetSetMemberData;

/** The online store: browse, item page, cart, delivery address, checkout and payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StoreJobsTest {
    /**
     * Server rows for cart, addresses, orders and wallet come from backend.data(), so the
     * assertions check what the app actually sent and not only what it shows.
     */
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Test
    public void browseTheStoreTabsAndSeeAll() throws IOException {
        TestSupport.signIn("free@example.com", "Secret@123");
        Activity dashboard = Robolectric.buildActivity(DashboardFreeActivity.class).setup().get();
        click(find(dashboard.getWindow().getDecorView(), "Online store"));
        Activity store = TestSupport.follow(dashboard);
        assertTrue(store instanceof OnlineStoreActivity);
        // All of these texts must be on the first tab together: item titles, type headers, the
        // offer badge and the free label.
        List<String> shown = Arrays.asList("Kerala History Notes", "Books", "Model Papers", "Study Notes", "LDC Rank File", "20% OFF", "Free");
        TestSupport.waitFor(() -> texts(store).containsAll(shown));
        assertFalse(texts(store).contains("Previous Papers")); // two of a type, then "See all"
        // See all on the Books header loads the rest of that type into the same list. The check
        // that follows expects no See all label to remain anywhere once Books is expanded.
        click(row(store, "Books").findViewById(R.id.adap_store_type_seeall));
        TestSupport.waitFor(() -> texts(store).contains("Previous Papers"));
        assertFalse(texts(store).contains("See all"));

        // Tab 1 shows a single type, so Model Papers goes away. Previous Papers also disappears,
        // which means the Books expansion does not carry over into the tab.
        tab(store, 1);
        TestSupport.waitFor(() -> texts(store).contains("Kerala History Notes") && !texts(store).contains("Model Papers"));
        assertFalse(texts(store).contains("Previous Papers"));
        // Tab 3 lists only free items, so the paid LDC Rank File must not appear there.
        tab(store, 3);
        TestSupport.waitFor(() -> texts(store).contains("Free Maths Notes"));
        assertFalse(texts(store).contains("LDC Rank File"));

        // With an empty cart the cart icon shows a swipe message and starts no activity; openCart
        // waits for a nonzero badge so that it never lands in this case.
        click(store.findViewById(R.id.common_back_action_cart));
        assertEquals(store.getString(R.string.str_cart_empty), swipeMessage(store).trim());
        assertNull(shadowOf(store).getNextStartedActivity());

        tab(store, 0);
        TestSupport.waitFor(() -> texts(store).contains("Kerala History Notes"));
        // The row's cart block adds one unit. The badge, the toast and the single server cart row
        // for member "1" all have to agree.
        click(row(store, "LDC Rank File").findViewById(R.id.adap_store_item_cart_block));
        TestSupport.waitFor(() -> "1".equals(text(store, R.id.common_back_action_cart_item)));
        assertEquals("Item added to Cart", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cart("1").size());
        click(store.findViewById(R.id.common_back_action_cart));
        assertEquals(CartActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void itemPageAddsToCartBuysNowAndDownloadsAFreeItem() throws IOException {
        TestSupport.signIn("free@example.com", "Secret@123");
        Activity store = Robolectric.buildActivity(OnlineStoreActivity.class).setup().get();
        TestSupport.waitFor(() -> texts(store).contains("LDC Rank File"));
        // Tapping the row's image opens the item page, and that page loads its details
        // asynchronously, so the test waits for the page count of 520 before reading anything
        // else.
        click(row(store, "LDC Rank File").findViewById(R.id.adap_store_item_image));
        Activity item = TestSupport.follow(store);
        TestSupport.waitFor(() -> texts(item).contains("520"));
        // 450 is the list price and 360 the offer price: 450 less 20% is 360.
        assertTrue(texts(item).containsAll(Arrays.asList("450", "360", "Special offer 20% OFF", "Pages", "520",
                "Questions and answers for the LDC examination.")));

        // Add to Cart on the item page updates the same badge view id that the store uses.
        click(item.findViewById(R.id.act_store_detail_add_cart));
        TestSupport.waitFor(() -> "1".equals(text(item, R.id.common_back_action_cart_item)));
        assertEquals(item.getString(R.string.str_item_added_cart), ShadowToast.getTextOfLatestToast());
        // Buy Now opens the cart after its own call completes, so the test waits for a started
        // activity rather than assuming one is already there.
        click(item.findViewById(R.id.act_store_detail_buy_now));
        TestSupport.waitFor(() -> shadowOf(item).peekNextStartedActivity() != null);
        assertEquals(CartActivity.class.getName(), shadowOf(item).getNextStartedActivity().getComponent().getClassName());
        // Add to Cart plus Buy Now leave a single cart row with Quantity 2, so a second add of the
        // same item raises the quantity instead of adding a row.
        TestSupport.waitFor(() -> cart("1").get(0).get("Quantity").getAsInt() == 2);

        // The store activity is still alive under the item page, so its tabs can be switched
        // again.
        tab(store, 3);
        TestSupport.waitFor(() -> texts(store).contains("Free Model Paper"));
        click(row(store, "Free Model Paper").findViewById(R.id.adap_store_item_detail_block));
        Activity paper = TestSupport.follow(store);
        // The row's detail block passes the item id as the string extra ItemId.
        assertEquals("4", paper.getIntent().getStringExtra("ItemId"));
        TestSupport.waitFor(() -> texts(paper).contains("Free Model Paper"));
        // A free item offers Download instead of Buy Now.
        assertTrue(texts(paper).contains("FREE") && texts(paper).contains("Download"));
        assertFalse(texts(paper).contains("Buy Now"));
        String write = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Without storage permission the first click only requests WRITE_EXTERNAL_STORAGE.
        click(paper.findViewById(R.id.act_store_detail_button_download));
        assertEquals(write, shadowOf(paper).getLastRequestedPermission().requestedPermissions[0]);
        // Feeding back a denial must produce the permission error toast and start no download.
        paper.onRequestPermissionsResult(6062, new String[]{write}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(paper.getString(R.string.str_error_permission_grant), ShadowToast.getTextOfLatestToast());
        // Once the permission is granted, the same button shows the start toast and starts
        // DownloadPDFService.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(write);
        click(paper.findViewById(R.id.act_store_detail_button_download));
        assertEquals(paper.getString(R.string.str_download_beginmoment), ShadowToast.getTextOfLatestToast());
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadPDFService.class.getName(), download.getComponent().getClassName());
        // Robolectric only records started services, so the intent is handed to the service here
        // to make it enqueue the download.
        Robolectric.buildIntentService(DownloadPDFService.class, download).handleIntent();
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        // The single DownloadManager request points at the item's file under api_config.SITE_URL.
        assertEquals(api_config.SITE_URL + "uploads/store/model-paper.pdf", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    @Test
    public void cartQuantitiesWalletAndRemoval() throws IOException {
        // Puts items 1 (360) and 6 (100) in the cart through the API, one unit each.
        addToCart(TestSupport.signIn("free@example.com", "Secret@123"), "1", "6");
        Activity cart = openCart();
        // Subtotal 360 + 100 = 460 with delivery 40 and a wallet of 650. The payable 500.0 is 460
        // + 40; the wallet is not applied yet.
        assertEquals(Arrays.asList("460", "40", "650", "500.0"), amounts(cart));

        // Minus at quantity 1 does not remove the row; it only shows a toast telling the member
        // how to remove it.
        click(row(cart, "LDC Rank File").findViewById(R.id.adap_cart_item_quantity_minus));
        assertEquals(cart.getString(R.string.str_cart_quantity_remove), ShadowToast.getTextOfLatestToast());
        // Plus raises item 1 to 2, giving 720 + 100 = 820. Delivery drops to 0 at that subtotal,
        // so payable is 820.0.
        click(row(cart, "LDC Rank File").findViewById(R.id.adap_cart_item_quantity_plus));
        TestSupport.waitFor(() -> text(cart, R.id.act_cart_amount_total).equals("820"));
        assertEquals(Arrays.asList("820", "0", "650", "820.0"), amounts(cart));
        // The row shows its line total of 720.0 and the quantity 2.
        assertTrue(texts(cart).containsAll(Arrays.asList("720.0", "2")));
        assertEquals(2, cart("1").get(0).get("Quantity").getAsInt());
        // Going back to quantity 1 restores a subtotal of 460 and the server quantity of 1.
        click(row(cart, "LDC Rank File").findViewById(R.id.adap_cart_item_quantity_minus));
        TestSupport.waitFor(() -> text(cart, R.id.act_cart_amount_total).equals("460"));
        assertEquals(1, cart("1").get(0).get("Quantity").getAsInt());

        // With the wallet switched on, the payable 500 is taken from the 650 wallet: used 500.0,
        // payable 0.0, wallet left 650 - 500 = 150.0.
        click(cart.findViewById(R.id.act_cart_amount_vallet_switch));
        assertEquals(Arrays.asList("500.0", "0.0", "150.0"), Arrays.asList(text(cart, R.id.act_cart_amount_vallet_used),
                text(cart, R.id.act_cart_amount_payable), text(cart, R.id.act_cart_amount_vallet)));
        // Switching it off again restores the earlier texts; note the unformatted "0" and "650"
        // against the decimal "500.0".
        click(cart.findViewById(R.id.act_cart_amount_vallet_switch));
        assertEquals(Arrays.asList("0", "500.0", "650"), Arrays.asList(text(cart, R.id.act_cart_amount_vallet_used),
                text(cart, R.id.act_cart_amount_payable), text(cart, R.id.act_cart_amount_vallet)));

        // Deleting item 6 (100) leaves a subtotal of 360 and one server row.
        click(row(cart, "Kerala History Notes").findViewById(R.id.adap_cart_item_delete_icon));
        TestSupport.waitFor(() -> text(cart, R.id.act_cart_amount_total).equals("360"));
        assertFalse(texts(cart).contains("Kerala History Notes"));
        assertEquals(1, cart("1").size());
        // Deleting the last row empties the server cart and raises the error dialog asking the
        // member to add items.
        click(row(cart, "LDC Rank File").findViewById(R.id.adap_cart_item_delete_icon));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogError);
        assertEquals(cart.getString(R.string.str_cart_empty_pls_add), text(ShadowDialog.getLatestDialog(), R.id.dialog_error_message));
        assertEquals(0, cart("1").size());
        ShadowDialog.getLatestDialog().dismiss();
        // Checkout on an empty cart shows the same dialog again and starts no activity.
        click(cart.findViewById(R.id.act_cart_button_checkout));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(cart.getString(R.string.str_cart_empty_pls_add), text(ShadowDialog.getLatestDialog(), R.id.dialog_error_message));
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void addAndEditADeliveryAddress() throws IOException {
        // Uses a different member, whose address rows are keyed by UserId "3", so no saved address
        // exists yet.
        addToCart(TestSupport.signIn("unverified@example.com", "Secret@123"), "2");
        Activity checkout = openCheckout(openCart());
        // Pay with no addresses at all asks the member to add one.
        click(checkout.findViewById(R.id.act_cart_checkout_pay));
        assertEquals(checkout.getString(R.string.str_address_add), swipeMessage(checkout).trim());
        click(checkout.findViewById(R.id.act_cart_checkout_add_block));
        Activity form = TestSupport.follow(checkout);
        assertTrue(form instanceof CheckoutAddressActivity);
        // The form arrives prefilled with the member's first name and mobile.
        TestSupport.waitFor(() -> text(form, R.id.act_checkout_address_firstname).equals("Cicy"));
        assertEquals("9847000003", text(form, R.id.act_checkout_address_mobile));
        Spinner state = form.findViewById(R.id.act_checkout_address_state);
        // Position 0 of the state spinner is a placeholder, so the real states start at 1.
        assertEquals(Arrays.asList("Select State", "Kerala", "Tamil Nadu", "Karnataka"), Arrays.asList(
                state.getItemAtPosition(0), state.getItemAtPosition(1), state.getItemAtPosition(2), state.getItemAtPosition(3)));

        int[] fields = {R.id.act_checkout_address_firstname, R.id.act_checkout_address_lastname, R.id.act_checkout_address_mobile,
                R.id.act_checkout_address_email, R.id.act_checkout_address_housename, R.id.act_checkout_address_city,
                R.id.act_checkout_address_district, R.id.act_checkout_address_pincode};
        // With every text field blank and the placeholder state, save lists one message per field,
        // in field order, with the state message last.
        for (int f : fields) type(form, f, "");
        click(form.findViewById(R.id.act_checkout_address_save));
        assertEquals(lines(R.string.str_first_name_blank, R.string.str_last_name_blank, R.string.str_mobile_blank,
                R.string.str_email_blank, R.string.str_house_address_blank, R.string.str_city_blank, R.string.str_district_blank,
                R.string.str_pincode_blank, R.string.str_select_state_from_lst), swipeMessage(form).trim());
        // Values in field order. The mobile and the pincode are too short and the email has no
        // domain; the other fields are valid.
        String[] bad = {"Cicy", "Joseph", "98470", "cicy@", "Hill View", "Madurai", "Madurai", "62500"};
        for (int i = 0; i < fields.length; i++) type(form, fields[i], bad[i]);
        type(form, R.id.act_checkout_address_alternate, "123");
        // Position 2 is the second real state, which must later be saved as its text.
        state.setSelection(2);
        click(form.findViewById(R.id.act_checkout_address_save));
        assertEquals(lines(R.string.str_invalid_mobile, R.string.str_invalid_email, R.string.str_invalid_pincode,
                R.string.str_invalid_alternate_no), swipeMessage(form).trim());
        // While validation fails nothing reaches the server.
        assertTrue(backend.data().where("addresses", "UserId", "3").isEmpty());

        // The optional alternate number is cleared, since a blank alternate passes where "123" did
        // not.
        type(form, R.id.act_checkout_address_mobile, "9847000003");
        type(form, R.id.act_checkout_address_email, "cicy@example.com");
        type(form, R.id.act_checkout_address_pincode, "625001");
        type(form, R.id.act_checkout_address_alternate, "");
        click(form.findViewById(R.id.act_checkout_address_save));
        // Saving stores the selected state by name, not by spinner position.
        assertEquals("The address has been saved", text(successDialog(), R.id.dialog_success_message));
        JsonObject saved = backend.data().where("addresses", "UserId", "3").get(0);
        assertEquals(Arrays.asList("Hill View", "Madurai", "625001", "Tamil Nadu"), Arrays.asList(saved.get("HouseName").getAsString(),
                saved.get("City").getAsString(), saved.get("Pin").getAsString(), saved.get("State").getAsString()));
        // The success button returns to the cart.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_success_button));
        assertTrue(TestSupport.follow(form) instanceof CartActivity);

        Activity again = openCheckout(openCart());
        TestSupport.waitFor(() -> texts(again).contains("Cicy Joseph"));
        click(row(again, "Cicy Joseph").findViewById(R.id.adap_address_edit));
        Activity edit = TestSupport.follow(again);
        TestSupport.waitFor(() -> text(edit, R.id.act_checkout_address_city).equals("Madurai"));
        // Opened through the row's edit icon, the form switches its caption to edit mode and
        // preselects the stored state.
        assertEquals(edit.getString(R.string.str_edit_address), text(edit, R.id.act_checkout_address_caption));
        assertEquals("Tamil Nadu", ((Spinner) edit.findViewById(R.id.act_checkout_address_state)).getSelectedItem());
        type(edit, R.id.act_checkout_address_city, "Chennai");
        click(edit.findViewById(R.id.act_checkout_address_save));
        // Waits on the row object fetched earlier, so the edit must update that stored row; the
        // count check confirms that no second row was added.
        TestSupport.waitFor(() -> saved.get("City").getAsString().equals("Chennai"));
        assertEquals(1, backend.data().where("addresses", "UserId", "3").size());
    }

    @Test
    public void checkoutPaysOnlineOnlyWhenTheBillingSucceeds() throws IOException {
        addToCart(TestSupport.signIn("free@example.com", "Secret@123"), "1");
        Activity checkout = openCheckout(openCart());
        // 360 for item 1 plus 40 delivery.
        assertEquals("Pay ₹ 400.0", text(checkout, R.id.act_cart_checkout_pay_text));
        click(checkout.findViewById(R.id.act_cart_checkout_pay));
        // Addresses are listed, but none is selected until a row is tapped.
        assertEquals(checkout.getString(R.string.str_address_fromlist), swipeMessage(checkout).trim());
        click(row(checkout, "Anu Mathew"));

        // Pay without a completed payment shows the toast, creates no order and keeps the cart.
        click(checkout.findViewById(R.id.act_cart_checkout_pay));
        TestSupport.waitFor(() -> "Payment was not completed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.data().rows("orders").isEmpty());
        assertEquals(1, cart("1").size());

        click(checkout.findViewById(R.id.act_cart_checkout_pay));
        // pay completes the billing with the payment id MOJO1, and only then does the success
        // screen open.
        pay("MOJO1");
        Activity success = TestSupport.follow(checkout);
        assertTrue(success instanceof CartSuccessActivity);
        assertEquals("Online", success.getIntent().getStringExtra("PayMode"));
        assertEquals("400.0/-", text(success, R.id.act_cart_success_amount));
        JsonObject order = backend.data().rows("orders").get(0);
        // The order records the paid status, the payment id, the whole 400 paid online and the
        // chosen address id 1.
        assertEquals(Arrays.asList("P", "MOJO1", "400", "1"), Arrays.asList(order.get("PaymentStatus").getAsString(),
                order.get("PaymentId").getAsString(), order.get("Paid").getAsString(), order.get("AddressId").getAsString()));
        // The cart is emptied only after a successful order.
        assertTrue(cart("1").isEmpty());

        // The success button leads to the orders list, which then shows the bought item.
        click(success.findViewById(R.id.act_cart_success_button));
        Activity orders = TestSupport.follow(success);
        assertTrue(orders instanceof TransactionsActivity);
        TestSupport.waitFor(() -> texts(orders).contains("LDC Rank File"));
    }

    @Test
    public void walletOnlyCheckoutNeedsNoBilling() throws IOException {
        GetSetMemberData member = TestSupport.signIn("free@example.com", "Secret@123");
        addToCart(member, "6");
        Activity cart = openCart();
        // The wallet is switched on in the cart before checkout, so the 140 due is fully covered.
        click(cart.findViewById(R.id.act_cart_amount_vallet_switch));
        Activity checkout = openCheckout(cart);
        // With nothing left to pay online, the button reads continue instead of Pay.
        assertEquals(checkout.getString(R.string.str_continue_checkout), text(checkout, R.id.act_cart_checkout_pay_text));
        TestSupport.waitFor(() -> texts(checkout).contains("Anu Mathew"));
        click(row(checkout, "Anu Mathew").findViewById(R.id.adap_address_radio));
        // Removes the item on the server behind the open checkout screen.
        TestSupport.api().setCartRemove(member.getUserId(), "DELETECART", "6").execute(); // emptied meanwhile
        click(checkout.findViewById(R.id.act_cart_checkout_pay));
        // The checkout screen checks the server cart at pay time and refuses to proceed.
        assertEquals("Your cart is empty", swipeMessage(checkout).trim());
        addToCart(member, "6");
        // After the item is re-added, the wallet-only path goes straight to success with no
        // billing step.
        click(checkout.findViewById(R.id.act_cart_checkout_pay));
        Activity success = TestSupport.follow(checkout);
        assertEquals("Wallet", success.getIntent().getStringExtra("PayMode"));
        // 100 for item 6 plus 40 delivery, all of it taken from the wallet.
        assertEquals("140.0/-", text(success, R.id.act_cart_success_amount));
        JsonObject order = backend.data().rows("orders").get(0);
        assertEquals(Arrays.asList("N", "140", "0"), Arrays.asList(order.get("PaymentStatus").getAsString(),
                order.get("WalletUsed").getAsString(), order.get("Paid").getAsString()));
        // 650 - 140 = 510 remains in member 1's wallet.
        assertEquals(510, backend.data().walletBalance(backend.data().memberById("1")), 0.001);
    }

    // ---- helpers

    /** The cart's Checkout button: the checkout screen with the cart's totals. */
    private static Activity openCheckout(Activity cart) {
        // Waits for the address list adapter, because the Pay button's checks depend on the loaded
        // address list.
        click(cart.findViewById(R.id.act_cart_button_checkout));
        Activity checkout = TestSupport.follow(cart);
        TestSupport.waitFor(() -> ((RecyclerView) checkout.findViewById(R.id.act_cart_checkout_address)).getAdapter() != null);
        return checkout;
    }

    /**
     * Each id is posted in its own SETCARTITEM call with quantity "1" and a single empty string in
     * the three remaining lists. The test fails at once unless every call answers success.
     */
    private static void addToCart(GetSetMemberData member, String... itemIds) throws IOException {
        for (String id : itemIds) {
            ArrayList<String> one = new ArrayList<>(Arrays.asList(id)), qty = new ArrayList<>(Arrays.asList("1")), none = new ArrayList<>(Arrays.asList(""));
            assertEquals("success", TestSupport.api().setCart(member.getUserId(), "SETCARTITEM", one, qty, none, none, none).execute().body().getAuthResponse());
        }
    }

    /** The cart as a user opens it: the store's cart icon. */
    private static Activity openCart() {
        // A fresh store screen is used; the badge must be nonzero before the icon is tapped,
        // because an empty cart only shows a message.
        Activity store = Robolectric.buildActivity(OnlineStoreActivity.class).setup().get();
        TestSupport.waitFor(() -> !text(store, R.id.common_back_action_cart_item).equals("0"));
        click(store.findViewById(R.id.common_back_action_cart));
        Activity cart = TestSupport.follow(store);
        // Returns once at least one cart row is laid out, so row lookups do not race the adapter.
        TestSupport.waitFor(() -> ((RecyclerView) cart.findViewById(R.id.act_cart_rv)).getChildCount() > 0);
        return cart;
    }

    /** Subtotal, delivery, wallet balance and payable as the cart shows them. */
    private static List<String> amounts(Activity cart) {
        // Order matches the lists asserted in the cart test: subtotal, delivery, original wallet,
        // payable.
        return Arrays.asList(text(cart, R.id.act_cart_amount_total), text(cart, R.id.act_cart_delivery_amount),
                text(cart, R.id.act_cart_amount_vallet_orginal), text(cart, R.id.act_cart_amount_payable));
    }

    private List<JsonObject> cart(String userId) {
        // Rows of the server cart table for the member, in the backend's order.
        return backend.data().where("cart", "UserId", userId);
    }

    private static void tab(Activity a, int position) {
        ((TabLayout) a.findViewById(R.id.act_online_store_tabs)).getTabAt(position).select();
        // A condition that is already true, passed once so that work posted by the tab change gets
        // its turn before the caller checks.
        TestSupport.waitFor(() -> true);
    }

    private static void click(View v) {
        // Fails the test when the view is hidden or disabled, instead of letting performClick act
        // on a view a member could not press.
        assertTrue(v.isShown() && v.isEnabled());
        v.performClick();
        TestSupport.waitFor(() -> true);
    }

    /** The row of a list (a RecyclerView's child) that shows the text. */
    private static View row(Activity a, String text) {
        // Walks up from the matching text view to the direct child of its RecyclerView.
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        RecyclerView list = (RecyclerView) v.getParent();
        // While the list animates, the found child may be replaced, so the lookup runs again after
        // the animation ends.
        if (!list.isAnimating()) return v;
        TestSupport.waitFor(() -> !list.isAnimating());
        return row(a, text);
    }

    private static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Skips views that are not VISIBLE along with their whole subtree; empty texts are left
        // out and kept texts are trimmed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString().trim());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
