/*
 * Runs one of three jobs chosen by kind, with the meaning of target, payload and callback
 * depending on that choice. Kind 0 delivers a finished result: if the payload's d is null, the
 * response in b goes to the success listener, reshaped into a flat field set when that listener's
 * kind is 0. Otherwise the error in d goes to the error listener. It then reports an intermediate
 * or final status to the target and runs the optional callback. Kind 1 runs the target's call()
 * and posts the result through a Handler. Any other kind hands work to nu.q and routes a thrown
 * error to the target's q.
 */
package unnamed;

import android.os.Handler;

import org.json.JSONObject;

public final class GeoLookupTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1, or anything else.
     */
    public final int kind;
    public Object target;
    public Object payload;
    public Object callback;

    public GeoLookupTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
        this.callback = obj3;
    }

    /**
     * Leaves target, payload and callback null, so they must be assigned before run, because the
     * kind 1 branch dereferences callback as a Handler.
     */
    public GeoLookupTask() {
        this.kind = 1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The empty body only acquires and releases the lock on i, so this waits for any
                // current holder and sees its earlier writes.
                synchronized (((ny) this.target).i) {
                }
                hk hkVar = (hk) this.payload;
                jt0 jt0Var = (jt0) hkVar.d;
                // A null d selects the success path; any non-null d is treated as the failure and
                // b is ignored.
                boolean z = jt0Var == null;
                ny nyVar = (ny) this.target;
                if (z) {
                    JSONObject jSONObject = (JSONObject) hkVar.b;
                    JsonResponseListener listener;
                    // r is read while holding q, so the read sees writes made under that same
                    // lock.
                    synchronized (nyVar.q) {
                        listener = nyVar.r;
                    }
                    int i = listener.kind;
                    SubnetBinding2 subnetBinding2 = listener.target;
                    // Only a listener of kind 0 gets the reshaped object; every other kind
                    // receives the raw response.
                    switch (i) {
                        case 0:
                            // Map the lookup response onto the field names expected downstream.
                            try {
                                JSONObject jSONObject2 = new JSONObject();
                                // Any missing key becomes an empty string, so the mapped object
                                // always has every field.
                                jSONObject2.put("ip", jSONObject.optString("ip", ""));
                                jSONObject2.put("continent_name", jSONObject.optString("continent", ""));
                                jSONObject2.put("continent_code", jSONObject.optString("continent_code", ""));
                                jSONObject2.put("country_name", jSONObject.optString("country", ""));
                                jSONObject2.put("country_code2", jSONObject.optString("country_code", ""));
                                jSONObject2.put("country_capital", jSONObject.optString("capital", ""));
                                jSONObject2.put("state_prov", jSONObject.optString("region", ""));
                                jSONObject2.put("city", jSONObject.optString("city", ""));
                                jSONObject2.put("zipcode", jSONObject.optString("postal", ""));
                                // Missing coordinates default to 0.0 and are stored as strings, so
                                // an absent latitude becomes "0.0".
                                jSONObject2.put("latitude", String.valueOf(jSONObject.optDouble("latitude", 0.0d)));
                                jSONObject2.put("longitude", String.valueOf(jSONObject.optDouble("longitude", 0.0d)));
                                JSONObject optJSONObject = jSONObject.optJSONObject("connection");
                                String isp;
                                // A missing connection object or isp key leaves isp as an empty
                                // string; the same applies to org below.
                                if (optJSONObject == null || (isp = optJSONObject.optString("isp", "")) == null) {
                                    isp = "";
                                }
                                jSONObject2.put("isp", isp);
                                String organization;
                                if (optJSONObject == null || (organization = optJSONObject.optString("org", "")) == null) {
                                    organization = "";
                                }
                                jSONObject2.put("organization", organization);
                                JSONObject optJSONObject2 = jSONObject.optJSONObject("flag");
                                String flag = "";
                                if (optJSONObject2 != null) {
                                    String img = optJSONObject2.optString("img", "");
                                    if (img != null) {
                                        flag = img;
                                    }
                                }
                                jSONObject2.put("country_flag", flag);
                                subnetBinding2.onSuccess(jSONObject2);
                                break;
                            } catch (Exception unused) {
                                // getClass() throws NullPointerException on a null response before
                                // it reaches the listener.
                                jSONObject.getClass();
                                subnetBinding2.onSuccess(jSONObject);
                                break;
                            }
                        default:
                            jSONObject.getClass();
                            subnetBinding2.onSuccess(jSONObject);
                            break;
                    }
                } else {
                    JsonResponseListener errorListener;
                    // The error listener is read under the same i lock that was entered at the top
                    // of this branch.
                    synchronized (nyVar.i) {
                        errorListener = nyVar.j;
                    }
                    int i2 = errorListener.kind;
                    SubnetBinding2 subnetBinding22 = errorListener.target;
                    // Both listener kinds call onFailure in the same way.
                    switch (i2) {
                        case 1:
                            jt0Var.getClass();
                            subnetBinding22.onFailure(jt0Var);
                            break;
                        default:
                            jt0Var.getClass();
                            subnetBinding22.onFailure(jt0Var);
                            break;
                    }
                }
                // Status is reported only after the listener returns: "intermediate-response" when
                // a is true, "done" otherwise.
                if (((hk) this.payload).a) {
                    nyVar.a("intermediate-response");
                } else {
                    nyVar.b("done");
                }
                // The callback is optional and runs last, after the status update.
                Runnable runnable = (Runnable) this.callback;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 1:
                // If call() throws, the exception is swallowed and obj stays null, so the posted
                // runnable receives null.
                Object obj = null;
                try {
                    obj = ((pq) this.target).call();
                } catch (Exception unused2) {
                }
                // Posting moves delivery of the result onto the Handler's thread instead of this
                // one.
                qq qqVar = (qq) this.payload;
                ((Handler) this.callback).post(new e1(qqVar, obj, 9, false));
                return;
            default:
                ma maVar = (ma) this.target;
                try {
                    nu.q(maVar.j.o(im.g), new gf0((ff0) this.payload, maVar, (ce) this.callback, null));
                    return;
                } catch (Throwable th) {
                    // Any Throwable from scheduling goes to the target's q instead of escaping
                    // from run.
                    maVar.q(th);
                    return;
                }
        }
    }
}
