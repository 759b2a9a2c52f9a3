/*
 * Robolectric tests that drive the purchase screens of MyAccount against the RestServer stub: the
 * purchase list, purchase details, the warranty claim through the invoice screen, the warranty
 * card, support, service booking, service feedback and product feedback. signIn runs before each
 * test and sets the userId and camera permissions that the tests rely on. Each test opens a
 * MyAccount with a Command tag and extras, taps views through click, which also runs the main
 * looper. It then checks the requests the stub recorded for a path with last, and the stub's
 * stored purchase with serverPurchase. Expected values come from purchasesOnServer, which calls
 * my_purchase the same way the app does, so assertions follow whatever the stub serves.
 */
package com.dalnerex.original;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnerex.original.model.purchase.PurchaseArray;
import com.dalnerex.original.model.purchase.purchaseDetails.Service;
import com.dalnerex.original.model.warranty.WarrantyDetails;
import com.dalnerex.original.retrofit.RestApiCalls;
import com.dalnerex.original.ui.adapter.BaseAdapter;
import com.dalnerex.original.ui.base.MyAccount;
import com.dalnerex.original.ui.fragment.FeedbackFragment;
import com.dalnerex.original.ui.fragment.InvoiceFragment;
import com.dalnerex.original.ui.fragment.NeedSupportFragment;
import com.dalnerex.original.ui.fragment.PurchaseDetailsFragment;
import com.dalnerex.original.ui.fragment.PurchaseFragment;
import com.dalnerex.original.ui.fragment.ScheduleServiceFragment;
import com.dalnerex.original.ui.fragment.ServiceFeedbackFragment;
import com.dalnerex.original.ui.fragment.WarrantyCardFragment;
import com.dalnerex.original.ui.viewHolder.product.PurchaseViewHolder;
import com.dalnerex.original.ui.viewHolder.product.purchase.ItemPurchaseViewHolder;
import com.dalnerex.original.ui.viewHolder.product.purchase.PurchaseFooterViewHolder;
import com.dalnerex.original.ui.viewHolder.product.purchase.ServicesViewHolder;
import com.dalnerex.original.ui.viewHolder.product.warranty.ItemRatingViewHolder;
import com.dalnerex.original.ui.viewHolder.product.warranty.WarrantyCardViewHolder;
import com.dalnerex.original.ui.viewHolder.product.warranty.WarrantyItemViewHolder;
import com.dalnerex.original.utils.Command;
import com.google.android.material.navigation.NavigationView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.RestServer;

/** J12 my purchases, J13 purchase details, J14 claim, J15 warranty card, J16 support, J17 schedule, J18 service feedback, J19 feedback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the invoice preview decodes the photo file (ImageView.setImageURI)
public class PurchaseTest {
    /**
     * Zero-padded day and month, then a four-digit year, joined by dashes. The date fields on
     * screen and the "date" parameter of claims and bookings are both compared in this form.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /**
     * Each test gets the stub from Host. records(path) lists the parameter maps of the requests to
     * that path in arrival order. Tests take the count before an action and wait for it to grow,
     * which tells a new request apart from older ones.
     */
    private RestServer server;
    /**
     * Sent as user_id when the tests query the stub themselves, and used to pick this user's
     * purchases out of the stub's state.
     */
    private String userId;

    /**
     * Runs before every test in this order: device storage, ButterKnife reset, server, stored
     * login, then permissions.
     */
    @Before
    public void signIn() throws Exception {
        Host.deviceStorage();
        // ButterKnife lets one click through per frame, re-enabled by a runnable on the main looper; a looper reset
        // between tests drops that runnable
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        // The field is read by reflection, so it must be made accessible before it can be set.
        enabled.setAccessible(true);
        // It is a static field, so there is no receiver. Setting it to true lets the first click
        // of a test through, even if the runnable that re-enables clicks was dropped by the looper
        // reset.
        enabled.set(null, true);
        server = Host.server();
        // Keeps the user id of the stored login. Every later server lookup and user_id check uses
        // it.
        userId = Host.storeLogin("9876543210").userInfo.userId;
        // With both permissions granted up front, the invoice and feedback camera taps start their
        // camera or chooser intents directly. nextScreen still skips any permission intent,
        // because such intents carry an action.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // J12: drawer → My purchases; every status label routes by its screenKey; claim text, arrow, feedback; pull to refresh.
    @Test
    public void myPurchasesListsStatusLabelsThatRouteByScreenKey() throws Exception {
        // Starts on the home screen with no extras, then selects the drawer's purchase item as if
        // it were tapped.
        MyAccount home = Host.account(Command.Companion.getHOME(), null);
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_purchase, 0);
        // The drawer item starts a second MyAccount. That activity holds the purchase list used
        // for the rest of the test.
        MyAccount list = (MyAccount) Host.next(home);
        assertTrue(Host.shown(list) instanceof PurchaseFragment);
        List<PurchaseArray> mine = purchasesOnServer();
        // Waits until the list has loaded before its size is compared. Without this wait, the
        // adapter could be read while it is still empty or unset.
        card(list, 0);
        assertEquals(mine.size(), recycler(list).getAdapter().getItemCount());
        List<String> keys = new ArrayList<>();
        // For each purchase, the card's name and status label must match the server. A tap on the
        // label must then route by screenKey: a new activity for details and support, a fragment
        // in the same activity for schedule and serviceFeedback, or a toast only for Expired.
        for (int i = 0; i < mine.size(); i++) {
            PurchaseArray expected = mine.get(i);
            PurchaseViewHolder card = card(list, i);
            assertEquals(expected.name, card.name.getText().toString());
            assertEquals(expected.productStatus.statusType, card.statusType.getText().toString());
            String key = expected.productStatus.screenKey;
            keys.add(key);
            click(card.statusType);
            settle();
            switch (key) {
                case "details":
                    assertOpens(list, Command.Companion.getPURCHASE_DETAILS(), expected.purchaseId);
                    break;
                case "support":
                    // The support screen receives the whole purchase as a parcelable under
                    // "need_support", not just its id.
                    Intent support = nextScreen(list);
                    assertEquals(Command.Companion.getNEED_SUPPORT(), support.getIntExtra("TAG", 0));
                    assertEquals(expected.purchaseId, ((PurchaseArray) support.getParcelableExtra("need_support")).purchaseId);
                    break;
                case "schedule":
                case "serviceFeedback":
                    // Schedule and service feedback replace the fragment inside the list's own
                    // activity. Back returns to the list, and card(list, 0) waits for it to be
                    // loaded again before the next card is read.
                    Fragment screen = Host.shown(list);
                    assertTrue(screen.toString(), key.equals("schedule") ? screen instanceof ScheduleServiceFragment : screen instanceof ServiceFeedbackFragment);
                    assertEquals(expected.productStatus.service.serviceName, ((TextView) screen.getView().findViewById(R.id.tvServiceName)).getText().toString());
                    list.onBackPressed();
                    card(list, 0);
                    break;
                case "Expired":
                    assertEquals("Your service is expired..!", ShadowToast.getTextOfLatestToast());
                    assertNull(nextScreen(list));
                    break;
                // A screenKey the stub serves but this switch does not know fails the test, so
                // every new key needs its own case here.
                default:
                    throw new AssertionError("unknown screenKey " + key);
            }
            // Only codes "-1" and "2" get their claim label tapped here. The invoice screen must
            // receive isVerified equal to isAutoApproved. The default is the opposite value, so a
            // missing extra fails the check.
            String code = expected.productStatus.warrantyApproved;
            if (code.equals("-1") || code.equals("2")) {
                click(card(list, i).claimWarranty);
                Intent invoice = assertOpens(list, Command.Companion.getINVOICE(), expected.purchaseId);
                assertEquals(expected.productStatus.isAutoApproved, invoice.getBooleanExtra("isVerified", !expected.productStatus.isAutoApproved));
            }
        }
        // Proves that the support and Expired branches ran at least once in the loop.
        assertTrue(keys.toString(), keys.contains("support") && keys.contains("Expired"));
        // the arrow opens the details, the feedback text the product feedback
        PurchaseViewHolder first = card(list, 0);
        click(first.arrow);
        assertOpens(list, Command.Companion.getPURCHASE_DETAILS(), mine.get(0).purchaseId);
        // Uses the first purchase whose feedbackFlag is set, because only that card's feedback
        // text is expected to open the feedback screen.
        int rated = indexOf(mine, p -> p.productStatus.feedbackFlag);
        click(card(list, rated).feedback);
        Intent feedback = assertOpens(list, Command.Companion.getFEEDBACK(), mine.get(rated).purchaseId);
        assertEquals(mine.get(rated).name, feedback.getStringExtra("prduct_name"));
        // pull to refresh asks the server again
        int asked = server.records("my_purchase").size();
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeRefreshLayout);
        assertTrue(swipe.isEnabled());
        // The private mListener field of SwipeRefreshLayout is read by reflection. Calling its
        // onRefresh directly stands for a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Host.waitFor(() -> server.records("my_purchase").size() == asked + 1);
        // The refresh request must carry the signed-in user's id.
        assertEquals(userId, last("my_purchase").get("user_id"));
    }

    // J12: a card bound again to another purchase shows none of the first one's name, message, claim or feedback
    // action; a status label without a screen key does not crash.
    @Test
    public void purchaseCardBoundAgainShowsOnlyTheNewPurchase() {
        // Opens the list straight from the PURCHASE tag and takes its first card only as a holder
        // to bind again.
        MyAccount list = Host.account(Command.Companion.getPURCHASE(), null);
        PurchaseViewHolder card = card(list, 0);
        PurchaseFragment fragment = (PurchaseFragment) Host.shown(list);
        // Both objects come from their own my_purchase call, so the fields cleared on the second
        // do not change the first.
        PurchaseArray rejected = purchaseOnServer("SoundWave Pro"), other = purchaseOnServer("SoundWave Pro");
        // The first binding has feedback on, so any feedback action that survives into the second
        // binding would be caught below.
        rejected.productStatus.feedbackFlag = true;
        card.onBindData("PurchaseFragment", list, rejected, fragment);
        // The second purchase has empty texts, code "0", no feedback and no screenKey. Every field
        // that stays empty below proves the first binding was cleared.
        other.name = other.model = other.image = other.productStatus.message = "";
        other.productStatus.warrantyApproved = "0";
        other.productStatus.feedbackFlag = false;
        other.productStatus.screenKey = null;
        card.onBindData("PurchaseFragment", list, other, fragment);
        settle();
        assertEquals("", card.name.getText().toString());
        assertEquals("", card.model.getText().toString());
        assertEquals(View.GONE, card.message.getVisibility());
        assertEquals("", card.feedback.getText().toString());
        // performClick returns false when no click listener is set. So these checks prove the
        // feedback and claim listeners were removed, not just hidden.
        assertFalse(card.feedback.performClick());
        assertFalse(card.claimWarranty.performClick());
        assertNull(nextScreen(list));
        // The label keeps a listener, since click asserts that performClick returned true. With a
        // null screenKey, the tap must not throw.
        click(card.statusType);
    }

    // J13: a service row bound again to another service shows only that one's status; a button whose service names
    // no screen opens nothing.
    @Test
    public void serviceRowBoundAgainShowsOnlyItsOwnStatus() {
        // Uses this product because its first service row shows Completed and its second shows
        // Expired, as asserted below.
        PurchaseArray mixer = purchaseOnServer("ChefMate 750");
        MyAccount details = Host.account(Command.Companion.getPURCHASE_DETAILS(), extras("purchase_id", mixer.purchaseId));
        RecyclerView rows = recycler(details);
        Host.waitFor(() -> rows.getAdapter() != null);
        // The services are a nested list inside the ServicesViewHolder row of the details list.
        RecyclerView serviceRows = row(rows, ServicesViewHolder.class).itemView.findViewById(R.id.rvService);
        BaseAdapter<Service, ItemPurchaseViewHolder> services = (BaseAdapter<Service, ItemPurchaseViewHolder>) serviceRows.getAdapter();
        ItemPurchaseViewHolder completed = (ItemPurchaseViewHolder) holderAt(serviceRows, 0);
        ItemPurchaseViewHolder expired = (ItemPurchaseViewHolder) holderAt(serviceRows, 1);
        assertEquals("Completed", completed.status.getText().toString());
        assertEquals("Expired", expired.status.getText().toString());
        // Captures each row's full state before any row is bound again, to compare against later.
        String[] shown = {state(completed), state(expired)};
        // Binding the Completed row to position 1 must give exactly the Expired row's state. Any
        // group, mark, due label or button left over from the first binding would change the
        // string.
        services.onBindViewHolder(completed, 1);
        assertEquals(shown[1], state(completed));
        services.onBindViewHolder(expired, 0);
        assertEquals(shown[0], state(expired));
        // Gives service 0 a button text whose service names no screen. The tap must leave
        // PurchaseDetailsFragment in place.
        services.getItem(0).screenKey = "SCHEDULE NOW";
        services.onBindViewHolder(expired, 0);
        click(expired.itemView.findViewById(R.id.tvScreenKey));
        assertTrue(Host.shown(details) instanceof PurchaseDetailsFragment);
        // Binding back to position 1 afterwards must restore that row's original state fully.
        services.onBindViewHolder(expired, 1);
        assertEquals(shown[1], state(expired));
    }

    /** What a service row shows of its status: groups, expired mark, due label, button. */
    private static String state(ItemPurchaseViewHolder row) {
        // Joins the visibility codes of both groups, the expired mark, the due label and the
        // button with the due text, separated by spaces. Two rows match only if all six parts
        // match.
        return row.assignGroup.getVisibility() + " " + row.scheduleGroup.getVisibility() + " " + row.itemView.findViewById(R.id.tvError).getVisibility()
                + " " + row.due.getVisibility() + " " + row.due.getText() + " " + row.itemView.findViewById(R.id.tvScreenKey).getVisibility();
    }

    // J13: card, rating row, services (assignee dials, buttons open their screens), warranty, seller and invoice rows.
    @Test
    public void purchaseDetailsRowsOpenTheirScreens() {
        PurchaseArray fan = purchaseOnServer("BreezeMax 1200");
        // The stub's stored purchase supplies the technician and the invoice image file name that
        // the screen should show.
        RestServer.Purchase state = serverPurchase(fan.purchaseId);
        MyAccount details = Host.account(Command.Companion.getPURCHASE_DETAILS(), extras("purchase_id", fan.purchaseId));
        assertTrue(Host.shown(details) instanceof PurchaseDetailsFragment);
        RecyclerView rows = recycler(details);
        Host.waitFor(() -> rows.getAdapter() != null);
        // The details request must ask for the opened purchase.
        assertEquals(fan.purchaseId, last("my_purchase_details").get("purchase_id"));

        PurchaseViewHolder card = row(rows, PurchaseViewHolder.class);
        assertEquals("BreezeMax 1200", card.name.getText().toString());
        assertEquals(View.VISIBLE, card.viewProductDetails.getVisibility());

        ItemRatingViewHolder rating = row(rows, ItemRatingViewHolder.class);
        RatingBar stars = rating.itemView.findViewById(R.id.ratingBar);
        // The stars set here must reach the feedback screen as the float extra "rating".
        stars.setRating(4);
        click(rating.itemView.findViewById(R.id.tvWriteFeedBack));
        Intent feedback = assertOpens(details, Command.Companion.getFEEDBACK(), fan.purchaseId);
        assertEquals(4f, feedback.getFloatExtra("rating", 0), 0);

        ServicesViewHolder services = row(rows, ServicesViewHolder.class);
        assertTrue(Host.screen(services.itemView).contains("After Sales Service"));
        RecyclerView serviceRows = services.itemView.findViewById(R.id.rvService);
        ItemPurchaseViewHolder first = (ItemPurchaseViewHolder) holderAt(serviceRows, 0);
        assertEquals("Service 1", first.serviceName.getText().toString());
        assertEquals("Completed", first.status.getText().toString());
        // Service id 1 is the first row, because rows sit at id minus one, as the booking test
        // also uses.
        RestServer.Technician technician = state.services.get(1).technician;
        // The assignee text is name and contact joined by a comma and a space. A tap on it dials
        // that contact.
        assertEquals(technician.name + ", " + technician.contact, first.assignvalue.getText().toString());
        click(first.assignvalue);
        // ACTION_DIAL is the only action that nextScreen does not skip, so the dial intent is
        // returned here.
        Intent dial = nextScreen(details);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + technician.contact, dial.getDataString());
        // a service's button opens the screen its screenValue names
        ItemPurchaseViewHolder second = (ItemPurchaseViewHolder) holderAt(serviceRows, 1);
        TextView button = second.itemView.findViewById(R.id.tvScreenKey);
        // The second row's button is tested only when it is shown. Its text decides whether the
        // schedule or the service feedback fragment is expected.
        if (button.getVisibility() == View.VISIBLE) {
            boolean schedule = button.getText().toString().equals("SCHEDULE NOW");
            click(button);
            settle();
            assertTrue(schedule ? Host.shown(details) instanceof ScheduleServiceFragment : Host.shown(details) instanceof ServiceFeedbackFragment);
            details.onBackPressed();
            // After going back, this waits for the details fragment and an adapter again. The
            // recycler is fetched anew below instead of reusing rows.
            Host.waitFor(() -> Host.shown(details) instanceof PurchaseDetailsFragment && recycler(details).getAdapter() != null);
        }

        RecyclerView again = recycler(details);
        List<PurchaseFooterViewHolder> footers = rowsOf(again, PurchaseFooterViewHolder.class);
        // Three footer rows in this order: warranty period, warranty card and invoice.
        assertEquals(3, footers.size());
        assertTrue(Host.screen(footers.get(0).itemView).contains("Warranty: 730 Days"));
        click(footers.get(1).itemView);
        // The warranty card screen also needs the vendor id, which must match the purchase's.
        Intent card2 = assertOpens(details, Command.Companion.getWARRANTY_CARD(), fan.purchaseId);
        assertEquals(fan.vendorId, card2.getStringExtra("vendor_id"));
        click(footers.get(2).itemView);
        settle();
        // The invoice row opens a DialogFragment tagged FullScreenDialog. Its "images" argument
        // holds the stub's base URL, then images/, then the stored file name.
        DialogFragment viewer = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("FullScreenDialog");
        assertNotNull(viewer);
        assertEquals(Uri.parse(server.baseUrl() + "images/" + state.invoiceImage),
                viewer.requireArguments().getParcelableArrayList("images").get(0));
        assertTrue(viewer.getDialog().isShowing());
    }

    // J14: picker date, then camera photo (cancelled) and gallery photo; refusals first; the claim is held and the card opens.
    @Test
    public void claimWithInvoicePhotoRefusesMissingDateAndPhoto() throws Exception {
        // Runs before the list opens, so the list loaded afterwards reflects what the call
        // registers.
        verify("276451");
        MyAccount list = Host.account(Command.Companion.getPURCHASE(), null);
        List<PurchaseArray> mine = purchasesOnServer();
        int lamp = indexOf(mine, p -> p.name.equals("LumaDesk"));
        PurchaseViewHolder card = card(list, lamp);
        // An unclaimed purchase shows the claim_digital_warranty text on its claim label.
        assertEquals(list.getString(R.string.claim_digital_warranty), card.claimWarranty.getText().toString());
        click(card.claimWarranty);
        MyAccount invoice = (MyAccount) Host.next(list);
        assertTrue(Host.shown(invoice) instanceof InvoiceFragment);
        String purchaseId = mine.get(lamp).purchaseId;
        // Baseline count used to prove that both refusals below send no claim.
        int claims = server.records("invoice.php").size();

        // Next is refused first for the missing date, then for the missing photo, each with its
        // own snackbar.
        click(invoice.findViewById(R.id.llNext));
        assertShows(invoice, R.string.err_purchase_date);
        click(invoice.findViewById(R.id.etSelectDate));
        // The picked day is ten days before today. The field must show it in DAY form.
        LocalDate bought = LocalDate.now().minusDays(10);
        pickDate(bought);
        assertEquals(bought.format(DAY), text(invoice, R.id.etSelectDate));
        click(invoice.findViewById(R.id.llNext));
        assertShows(invoice, R.string.err_upload_invoice);
        assertEquals(claims, server.records("invoice.php").size());

        // camera: a camera app writes the photo where the chooser's capture intent says; then Cancel removes it
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(invoice.findViewById(R.id.tvInvoice));
        ShadowActivity.IntentForResult chooser = shadowOf(invoice).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent capture = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // Writes a JPEG to the capture intent's EXTRA_OUTPUT URI, as a camera app would. The
        // result then comes back with no data, so the app must read the photo from that URI.
        try (OutputStream out = invoice.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(jpeg(80, 60));
        }
        shadowOf(invoice).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        settle();
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.llPhoto).getVisibility());
        // tvUpload removes the photo: the invoice button shows again and the photo area hides.
        click(invoice.findViewById(R.id.tvUpload));
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.tvInvoice).getVisibility());
        assertEquals(View.GONE, invoice.findViewById(R.id.llPhoto).getVisibility());

        // gallery: the chooser answers with a picked image
        click(invoice.findViewById(R.id.tvInvoice));
        chooser = shadowOf(invoice).getNextStartedActivityForResult();
        // The gallery answer is a content URI whose stream the shadow resolver serves. The URI is
        // returned as the result's data.
        Uri picked = Uri.parse("content://media/external/images/media/42");
        byte[] photo = jpeg(120, 90);
        shadowOf(invoice.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));
        shadowOf(invoice).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.llPhoto).getVisibility());

        // With a date and a photo, Next sends the claim, starts the warranty card for this
        // purchase and finishes the invoice screen.
        click(invoice.findViewById(R.id.llNext));
        Intent warranty = waitStarted(invoice);
        assertEquals(Command.Companion.getWARRANTY_CARD(), warranty.getIntExtra("TAG", 0));
        assertEquals(purchaseId, warranty.getStringExtra("purchase_id"));
        assertTrue(invoice.isFinishing());
        Map<String, String> claim = last("invoice.php");
        assertEquals(bought.format(DAY), claim.get("date"));
        // Only the gallery photo is sent, since the camera one was removed. So the claim has one
        // image whose size equals the gallery photo's byte length.
        assertEquals("false", claim.get("auto_approval"));
        assertEquals("1", claim.get("images"));
        assertEquals(String.valueOf(photo.length), claim.get("imageSizes"));
        RestServer.Purchase held = serverPurchase(purchaseId);
        // A claim that is not auto-approved leaves the stub's code at "0", and the stub stores the
        // picked purchase date.
        assertEquals("0", held.warrantyApproved);
        assertEquals(bought, held.purchasedOn);
    }

    // J14: auto-approved: today's date by the checkbox, no photo, approved at once.
    @Test
    public void autoApprovedClaimTakesTodayAndNoPhoto() {
        // Registers a different product whose purchase, ComfortPlus, is then claimed.
        verify("150372");
        PurchaseArray chair = purchaseOnServer("ComfortPlus");
        Bundle extras = extras("purchase_id", chair.purchaseId);
        // The invoice screen reads isVerified from its extras. Here it is the purchase's own
        // isAutoApproved.
        extras.putBoolean("isVerified", chair.productStatus.isAutoApproved);
        MyAccount invoice = Host.account(Command.Companion.getINVOICE(), extras);
        // The checkbox toggles today's date in and out of the field. The third tap leaves it
        // checked before Next.
        click(invoice.findViewById(R.id.checkbox));
        String today = LocalDate.now().format(DAY);
        assertEquals(today, text(invoice, R.id.etSelectDate));
        click(invoice.findViewById(R.id.checkbox));
        assertEquals("", text(invoice, R.id.etSelectDate));
        click(invoice.findViewById(R.id.checkbox));
        click(invoice.findViewById(R.id.llNext));
        Intent warranty = waitStarted(invoice);
        assertEquals(Command.Companion.getWARRANTY_CARD(), warranty.getIntExtra("TAG", 0));
        Map<String, String> claim = last("invoice.php");
        assertEquals(chair.purchaseId, claim.get("purchase_id"));
        // An auto-approved claim goes with no photo and today's date. The stub sets its code to
        // "1" at once.
        assertEquals("true", claim.get("auto_approval"));
        assertEquals("0", claim.get("images"));
        assertEquals(today, claim.get("date"));
        assertEquals("1", serverPurchase(chair.purchaseId).warrantyApproved);
    }

    // J15: header, product, status and sections; view product details asks for the product by purchase id.
    @Test
    public void warrantyCardShowsSectionsAndOpensProductByPurchaseId() {
        PurchaseArray headphones = purchaseOnServer("SoundWave Pro");
        // The card screen gets both purchase_id and vendor_id. The warranty_card request must
        // carry the vendor id.
        MyAccount card = openWarrantyCard(headphones);
        assertTrue(Host.shown(card) instanceof WarrantyCardFragment);
        RecyclerView rows = recycler(card);
        Host.waitFor(() -> rows.getAdapter() != null);
        assertEquals(headphones.vendorId, last("warranty_card.php").get("vendor_id"));
        assertTrue(Host.screen(card.findViewById(R.id.collapsing)).contains("Digital Warranty Card"));
        WarrantyCardViewHolder warranty = row(rows, WarrantyCardViewHolder.class);
        // Lets the nested section lists lay out before the card's text is read.
        settle();
        String shownText = Host.screen(warranty.itemView);
        assertTrue(shownText, shownText.contains("SoundWave Pro") && shownText.contains("Wireless Headphones") && shownText.contains("SWP-0004"));
        // Accepts either capital or small "w" in the claim text.
        assertTrue(shownText, shownText.contains("Warranty claim") || shownText.contains("warranty claim"));
        for (String section : new String[]{"Warranty Details", "Seller Details", "Manufacturer Details", "Service Details", "Acoustic Labs India"}) {
            assertTrue(shownText, shownText.contains(section));
        }
        click(warranty.itemView.findViewById(R.id.tvViewProductDetails));
        // The product details intent must carry the purchase id. That activity is then built from
        // the intent to check its product_info request.
        Intent product = assertOpens(card, Command.Companion.getPRODUCT_DETAILS(), headphones.purchaseId);
        int asked = server.records("product_info").size();
        Robolectric.buildActivity(MyAccount.class, product).setup();
        Host.waitFor(() -> server.records("product_info").size() > asked);
        assertEquals(headphones.purchaseId, last("product_info").get("purchase_id"));
    }

    // J15: the card bound again to a warranty without name, model, id, image, status message or sections shows none of
    // the first one's; a section bound again to one without lines shows no lines.
    @Test
    public void warrantyCardBoundAgainShowsOnlyTheNewWarranty() {
        PurchaseArray headphones = purchaseOnServer("SoundWave Pro");
        MyAccount screen = openWarrantyCard(headphones);
        RecyclerView rows = recycler(screen);
        Host.waitFor(() -> rows.getAdapter() != null);
        WarrantyCardViewHolder warranty = row(rows, WarrantyCardViewHolder.class);
        // The first warranty section and its list of lines, which must start non-empty.
        WarrantyItemViewHolder section = (WarrantyItemViewHolder) holderAt(warranty.itemView.findViewById(R.id.rvWarrantyCard), 0);
        RecyclerView lines = section.itemView.findViewById(R.id.rvWarrantyArray);
        assertTrue(lines.getChildCount() > 0);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("purchase_id", headphones.purchaseId);
        params.put("vendor_id", headphones.vendorId);
        // Each call fetches a full WarrantyDetails from the stub, so each loop pass first binds a
        // complete card again.
        Supplier<WarrantyDetails> fresh = () -> RestApiCalls.INSTANCE.getProductWarranty(params).blockingFirst().warrantyDetails;
        WarrantyDetails bare = fresh.get();
        // A section bound again with null subInfo must show no lines at all.
        bare.warrantyArray.get(0).subInfo = null;
        section.onBindData(bare.warrantyArray.get(0));
        settle();
        assertEquals(0, lines.getChildCount());
        // For approval codes "0", "5" and null, a full card is bound first, then the cleared one.
        // None of the old texts may remain, whatever the status code.
        for (String code : new String[]{"0", "5", null}) {
            warranty.onBindWarrantyData(fresh.get());
            settle();
            // bare is the same object in every pass. Its fields are cleared again each time, and
            // only warrantyApproved differs.
            bare.name = bare.model = bare.id = bare.productImage = bare.warrantyStatusMessage = "";
            bare.warrantyApproved = code;
            bare.warrantyArray = null;
            warranty.onBindWarrantyData(bare);
            settle();
            String shown = Host.screen(warranty.itemView);
            for (String old : new String[]{"SoundWave Pro", "Wireless Headphones", "SWP-0004", "Warranty claim", "Seller Details"}) {
                assertFalse(code + ": " + shown, shown.contains(old));
            }
        }
    }

    // J16: an empty comment is refused; a comment raises a ticket and the screen closes.
    @Test
    public void needSupportSendsTheConcernAndCloses() {
        PurchaseArray headphones = purchaseOnServer("SoundWave Pro");
        Bundle extras = new Bundle();
        // The support screen takes the whole purchase as a parcelable and shows its name.
        extras.putParcelable("need_support", headphones);
        MyAccount support = Host.account(Command.Companion.getNEED_SUPPORT(), extras);
        assertTrue(Host.shown(support) instanceof NeedSupportFragment);
        assertEquals("SoundWave Pro", text(support, R.id.tvName));
        int tickets = server.records("need_support.php").size();
        click(support.findViewById(R.id.btnNext));
        // An empty comment is refused with err_write_concern before any ticket is sent.
        assertShows(support, R.string.err_write_concern);
        ((EditText) support.findViewById(R.id.etComment)).setText("The left ear cup has stopped working");
        click(support.findViewById(R.id.btnNext));
        Host.waitFor(() -> server.records("need_support.php").size() > tickets);
        Map<String, String> ticket = last("need_support.php");
        assertEquals(headphones.purchaseId, ticket.get("purchase_id"));
        assertEquals(headphones.vendorId, ticket.get("vendor_id"));
        assertEquals("The left ear cup has stopped working", ticket.get("comment"));
        // The screen closes after a delay, so waitClock advances the looper clock while waiting
        // for it to finish.
        waitClock(support::isFinishing);
        // The stub writes a support note on the purchase once the ticket is raised.
        assertTrue(serverPurchase(headphones.purchaseId).supportNote.startsWith("Support request #"));
    }

    // J17 then J18: book a service from the list's SCHEDULE NOW label, then rate it from the details' service button.
    @Test
    public void scheduleServiceThenRateIt() {
        MyAccount list = Host.account(Command.Companion.getPURCHASE(), null);
        List<PurchaseArray> mine = purchasesOnServer();
        // The first purchase whose list label routes to schedule. Its status carries the service
        // to book.
        int due = indexOf(mine, p -> "schedule".equals(p.productStatus.screenKey));
        PurchaseArray product = mine.get(due);
        String serviceId = product.productStatus.service.serviceId;
        click(card(list, due).statusType);
        settle();
        ScheduleServiceFragment schedule = (ScheduleServiceFragment) Host.shown(list);
        int bookings = server.records("service_schedule").size();
        click(list.findViewById(R.id.btnNext));
        // Date and time refusals use literal texts, not string resources. Neither refusal sends a
        // booking.
        assertShows(list, "please select date");
        click(list.findViewById(R.id.date));
        // The booked day is three days after today.
        LocalDate day = LocalDate.now().plusDays(3);
        pickDate(day);
        assertEquals(day.format(DAY), text(list, R.id.date));
        click(list.findViewById(R.id.btnNext));
        assertShows(list, "please select time slot");
        assertEquals(bookings, server.records("service_schedule").size());
        click(list.findViewById(R.id.tvStartTime));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time picker is set to 11:30. The end time is one hour later, so both are checked in
        // 12-hour form with AM or PM.
        time.updateTime(11, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertEquals("11:30 AM", text(list, R.id.tvStartTime));
        assertEquals("12:30 PM", text(list, R.id.tvEndTime));
        ((EditText) list.findViewById(R.id.etComment)).setText("Morning please");
        // The booking must be followed by a new my_purchase request, and the screen closes after a
        // delay.
        int reloads = server.records("my_purchase").size();
        click(list.findViewById(R.id.btnNext));
        Host.waitFor(() -> server.records("service_schedule").size() > bookings);
        Map<String, String> booking = last("service_schedule");
        assertEquals(serviceId, booking.get("service_id"));
        assertEquals(product.purchaseId, booking.get("purchase_id"));
        assertEquals(day.format(DAY), booking.get("date"));
        assertEquals("11:30 AM", booking.get("start_time"));
        assertEquals("12:30 PM", booking.get("end_time"));
        assertEquals("Morning please", booking.get("comment"));
        Host.waitFor(() -> server.records("my_purchase").size() > reloads);
        waitClock(list::isFinishing);
        // The stub's state for the booked service is looked up by its numeric id and must carry
        // the picked day.
        RestServer.ServiceState booked = serverPurchase(product.purchaseId).services.get(Integer.valueOf(serviceId));
        assertEquals(day, booked.date);

        // J18: the booked service now offers its feedback
        MyAccount details = Host.account(Command.Companion.getPURCHASE_DETAILS(), extras("purchase_id", product.purchaseId));
        RecyclerView rows = recycler(details);
        Host.waitFor(() -> rows.getAdapter() != null);
        RecyclerView serviceRows = row(rows, ServicesViewHolder.class).itemView.findViewById(R.id.rvService);
        // Service rows sit at id minus one, so service id "2" would be row 1.
        ItemPurchaseViewHolder service = (ItemPurchaseViewHolder) holderAt(serviceRows, Integer.parseInt(serviceId) - 1);
        TextView button = service.itemView.findViewById(R.id.tvScreenKey);
        // Once booked, the same service's button offers feedback instead of scheduling.
        assertEquals("SERVICE FEEDBACK", button.getText().toString());
        click(button);
        settle();
        assertTrue(Host.shown(details) instanceof ServiceFeedbackFragment);
        int ratings = server.records("service_feedback").size();
        click(details.findViewById(R.id.btnNext));
        // Next without stars is refused with err_rating, and no service_feedback request is sent.
        assertShows(details, R.string.err_rating);
        assertEquals(ratings, server.records("service_feedback").size());
        ((RatingBar) details.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) details.findViewById(R.id.etComment)).setText("On time and tidy");
        click(details.findViewById(R.id.btnNext));
        Host.waitFor(() -> server.records("service_feedback").size() > ratings);
        Map<String, String> rated = last("service_feedback");
        assertEquals(serviceId, rated.get("service_id"));
        // The rating goes as the float's string, so four stars arrive as "4.0".
        assertEquals("4.0", rated.get("rating"));
        assertEquals("On time and tidy", rated.get("comment"));
        // The success alert's positive button closes the details screen.
        AlertDialog done = waitDialog();
        click(done.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertTrue(details.isFinishing());
        // booked was fetched before the feedback was sent. This check relies on the stub updating
        // that same ServiceState in place.
        assertEquals(4f, booked.rating, 0);
    }

    // J19: stars, comment and two camera photos go as one multipart request; no stars is refused.
    @Test
    public void productFeedbackSendsStarsCommentAndPhotos() throws Exception {
        PurchaseArray headphones = purchaseOnServer("SoundWave Pro");
        Bundle extras = extras("purchase_id", headphones.purchaseId);
        // The feedback screen's header is built from the product name extra, giving "Rate
        // SoundWave Pro".
        extras.putString("prduct_name", headphones.name);
        MyAccount screen = Host.account(Command.Companion.getFEEDBACK(), extras);
        assertTrue(Host.shown(screen) instanceof FeedbackFragment);
        assertEquals("Rate SoundWave Pro", text(screen, R.id.tvRatingMessage));
        int sent = server.records("feedback.php").size();
        click(screen.findViewById(R.id.btnNext));
        // Next without stars is refused with err_rating before any photos are added.
        assertShows(screen, R.string.err_rating);
        int[] sizes = new int[2];
        // Two camera photos, 200 and 240 pixels wide. Each one goes to the output URI of its
        // capture intent.
        for (int i = 0; i < 2; i++) {
            click(screen.findViewById(R.id.tvCamera));
            // Unlike the invoice screen, the feedback camera starts ACTION_IMAGE_CAPTURE directly,
            // without a chooser.
            ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
            try (OutputStream out = screen.getContentResolver().openOutputStream(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                out.write(jpeg(200 + i * 40, 150));
            }
            shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
            settle();
        }
        RecyclerView photos = screen.findViewById(R.id.rvPhoto);
        // Both photos must be listed before sending. The request then reports "2" images next to
        // the rating and the comment.
        assertEquals(2, photos.getAdapter().getItemCount());
        ((RatingBar) screen.findViewById(R.id.ratingBar)).setRating(5);
        ((EditText) screen.findViewById(R.id.etComment)).setText("Great sound");
        click(screen.findViewById(R.id.btnNext));
        Host.waitFor(() -> server.records("feedback.php").size() > sent);
        Map<String, String> feedback = last("feedback.php");
        assertEquals(headphones.purchaseId, feedback.get("purchase_id"));
        assertEquals("5.0", feedback.get("rating"));
        assertEquals("Great sound", feedback.get("comment"));
        assertEquals("2", feedback.get("images"));
        AlertDialog done = waitDialog();
        click(done.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertTrue(screen.isFinishing());
        // After the success alert, the stub stores five stars as the purchase's feedback rating.
        assertEquals(5f, serverPurchase(headphones.purchaseId).feedbackRating, 0);
    }

    // ---- the device's part and the screens ----

    private static Bundle extras(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    private static MyAccount openWarrantyCard(PurchaseArray purchase) {
        // Puts the purchase's vendor id next to its purchase id, as the card screen's request
        // needs both.
        Bundle extras = extras("purchase_id", purchase.purchaseId);
        extras.putString("vendor_id", purchase.vendorId);
        return Host.account(Command.Companion.getWARRANTY_CARD(), extras);
    }

    private static RecyclerView recycler(MyAccount activity) {
        // Reads the recycler from whichever fragment is shown now, so it follows fragment changes
        // inside the activity.
        return Host.shown(activity).getView().findViewById(R.id.recycler_view);
    }

    /** Like Host.waitFor, with the clock running (for the screens' delayed closing). */
    private static void waitClock(java.util.function.BooleanSupplier condition) {
        // Each poll advances the main looper by 100 ms. A close delayed by one second therefore
        // needs about ten polls.
        Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static void settle() {
        // Five 20 ms steps, 100 ms in all, so tasks posted by earlier steps also get to run.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertShows(Activity activity, int message) {
        // Turns the string resource into its text, then looks for it among the snackbars.
        assertShows(activity, activity.getString(message));
    }

    /** The message is in a snackbar of the activity. */
    private static void assertShows(Activity activity, String message) {
        // Settles first, so that a snackbar posted by the last tap has been added to the window.
        settle();
        List<String> shown = new ArrayList<>();
        snackbars(activity.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains(message));
    }

    private static void snackbars(View view, List<String> out) {
        // Depth-first walk of the view tree, collecting the text of every view whose id is
        // snackbar_text.
        if (view.getId() == R.id.snackbar_text) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) snackbars(group.getChildAt(i), out);
        }
    }

    /** A tap, then the frame after it (ButterKnife takes one click per frame). */
    private static void click(View view) {
        // performClick returns true only when a listener handled the tap. So this also asserts
        // that the view is clickable now.
        assertTrue(view.performClick());
        settle();
    }

    /** The next screen the activity started (not a permission request, nor a picker already answered). */
    private static Intent nextScreen(Activity from) {
        // Skips every started intent whose action is set but is not ACTION_DIAL, such as choosers
        // and captures. Intents with no action, which are the app's own screens, and dial intents
        // are returned. Returns null when nothing is left.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && (intent.getAction() != null && !Intent.ACTION_DIAL.equals(intent.getAction()))) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    private static Intent assertOpens(Activity from, int tag, String purchaseId) {
        // Checks that the next screen is a MyAccount opened with the given TAG and purchase_id,
        // and returns it for further checks.
        Intent intent = nextScreen(from);
        assertNotNull(intent);
        assertEquals(MyAccount.class.getName(), intent.getComponent().getClassName());
        assertEquals(tag, intent.getIntExtra("TAG", 0));
        assertEquals(purchaseId, intent.getStringExtra("purchase_id"));
        return intent;
    }

    private static Intent waitStarted(Activity from) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        Host.waitFor(() -> (started[0] = nextScreen(from)) != null);
        return started[0];
    }

    /** The shown alert (a progress dialog of a reload may come after it). */
    private static AlertDialog waitDialog() {
        AlertDialog[] alert = new AlertDialog[1];
        Host.waitFor(() -> {
            // Keeps the last showing AlertDialog in shown order, so a progress dialog shown after
            // it is passed over.
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()) alert[0] = (AlertDialog) dialog;
            }
            return alert[0] != null;
        });
        return alert[0];
    }

    private static void pickDate(LocalDate date) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so month 3 is passed as 2. The positive button
        // then applies the date.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
    }

    /** A real JPEG, as a camera or a gallery gives. */
    private static byte[] jpeg(int width, int height) throws java.io.IOException {
        // Encoded by ImageIO at the given size, so the app decodes a real image. The byte length
        // is what imageSizes reports.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** The holder at a position of a list, scrolled into view. */
    private static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only returns holders for laid-out positions, so the row
        // is scrolled in and settled first.
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder;
    }

    private static <T> List<T> rowsOf(RecyclerView list, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Visits every adapter position, scrolling each into view, and keeps the holders of the
        // wanted type in position order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = holderAt(list, i);
            if (type.isInstance(holder)) found.add(type.cast(holder));
        }
        return found;
    }

    private static <T> T row(RecyclerView list, Class<T> type) {
        List<T> found = rowsOf(list, type);
        // Fails with the type's name when no row of that type exists. Otherwise it returns the
        // first one.
        assertFalse(type.getSimpleName(), found.isEmpty());
        return found.get(0);
    }

    /** The card at a position of the purchase list, once the list is loaded. */
    private static PurchaseViewHolder card(MyAccount list, int position) {
        // Waits until the list fragment is shown with a view and its adapter holds more than
        // position items. For position 3, that means at least four items.
        Host.waitFor(() -> {
            Fragment shown = Host.shown(list);
            if (!(shown instanceof PurchaseFragment) || shown.getView() == null) return false;
            RecyclerView rv = recycler(list);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() > position;
        });
        return (PurchaseViewHolder) holderAt(recycler(list), position);
    }

    // ---- the server's side ----

    private Map<String, String> last(String path) {
        List<Map<String, String>> records = server.records(path);
        // Fails naming the path when no request was recorded. Otherwise it returns the latest
        // one's parameters.
        assertFalse(path, records.isEmpty());
        return records.get(records.size() - 1);
    }

    private RestServer.Purchase serverPurchase(String purchaseId) {
        // Searches only this user's purchases in the stub's state, and fails naming the id if none
        // matches.
        for (RestServer.Purchase p : server.purchasesOf(userId)) if (p.id.equals(purchaseId)) return p;
        throw new AssertionError("no purchase " + purchaseId);
    }

    /** The list my_purchase answers now, in the order the app shows it. */
    private List<PurchaseArray> purchasesOnServer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // Blocks on the same my_purchase call the app makes, so the list and its order match the
        // screen.
        return RestApiCalls.INSTANCE.getMyPurchase(params).blockingFirst().purchaseArray;
    }

    private PurchaseArray purchaseOnServer(String name) {
        List<PurchaseArray> mine = purchasesOnServer();
        // Picks the first purchase with that exact name. indexOf fails the test if there is none.
        return mine.get(indexOf(mine, p -> p.name.equals(name)));
    }

    private static int indexOf(List<PurchaseArray> list, java.util.function.Predicate<PurchaseArray> test) {
        // Returns the first matching index, or throws an AssertionError when nothing matches.
        for (int i = 0; i < list.size(); i++) if (test.test(list.get(i))) return i;
        throw new AssertionError("no such purchase");
    }

    /** Registers a product to the user, as the verification screen's call does. */
    private void verify(String scratchCode) {
        // Sends the scratch code with fixed lat and lng strings, and asserts that the response
        // status is true.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("scratch_code", scratchCode);
        params.put("lat", "18.52");
        params.put("lng", "73.85");
        assertTrue(RestApiCalls.INSTANCE.getVerificationData(params).blockingFirst().getStatus());
    }
}
