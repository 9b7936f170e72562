/*
 * Activity result contract whose three behaviours are chosen by variant. createIntent builds the
 * launch intent. getSynchronousResult can answer a permission request without launching when every
 * permission is already granted. parseResult turns the returned code and intent into either a
 * permission map or a ResultData.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

// Variant 0 requests permissions, 1 starts an activity for a result, any other starts an intent sender.
public final class ResultContract extends ResultContractBase {
    public final int variant;

    public ResultContract(int variant) {
        super();
        this.variant = variant;
    }

    @Override
    public Intent createIntent(ActivityContext context, Object input) {
        switch (this.variant) {
            case 0 -> {
                // The permissions travel as a string array extra on an intent with the
                // request-permissions action.
                return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                        .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", (String[]) input);
            }
            case 1 -> {
                // The given intent is launched unchanged.
                return (Intent) input;
            }
            default -> {
                SenderRequest request = (SenderRequest) input;
                Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                Intent fillInIntent = request.fillInIntent;
                if (fillInIntent != null) {
                    // Activity options found on the fill-in intent are moved onto the outer intent
                    // and removed from the fill-in intent.
                    Bundle options = fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                    if (options != null) {
                        intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", options);
                        fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                        // When the fragment flag is set on the fill-in intent, the request is
                        // rebuilt without its fill-in intent, keeping the sender, mask and values.
                        if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                            request = new SenderRequest(request.intentSender, null, request.flagsMask, request.flagsValues);
                        }
                    }
                }

                intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
                if (FragmentLogging.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "CreateIntent created the following intent: " + intent);
                }

                return intent;
            }
        }
    }

    @Override
    public SynchronousResult getSynchronousResult(ActivityContext context, Object input) {
        switch (this.variant) {
            case 0 -> {
                String[] permissions = (String[]) input;
                if (permissions.length == 0) {
                    // An empty request resolves at once with the empty map instead of launching
                    // anything.
                    return new SynchronousResult(EmptyMapHolder.INSTANCE);
                } else {
                    for (String permission : permissions) {
                        // Any permission not granted returns null, so the request is launched. If all
                        // are granted, the result maps each of them to true in a map sized at least 16.
                        if (CompatUtils.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                            return null;
                        }
                    }

                    int capacity = MapUtils.mapCapacity(permissions.length);
                    Map granted = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (String permission : permissions) {
                        granted.put(permission, Boolean.TRUE);
                    }
                    return new SynchronousResult(granted);
                }
            }
            default -> {
                // Every other variant uses the base class behaviour.
                return super.getSynchronousResult(context, input);
            }
        }
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        switch (this.variant) {
            case 0 -> {
                // Any code other than RESULT_OK, or a missing intent or array, gives an empty map.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                    int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    if (grantResults != null && permissions != null) {
                        // Each grant result becomes true only when it equals PERMISSION_GRANTED.
                        ArrayList granted = new ArrayList<>(grantResults.length);
                        for (int grantResult : grantResults) {
                            granted.add(grantResult == PackageManager.PERMISSION_GRANTED);
                        }

                        // The permission names, with nulls filtered out, are zipped with the grant
                        // flags into a map.
                        return PairUtils.toMap(IterableUtils.zip(ArrayUtils.filterNotNull(permissions), granted));
                    }
                }

                return EmptyMapHolder.INSTANCE;
            }
            // Variant 1 and the sender variant both wrap the raw result code and intent.
            case 1 -> {
                return new ResultData(resultCode, intent);
            }
            default -> {
                return new ResultData(resultCode, intent);
            }
        }
    }
}
