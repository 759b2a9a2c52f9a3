/*
 * Robolectric tests of the product check flows against the replacement server: reading a QR code,
 * typing a scratch code, the product details screen, and reporting an issue. Before each test,
 * signIn signs the same seed user in and grants camera, location and storage. Each test builds a
 * MyAccount screen for one Command tag through Host, then drives it by taps, typed text or direct
 * fragment calls, and follows started activities with Host.next. Checks read both the visible
 * texts from Host.screen and the requests the server recorded, filtered by mine. Main-looper time
 * advances only through frames and Host.waitFor.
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
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalnerex.original.model.VerifyProduct.ProductVerifyResponse;
import com.dalnerex.original.model.productDetails.ProductInfo;
import com.dalnerex.original.retrofit.RestApiCalls;
import com.dalnerex.original.ui.adapter.BaseAdapter;
import com.dalnerex.original.ui.base.MyAccount;
import com.dalnerex.original.ui.fragment.FeedbackImagePager;
import com.dalnerex.original.ui.fragment.InvoiceFragment;
import com.dalnerex.original.ui.fragment.ScanQrCodeFragment;
import com.dalnerex.original.ui.fragment.VerificationFragment;
import com.dalnerex.original.ui.viewHolder.product.ProductItemViewHolder;
import com.dalnerex.original.utils.Command;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.RestServer;

/** J8 scan QR, J9 scratch code verification, J10 product details, J11 report issue. */
@RunWith(RobolectricTestRunner.class)
public class ProductCheckTest {

    /**
     * Codes the server's seed data knows. TRAIL_QR and TRAIL_SCRATCH both lead to Trail Runner X2
     * (product ID TRX2-0001), and AQUA_QR leads to AquaPure RO 7L, as the assertions below expect.
     */
    private static final String TRAIL_QR = "ORG-TRX2-0001";
    private static final String TRAIL_SCRATCH = "483920";
    private static final String AQUA_QR = "ORG-AQP7-0002";

    /**
     * Host.server keeps one server for the whole JVM, so its records hold every earlier test's
     * requests too.
     */
    private RestServer server;
    /**
     * The signed-in user's id; mine keeps only requests carrying it.
     */
    private String userId;

    /**
     * Runs before each test with the same number, so every test acts as the same user.
     */
    @Before
    public void signIn() {
        server = Host.server();
        userId = Host.storeLogin("9123456780").userInfo.userId;
        // Declares a camera and grants the permissions, so the screens' camera, location and
        // storage checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lets the screen draw frames (layout of lists, snackbars) while the clock moves on a little. */
    private static void frames() {
        // Five 20 ms steps, 100 ms in all; each step runs the main-looper tasks that fall due in
        // it, which lets layout passes and delayed posts land in order.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Waits until the screen shows this text. */
    private static void waitForText(Activity activity, String text) {
        try {
            // Each poll steps a few frames before reading the screen, so texts that appear only
            // after a layout or a posted update are seen.
            Host.waitFor(() -> {
                frames();
                return Host.screen(activity).contains(text);
            });
        } catch (AssertionError e) {
            // Rethrows the timeout with the current screen's texts, so a failure shows what was
            // shown instead.
            throw new AssertionError("no \"" + text + "\" on\n" + Host.screen(activity), e);
        }
    }

    /** The texts of the screen's list, scrolled through from top to bottom as a user would; ends at the bottom. */
    private static String scrolled(Activity activity) {
        // The scan through the list works from the screen's R.id.recycler_view, which must already
        // be inflated.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for the answer from the server to fill the list; without this, the loop below
        // would see zero rows and return an empty string.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        StringBuilder texts = new StringBuilder();
        // Rows visible at several scroll positions are appended more than once, so callers should
        // only test for contained text.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            frames();
            texts.append(Host.screen(list));
        }
        return texts.toString();
    }

    /** The list's image pager at the top of the screen: its pages and one dot per page. */
    private static void assertImagePager(Activity activity, int images) {
        // The pager is a list row, so it exists only after the data has loaded and the row has
        // been laid out.
        Host.waitFor(() -> {
            frames();
            return activity.findViewById(R.id.view_pager) != null;
        });
        // The page count and the dot count must both match the image count; a rebind that added
        // dots again would fail the second check.
        assertEquals(images, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(images, ((LinearLayout) activity.findViewById(R.id.pager_dots)).getChildCount());
    }

    /**
     * Returns the recorded requests to a path that came from this test's user. Because the user is
     * the same in every test, earlier tests' requests can still match.
     */
    private List<Map<String, String>> mine(String path) {
        return server.records(path).stream().filter(r -> userId.equals(r.get("user_id"))).collect(Collectors.toList());
    }

    private static void tap(Activity activity, int id) {
        // Clicking runs the handler at once; the frames that follow let whatever it posted take
        // effect.
        activity.findViewById(id).performClick();
        frames();
    }

    @Test
    public void qrReadOpensProductDetailsWithTheLocationFix() {
        // The provider is enabled and a fix is simulated before any read, so the QR reads can
        // carry this fix.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MyAccount scan = Host.account(Command.Companion.getSCAN_QRCODE(), null);
        ScanQrCodeFragment fragment = (ScanQrCodeFragment) Host.shown(scan);
        shadowOf(locations).simulateLocation(gpsFix(18.5204, 73.8567));
        frames();

        // Three corner points of the decoded code, passed along as the decoder would pass them.
        PointF[] corners = {new PointF(10, 10), new PointF(90, 10), new PointF(90, 90)};
        // A URL whose last segment is not a known code must show the invalid-QR message and start
        // no activity.
        fragment.onQRCodeRead("https://example.com/p/12345", corners);
        waitForText(scan, scan.getString(R.string.err_invalid_qr));
        assertNull(shadowOf(scan).getNextStartedActivity());

        // The last path segment is a known code, so a product details screen opens.
        fragment.onQRCodeRead("https://example.com/p/" + AQUA_QR, corners);
        Activity details = Host.next(scan);
        assertTrue(details instanceof MyAccount);
        assertEquals(Command.Companion.getPRODUCT_DETAILS(), details.getIntent().getIntExtra("TAG", 0));
        // endsWith accepts both the whole URL and the bare code as the sent scan_code.
        Host.waitFor(() -> mine("product_info").stream().anyMatch(r -> String.valueOf(r.get("scan_code")).endsWith(AQUA_QR)));
        // reduce((a, b) -> b) keeps the latest matching request, since earlier tests may have
        // asked for the same code.
        Map<String, String> asked = mine("product_info").stream()
                .filter(r -> String.valueOf(r.get("scan_code")).endsWith(AQUA_QR)).reduce((a, b) -> b).get();
        assertEquals("18.5204", asked.get("lat"));
        assertEquals("73.8567", asked.get("lng"));
        // The product name proves the details screen loaded the server's answer.
        waitForText(details, "AquaPure RO 7L");
    }

    @Test
    public void scanScreenStopsUpdatesWhileAwayAndSendsTheCachedFix() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAccount.class).putExtra("TAG", Command.Companion.getSCAN_QRCODE());
        ActivityController<MyAccount> controller = Robolectric.buildActivity(MyAccount.class, intent).setup();
        // While resumed, the scanner has a location listener registered.
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        controller.pause();
        // Pausing removes every location listener.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());

        // The fix is set as last known while no listener runs, so only the cached value can supply
        // it after resume.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, gpsFix(19.076, 72.8777));
        controller.resume();
        MyAccount scan = controller.get();
        ((ScanQrCodeFragment) Host.shown(scan)).onQRCodeRead(AQUA_QR, new PointF[] {new PointF(10, 10)});
        Host.next(scan);
        // The request must carry the cached fix at 19.076, 72.8777.
        assertProductInfoSentAt("19.076", "72.8777");

        // Back on the scanner, the updates stay on after the cached fix; the first new fix is sent.
        controller.pause();
        controller.resume();
        // Resuming registers the listener again, even though a cached fix was found.
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        shadowOf(locations).simulateLocation(gpsFix(19.0728, 72.8826));
        frames();
        // The first fresh fix removes the listener, so updates stop once a fix is in hand.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        ((ScanQrCodeFragment) Host.shown(scan)).onQRCodeRead(TRAIL_QR, new PointF[] {new PointF(10, 10)});
        Host.next(scan);
        // The second read must send the fresh fix, not the earlier cached one.
        assertProductInfoSentAt("19.0728", "72.8826");
    }

    private static Location gpsFix(double latitude, double longitude) {
        // Stamps the fix with the current wall-clock and elapsed-realtime times, so code that
        // judges a fix by its age sees it as new.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    /** Waits for a product_info request at the given latitude and checks its longitude. */
    private void assertProductInfoSentAt(String lat, String lng) {
        // In these tests the latitude alone tells the fixes apart, so the first request with it is
        // the one to check.
        Host.waitFor(() -> mine("product_info").stream().anyMatch(r -> lat.equals(r.get("lat"))));
        assertEquals(lng, mine("product_info").stream().filter(r -> lat.equals(r.get("lat"))).findFirst().get().get("lng"));
    }

    @Test
    public void typedScratchCodeVerifiesAndClaimOpensInvoice() {
        MyAccount scan = Host.account(Command.Companion.getSCAN_QRCODE(), null);
        ((TextView) scan.findViewById(R.id.pvScratchCode)).setText(TRAIL_SCRATCH);
        // The typed code goes through the scratch code field, and the Next button then opens the
        // verification screen.
        tap(scan, R.id.llNext);
        Activity verify = Host.next(scan);
        assertEquals(Command.Companion.getPRODUCT_VERIFY(), verify.getIntent().getIntExtra("TAG", 0));
        assertTrue(Host.shown(verify) instanceof VerificationFragment);
        // The verification answer for this code has two images.
        assertImagePager(verify, 2);
        String screen = scrolled(verify);
        assertTrue(screen, screen.contains("Trail Runner X2 is genuine"));
        assertTrue(screen, screen.contains("Claim Digital Warranty"));
        assertTrue(screen, screen.contains("Product ID: TRX2-0001"));
        assertTrue(screen, screen.contains("Rs. 3499"));
        assertTrue(screen, screen.contains("Colour") && screen.contains("Red / Blue") && screen.contains("Made in"));
        assertTrue(screen, screen.contains("180 days of warranty"));
        // The verify request must carry the typed scratch code.
        assertTrue(mine("verify").stream().anyMatch(r -> TRAIL_SCRATCH.equals(r.get("scratch_code"))));

        tap(verify, R.id.btnNext);
        // Claiming swaps the fragment inside the same activity instead of starting a new one.
        assertTrue(Host.shown(verify) instanceof InvoiceFragment);
    }

    @Test
    public void scratchCodeMistakesAreRefused() {
        MyAccount scan = Host.account(Command.Companion.getSCAN_QRCODE(), null);
        // With an empty field, Next shows the error and starts nothing.
        tap(scan, R.id.llNext);
        waitForText(scan, scan.getString(R.string.err_scratch_code));
        assertNull(shadowOf(scan).getNextStartedActivity());

        ((TextView) scan.findViewById(R.id.pvScratchCode)).setText("111111");
        tap(scan, R.id.llNext);
        Activity verify = Host.next(scan);
        // An unknown code still opens the verification screen, which shows the refusal with the
        // code.
        waitForText(verify, "The scratch code 111111 is not valid");
        assertEquals("111111", ((TextView) verify.findViewById(R.id.tvScratchCode)).getText().toString());
        tap(verify, R.id.btnRetry);
        // Retry finishes the verification screen, which leads back to the scanner.
        assertTrue(verify.isFinishing());
    }

    // J9: an answer without product details still shows the verification, with no rating row.
    @Test
    public void verificationWithoutProductDetailsShowsNoRatingRow() {
        Bundle typed = new Bundle();
        typed.putString("scratch_code", TRAIL_SCRATCH);
        MyAccount verify = Host.account(Command.Companion.getPRODUCT_VERIFY(), typed);
        assertImagePager(verify, 2);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("scratch_code", TRAIL_SCRATCH);
        // Fetches the real answer directly, then removes its product details and feeds it to the
        // fragment, as if the server had sent it that way.
        ProductVerifyResponse answer = RestApiCalls.INSTANCE.getVerificationData(params).blockingFirst();
        answer.productDetail = null;
        ((VerificationFragment) Host.shown(verify)).onLoadedSuccess(answer);
        String screen = scrolled(verify);
        assertTrue(screen, screen.contains(answer.verification.title) && screen.contains(answer.verification.subTitle));
        // No product details means no feedback row; the title and subtitle must still show.
        assertFalse(screen, screen.contains("Write feedback"));
    }

    // J10: rows bound again (the list told its data changed, an info row that had no value) show their own data.
    @Test
    public void productDetailsRowsBoundAgainShowTheirOwnData() {
        Bundle scanned = new Bundle();
        scanned.putString("scan_code", TRAIL_QR);
        MyAccount details = Host.account(Command.Companion.getPRODUCT_DETAILS(), scanned);
        assertImagePager(details, 2);
        RecyclerView list = details.findViewById(R.id.recycler_view);
        // A full rebind must leave exactly two pages and two dots, not duplicate them.
        list.getAdapter().notifyDataSetChanged();
        assertImagePager(details, 2);

        // Scrolling to position 2 brings the row holding the nested info list into layout, so its
        // view holders exist.
        list.scrollToPosition(2);
        frames();
        RecyclerView infoRows = details.findViewById(R.id.rvProduct);
        BaseAdapter<ProductInfo, ProductItemViewHolder> info = (BaseAdapter<ProductInfo, ProductItemViewHolder>) infoRows.getAdapter();
        ProductItemViewHolder row = (ProductItemViewHolder) infoRows.findViewHolderForAdapterPosition(0);
        ProductInfo first = info.getItem(0);
        String value = first.value;
        first.value = "";
        // An empty value hides the row.
        info.onBindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.getVisibility());
        first.value = value;
        // Rebinding the same holder with the value restored must show the row again, so a hidden
        // state does not carry over to later data.
        info.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.getVisibility());
    }

    @Test
    public void productDetailsShowPagerDetailsReportRowAndFooterVerifies() throws Exception {
        Bundle scanned = new Bundle();
        scanned.putString("scan_code", TRAIL_QR);
        MyAccount details = Host.account(Command.Companion.getPRODUCT_DETAILS(), scanned);
        assertImagePager(details, 2);
        // Counts the requests for this code so far; the pull below must add exactly one.
        long asked = mine("product_info").stream().filter(r -> TRAIL_QR.equals(r.get("scan_code"))).count();
        pullToRefresh(details.findViewById(R.id.swipeRefreshLayout));
        Host.waitFor(() -> mine("product_info").stream().filter(r -> TRAIL_QR.equals(r.get("scan_code"))).count() == asked + 1);

        String screen = scrolled(details);
        assertTrue(screen, screen.contains("Trail Runner X2"));
        assertTrue(screen, screen.contains("Product ID: TRX2-0001"));
        assertTrue(screen, screen.contains("Rs. 3499"));
        assertTrue(screen, screen.contains("Size") && screen.contains("UK 8"));
        assertTrue(screen, screen.contains("Report an issue") && screen.contains("Verify"));
        tap(details, R.id.tvReportIssue);
        // The report row starts the report screen with the scanned code as its extra.
        Intent report = shadowOf(details).getNextStartedActivity();
        assertEquals(Command.Companion.getREPORT_ISSUE(), report.getIntExtra("TAG", 0));
        assertEquals(TRAIL_QR, report.getStringExtra("scan_qr_code"));

        ((TextView) details.findViewById(R.id.pvScratchCode)).setText(TRAIL_SCRATCH);
        // The footer's scratch code verifies in place, swapping to VerificationFragment in the
        // same activity.
        tap(details, R.id.llNext);
        assertTrue(Host.shown(details) instanceof VerificationFragment);
        waitForText(details, "Trail Runner X2 is genuine");
    }

    /** A finger pulling the screen down, as a user refreshes it. */
    private static void pullToRefresh(View view) throws Exception {
        long start = SystemClock.uptimeMillis();
        // The finger goes down near the top centre of the view.
        float x = view.getWidth() / 2f;
        float y = 20;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 60 px and 30 ms apart, drag the finger 600 px down: for example, step 10
        // reaches y = 20 + 600 = 620.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 30, MotionEvent.ACTION_MOVE, x, y + step * 60, 0));
        }
        // The finger lifts at the last move's position, 330 ms after going down.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 330, MotionEvent.ACTION_UP, x, y + 600, 0));
        frames();
        // The spinner refreshes when its view animation ends. On a device the screen's drawing calls the view's
        // onAnimationEnd; Robolectric steps view animations without drawing and never calls it, so call it here.
        Field spinner = view.getClass().getDeclaredField("mCircleView");
        spinner.setAccessible(true);
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(spinner.get(view));
    }

    @Test
    public void reportIssueSendsPickedIssuesCommentAndRemainingPhoto() throws Exception {
        // Gives the camera file a FileProvider root that resolves, so the Uri in takePhoto can be
        // written.
        Host.deviceStorage();
        Bundle extras = new Bundle();
        extras.putString("scan_qr_code", TRAIL_QR);
        MyAccount report = Host.account(Command.Companion.getREPORT_ISSUE(), extras);
        ChipGroup chips = report.findViewById(R.id.chip_group);
        // Waits for the six issue chips to come from the server.
        Host.waitFor(() -> chips.getChildCount() == 6);
        assertEquals("Scratch code not working", ((Chip) chips.getChildAt(0)).getText().toString());

        ((TextView) report.findViewById(R.id.etComment)).setText("Box was open");
        // With a comment but no chip, Next must refuse and send nothing.
        tap(report, R.id.btnNext);
        waitForText(report, "please select at least one issue");
        assertTrue(mine("report_issue.php").stream().noneMatch(r -> "Box was open".equals(r.get("comment"))));

        // Picks the third and fourth chips; the request below carries ids 3 and 4.
        chips.getChildAt(2).performClick();
        chips.getChildAt(3).performClick();
        takePhoto(report);
        takePhoto(report);
        RecyclerView photos = report.findViewById(R.id.recycler_view);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Tapping the second photo opens the full-screen viewer at that photo, page 1 of 2.
        photos.getChildAt(1).findViewById(R.id.imageViewGallery).performClick();
        frames();
        FeedbackImagePager viewer = (FeedbackImagePager) report.getSupportFragmentManager().findFragmentByTag("FullScreenDialog");
        assertNotNull(viewer);
        ViewPager pages = viewer.getView().findViewById(R.id.pager_instruction);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        viewer.imageClose.performClick();
        frames();
        assertNull(report.getSupportFragmentManager().findFragmentByTag("FullScreenDialog"));
        // Removing the first photo leaves one to send.
        photos.getChildAt(0).findViewById(R.id.imClose).performClick();
        frames();
        assertEquals(1, photos.getAdapter().getItemCount());

        tap(report, R.id.btnNext);
        waitForText(report, "has been submitted");
        Map<String, String> sent = mine("report_issue.php").stream().filter(r -> "Box was open".equals(r.get("comment")))
                .findFirst().get();
        assertEquals("[\"3\",\"4\"]", sent.get("issue_id"));
        assertEquals(TRAIL_QR, sent.get("scan_code"));
        assertEquals("qrcode", sent.get("type"));
        // Only the remaining photo is sent, and its size must be above zero.
        assertEquals("1", sent.get("images"));
        assertTrue(Integer.parseInt(sent.get("imageSizes")) > 0);
        // The screen finishes after a delay; one second of looper time covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(report.isFinishing());
    }

    /**
     * Storage as on a device: the public pictures folder inside external storage (Robolectric keeps them apart, so
     * FileProvider finds no root for the camera file), and FileProvider's roots, which it caches for the JVM, read
     * again from this test's folders.
     */
    /** Tap the camera entry; the camera writes a photo to the file it was given and answers OK. */
    private static void takePhoto(Activity activity) throws Exception {
        // Tapping the camera entry starts the capture intent directly, without a chooser.
        tap(activity, R.id.tvCamera);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A small solid-colour 64×48 JPEG stands for the camera's photo.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        // Writes through the content resolver to the Uri the screen handed out, as a camera app
        // would.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An empty result intent carries no data Uri, as a camera answers, so the screen must read
        // the photo from the file it gave out.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        frames();
    }
}
