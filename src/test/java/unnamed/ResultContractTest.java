/*
 * Tests one contract class whose constructor number picks its behaviour: 0 asks for several
 * permissions, 1 starts an activity for a result and 2 launches an intent sender request. The
 * tests cover synchronous answers, the intents built, the parsing of results and a SenderRequest
 * round trip through a Parcel.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Parcel;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultContractTest {
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String AUDIO = "android.permission.RECORD_AUDIO";
    private static final String OPTIONS = "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE";
    private static final String REQUEST = "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The context wraps the application, so permissions granted on the shadow application are what
     * the contract sees.
     */
    private final ActivityContext context = new ActivityContext(app);

    @Test
    public void permissionsAnswerSynchronouslyOnlyWhenAllAreGranted() {
        ResultContract contract = new ResultContract(0);
        shadowOf(app).grantPermissions(CAMERA);
        // Every permission requested is already granted, so the answer comes back at once without
        // launching anything.
        assertEquals(Map.of(CAMERA, true), contract.getSynchronousResult(context, new String[] {CAMERA}).value);
        // An empty request is answered at once with an empty map.
        assertTrue(((Map) contract.getSynchronousResult(context, new String[0]).value).isEmpty());
        // RECORD_AUDIO is not granted, so there is no synchronous answer and the request must be
        // launched.
        assertNull(contract.getSynchronousResult(context, new String[] {CAMERA, AUDIO}));
        Intent intent = contract.createIntent(context, new String[] {CAMERA, AUDIO});
        // The permissions travel in the intent in the order they were requested.
        assertArrayEquals(new String[] {CAMERA, AUDIO}, intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS"));
    }

    @Test
    public void permissionResultsPairNamesWithGrants() {
        ResultContract contract = new ResultContract(0);
        Intent result = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[] {CAMERA, null, AUDIO})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[] {0, -1, 0});
        // Names pair with grant results by index. The null name at index 1 is skipped, 0 (granted)
        // gives true and -1 gives false, because the result code -1 is RESULT_OK.
        assertEquals(Map.of(CAMERA, true, AUDIO, false), contract.parseResult(-1, result));
        // Any other result code, here 0 (RESULT_CANCELED), gives an empty map.
        assertTrue(((Map) contract.parseResult(0, result)).isEmpty());
    }

    @Test
    public void activityForResultPassesIntentAndResultThrough() {
        ResultContract contract = new ResultContract(1);
        Intent intent = new Intent("some.ACTION");
        // The intent passes through unchanged, and parseResult wraps any result code with the
        // intent without checking it.
        assertSame(intent, contract.createIntent(context, intent));
        ResultData data = (ResultData) contract.parseResult(5, intent);
        assertEquals(5, data.resultCode);
        assertSame(intent, data.data);
    }

    @Test
    public void intentSenderRequestRidesInTheIntentAndOptionsMoveOut() {
        ResultContract contract = new ResultContract(2);
        IntentSender sender = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE).getIntentSender();
        Bundle options = new Bundle();
        Intent fillIn = new Intent("fill.IN").putExtra(OPTIONS, options);
        SenderRequest request = new SenderRequest(sender, fillIn, 1, 2);
        Intent intent = contract.createIntent(context, request);
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", intent.getAction());
        // The request itself travels in the intent.
        assertSame(request, intent.getParcelableExtra(REQUEST, SenderRequest.class));
        assertSame(options, intent.getBundleExtra(OPTIONS));
        // The options bundle moves from the fill-in intent to the outer intent and is removed from
        // the fill-in.
        assertNull(fillIn.getBundleExtra(OPTIONS));

        // The options go back in first, because the earlier call removed them from fillIn.
        fillIn.putExtra(OPTIONS, options).putExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", true);
        SenderRequest rebuilt = contract.createIntent(context, request).getParcelableExtra(REQUEST, SenderRequest.class);
        // With the fragment extra present, a new request is built that has no fill-in intent but
        // keeps the sender and flagsValues 2.
        assertNull(rebuilt.fillInIntent);
        assertSame(sender, rebuilt.intentSender);
        assertEquals(2, rebuilt.flagsValues);

        Parcel parcel = Parcel.obtain();
        new SenderRequest(null, fillIn, 1, 2).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SenderRequest read = SenderRequest.CREATOR.createFromParcel(parcel);
        assertNull(read.intentSender);
        assertEquals("fill.IN", read.fillInIntent.getAction());
        assertEquals(1, read.flagsMask);
        // A null sender survives the parcel round trip as null, and the fill-in action and both
        // flag values come back unchanged.
        assertEquals(2, read.flagsValues);
    }
}
