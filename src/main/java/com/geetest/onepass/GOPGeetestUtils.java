/*
 * Runs a phone-number verification flow from a process-wide singleton. getOnePass checks the
 * input, optionally hashes the phone, and posts an encrypted request to a pre-gateway. The
 * decrypted reply supplies per-operator ids, keys, a gateway URL and a step number. From these the
 * flow either sends an SMS or gets an access code through the CM token request, the CU task or the
 * CT task, moving the request onto cellular data when the device is on WIFI. A token or access
 * code goes with the listener's verify URL, and failures are reported and handed to checkStep. All
 * tasks and callbacks share the instance fields, so a new getOnePass call overwrites the state of
 * one still in flight.
 */
package com.geetest.onepass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GOPGeetestUtils {

  public static final String GOP_VERSION = "1.4.0";
  public static final int GOP_RESULT_SUCCESS = 0;
  public static final int GOP_RESULT_ARREARS = 2;
  /**
   * Set to true by pre-gateway step 1 and cleared by step 3. When it is true and the listener's
   * default switch is off, checkStep tells the listener no SMS was sent instead of calling
   * sendMsg.
   */
  private boolean isCheckSendMsg = false;
  private final String TAG = GOPGeetestUtils.class.getSimpleName();

  private static final String GOP_SHA256 = "SHA256";
  private static final String GOP_RESULT_CODE = "resultCode";
  private static final String GOP_CM = "CM";
  private static final String GOP_CU = "CU";
  private static final String GOP_CT_ID = "ctid";
  private static final String GOP_CT_KEY = "ctkey";
  private static final String GOP_CU_ID = "cuid";
  private static final String GOP_CU_KEY = "cukey";
  private static final String GOP_CM_SUCCESS = "103000";
  private static final String GOP_CM_ID = "cmid";

  private static final String GOP_CM_KEY = "cmkey";

  private final AuthnHelper authnHelper;
  private final Context gopContext;
  private String getUrl;
  /**
   * Start time of the operator request in milliseconds; gopNextGateWayTime holds the elapsed time,
   * so a start of 1000 and a finish of 1450 give 450, reported as "450" after a successful verify.
   */
  private Long gopGateWayTime;
  private Long gopNextGateWayTime;
  /**
   * The id and key fields are set from the pre-gateway reply only when both members of a pair are
   * present, so a reply lacking a pair leaves the values from an earlier call in place.
   */
  private String ctkey, ctid, cmkey, cmid, gopOperator, gopProcessID,
      gopCustomID, gopPhone, gopEncPhone, gopRanNum, gopCMPhone, gopTimestamp;
  private String gopCUPhone;
  private String gopRealOperator;
  private String cukey, cuid;
  private String gopEncryption;
  private PreGateWayTask gtmGateWayTask;
  private CtTask gtmTask;
  private SendTask gtmSendTask;
  private VerifyTask gtmNewTask;
  private CuTask gopcuTask;
  private BaseGOPListener baseGopListener;
  /**
   * Reset to false by getOnePass and set to true when VerifyTask finishes; passed to
   * getOperatorResult in every gopOnSendMsg call.
   */
  private boolean isVerifyMsg = false;

  /**
   * Upper bound on one-second polls for the HIPRI route on pre-API-21 devices, so the wait lasts
   * at most about 30 seconds.
   */
  private static final int GOP_COUNTER_LENGTH = 30;
  /**
   * These three fields record the cellular binding that releaseNetwork must undo; networkNew is
   * also handed to the HTTP calls, and null there means the default route.
   */
  private ConnectivityManager connectivityManager;
  private ConnectivityManager.NetworkCallback networkCallback;
  private Network networkNew;

  /**
   * Guards onAvailable so the request runs once per wifiToIntent call even if the system reports a
   * network more than once.
   */
  private boolean isRepeat;

  /**
   * Volatile so the double-checked locking in getInstance publishes a fully built instance to
   * other threads.
   */
  private volatile static GOPGeetestUtils gopGeetestUtils;

  /**
   * The context is used only when the first instance is built; later calls return that instance
   * whatever context they pass.
   */
  public static GOPGeetestUtils getInstance(Context context) {
    if (gopGeetestUtils == null) {
      synchronized (GOPGeetestUtils.class) {
        if (gopGeetestUtils == null) {
          gopGeetestUtils = new GOPGeetestUtils(context);
        }
      }
    }
    return gopGeetestUtils;
  }

  private GOPGeetestUtils(Context context) {
    // Stores the application context, so the singleton does not keep a reference to the Context
    // object that was passed in, such as an Activity.
    gopContext = context.getApplicationContext();
    authnHelper = AuthnHelper.getInstance(context.getApplicationContext());
  }

  public String getGopEncPhone() {
    return gopEncPhone;
  }

  public void getOnePass(String basePhone, String processID, String customID,
      BaseGOPListener gopListener) {
    isVerifyMsg = false;
    baseGopListener = gopListener;
    if (TextUtils.isEmpty(basePhone) && baseGopListener != null) {
      //Phone number can't be empty
      baseGopListener.gopOnError("245");
      return;
    } else {
      if (baseGopListener != null) {
        // Only the exact string "SHA256" hashes the phone as uppercase hex; an empty value or
        // anything else, such as "sha256", sends the phone as is and labels it "NONE".
        if (TextUtils.isEmpty(baseGopListener.gopOnEncryption())) {
          gopEncPhone = basePhone;
          gopEncryption = "NONE";
        } else {
          switch (baseGopListener.gopOnEncryption()) {
            case GOP_SHA256:
              gopEncPhone = SystemUtils.sha256(basePhone).toUpperCase();
              gopEncryption = GOP_SHA256;
              break;
            default:
              gopEncPhone = basePhone;
              gopEncryption = "NONE";
              break;
          }
        }
      }
    }

    if (TextUtils.isEmpty(customID) && baseGopListener != null) {
      //Customized field can't be empty
      baseGopListener.gopOnError("243");
      return;
    }
    if (!SystemUtils.isNetworkAvailable(gopContext) && baseGopListener != null) {
      baseGopListener.gopOnError("231");
      return;
    }
    gopCustomID = customID;
    gopPhone = basePhone;

    // With no caller-supplied process id, one is derived from the custom id joined with the
    // current time in milliseconds.
    if (TextUtils.isEmpty(processID)) {
      gopProcessID = SystemUtils
          .generateProcessId(gopCustomID + System.currentTimeMillis());
    } else {
      gopProcessID = processID;
    }
    gopOperator = SystemUtils.getOperator(gopContext, gopPhone);
    gopRealOperator = SystemUtils.getRealOperator(gopPhone);
    gopTimestamp = SystemUtils.formatTimestamp(System.currentTimeMillis());

    // A JSONException here is only logged, so the request still goes out with the fields that were
    // added before it.
    JSONObject json = new JSONObject();
    try {
      json.put("custom", gopCustomID);
      json.put("operator", gopOperator);
      json.put("phone", gopEncPhone);
      json.put("process_id", gopProcessID);
      json.put("clienttype", "1");
      json.put("sdkver", GOP_VERSION);
      json.put("algorithm", gopEncryption);
      json.put("timestamp", gopTimestamp);
      json.put("real_op", gopRealOperator);
      ParamsUtils.addDeviceInfo(gopContext, json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // The 16-character random string encrypts this payload and later decrypts the reply in
    // PreGateWayTask, so it must stay unchanged until that task finishes.
    gopRanNum = RandomUtils.randomString(16);
    gtmGateWayTask = new PreGateWayTask();
    // The task posts the encrypted payload under the JSON key "opsalt" to the first argument.
    gtmGateWayTask.execute("https://onepass.geetest.com/pre_gateway",
        CryptoUtils.encryptParams(json.toString(), gopRanNum));
  }

  /**
   * Cancels a task only while its status is RUNNING. A cancelled AsyncTask calls onCancelled
   * instead of onPostExecute, and in CtTask and CuTask that releases the cellular binding.
   */
  public void cancelTask() {
    if (gtmGateWayTask != null && !gtmGateWayTask.isCancelled() && gtmGateWayTask.getStatus() == AsyncTask.Status.RUNNING) {
      gtmGateWayTask.cancel(true);
    }
    if (gtmSendTask != null && !gtmSendTask.isCancelled() && gtmSendTask.getStatus() == AsyncTask.Status.RUNNING) {
      gtmSendTask.cancel(true);
    }
    if (gtmTask != null && !gtmTask.isCancelled() && gtmTask.getStatus() == AsyncTask.Status.RUNNING) {
      gtmTask.cancel(true);
    }
    if (gopcuTask != null && !gopcuTask.isCancelled() && gopcuTask.getStatus() == AsyncTask.Status.RUNNING) {
      gopcuTask.cancel(true);
    }
    if (gtmNewTask != null && !gtmNewTask.isCancelled() && gtmNewTask.getStatus() == AsyncTask.Status.RUNNING) {
      gtmNewTask.cancel(true);
    }
  }

  /**
   * Decides the fallback after an operator attempt. When the default switch is on, or step 1 set
   * isCheckSendMsg, the listener hears that no SMS was sent; otherwise an SMS is sent here.
   */
  private void checkStep() {
    if (baseGopListener != null) {
      if (baseGopListener.gopOnDefaultSwitch()) {
        baseGopListener
            .gopOnSendMsg(false, null,
                SystemUtils.getOperatorResult(gopRealOperator, isVerifyMsg));
      } else {
        if (isCheckSendMsg) {
          baseGopListener
              .gopOnSendMsg(false, null,
                  SystemUtils.getOperatorResult(gopRealOperator, isVerifyMsg));
        } else {
          sendMsg();
        }
      }
    }
  }

  /**
   * Builds the verify request. The phone value follows the operator: the CM hash, the CU salted
   * hash, or gopEncPhone for the rest. The timestamp is taken fresh here and not reused from
   * gopTimestamp.
   */
  private Map<String, String> getMap(String accessCode) {
    Map<String, String> params = new HashMap<>();
    params.put("custom", gopCustomID);
    params.put("process_id", gopProcessID);
    if (GOP_CM.equals(gopOperator)) {
      params.put("phone", gopCMPhone);
    } else if (GOP_CU.equals(gopOperator)) {
      params.put("phone", gopCUPhone);
    } else {
      params.put("phone", this.gopEncPhone);
    }
    params.put("accesscode", accessCode);
    params.put("clienttype", "1");
    params.put("sdkver", GOP_VERSION);
    params.put("algorithm", gopEncryption);
    params.put("timestamp", SystemUtils.formatTimestamp(System.currentTimeMillis()));
    return params;
  }

  /**
   * Dispatches on gopOperator: CM goes through AuthnHelper, CU through CuTask, and any other code
   * through CtTask. Missing keys or an unusable network end in checkStep.
   */
  private void getPreData() {
    if (GOP_CM.equals(gopOperator)) {
      if (!TextUtils.isEmpty(cmid) && !TextUtils.isEmpty(cmkey)) {
        if (GOP_SHA256.equals(gopEncryption)) {
          // Hashes the phone, cmkey and the timestamp from getOnePass, joined in that order, and
          // uppercases the hex.
          gopCMPhone = SystemUtils
              .sha256(gopPhone + cmkey + gopTimestamp).toUpperCase();
        } else {
          gopCMPhone = gopPhone;
        }
        gopGateWayTime = System.currentTimeMillis();
        // The SDK callback passes its outcome to handler, so the verify or fallback work runs on
        // the thread whose Looper the handler bound to when the singleton was built.
        authnHelper.getToken(cmid, cmkey, new TokenListener() {
          @Override
          public void onGetTokenComplete(JSONObject json) {
            gopNextGateWayTime = System.currentTimeMillis() - gopGateWayTime;
            try {
              if (GOP_CM_SUCCESS.equals(json.getString(GOP_RESULT_CODE))) {
                // Pass token on to the verify url
                Message message = new Message();
                message.what = 6;
                message.obj = json.getString("token");
                handler.sendMessage(message);
              } else {
                // Report the failure and fall back to checkStep
                Message message = new Message();
                // A result code other than the success code is sent as message 4, and the
                // handler's default branch passes the JSON text to reportError.
                message.what = 4;
                message.obj = json.toString();
                handler.sendMessage(message);
              }
            } catch (JSONException e) {
              Message message = new Message();
              message.what = 5;
              message.obj = "CM error" + e.toString();
              handler.sendMessage(message);
            }
          }
        });
      } else {
        // The report is made here with gopEncPhone, and checkStep is called directly, because
        // going through reportError would send a second report using gopCMPhone.
        ErrorReporter.report(gopContext, gopProcessID,
            "CM error cmid or cmkey is empty", gopEncPhone, gopCustomID,
            gopOperator, gopEncryption, gopRealOperator, gopTimestamp);
        checkStep();
      }
    } else if (GOP_CU.equals(gopOperator)) {
      if (!TextUtils.isEmpty(cuid) && !TextUtils.isEmpty(cukey)) {
        if (GOP_SHA256.equals(gopEncryption)) {
          gopCUPhone = SystemUtils.hashWithSalt(gopPhone, cukey).toUpperCase();
        } else {
          gopCUPhone = gopPhone;
        }
        try {
          // On WIFI the request is moved to cellular through gopNetWorkType. On other network
          // types the binding fields are cleared first, so the later releaseNetwork does not undo
          // an older binding and the request uses the default route.
          switch (SystemUtils.getNetworkType(gopContext)) {
            case "WIFI":
              // The URL ends in "010005" plus a UUID with its four dashes removed and its first 6
              // characters cut off, so 32 hex characters leave 26. This url reaches wifiToIntent,
              // but the CU branch there calls gopCUData, which builds a new one.
              gopNetWorkType(getUrl + "?unikey=010005" + UUID.randomUUID()
                  .toString().replaceAll("-", "").substring(6));
              break;
            default:
              connectivityManager = null;
              networkCallback = null;
              networkNew = null;
              gopCUData();
              break;
          }
        } catch (Exception e) {
          // Any exception from the network check or task setup is reported, and the flow falls
          // back through checkStep.
          reportError("Phone error");
        }
      } else {
        ErrorReporter.report(gopContext, gopProcessID,
            "CU error cuid or cukey is empty", gopEncPhone, gopCustomID,
            gopOperator, gopEncryption, gopRealOperator, gopTimestamp);
        checkStep();
      }
    } else {
      if (!TextUtils.isEmpty(ctid) && !TextUtils.isEmpty(ctkey)) {
        try {
          switch (SystemUtils.getNetworkType(gopContext)) {
            case "WIFI":
              gopNetWorkType(
                  getUrl + "?" + CryptoUtils.buildCtQuery(ctid, ctkey));
              break;
            // On 2G or 3G the CT request is not attempted and the flow goes straight to the
            // reported fallback.
            case "2G":
              reportError("CT network is not supported");
              break;
            case "3G":
              reportError("CT network is not supported");
              break;
            default:
              connectivityManager = null;
              networkCallback = null;
              networkNew = null;
              gtmTask = new CtTask();
              gtmTask.execute(getUrl + "?" + CryptoUtils.buildCtQuery(ctid, ctkey));
              break;
          }
        } catch (Exception e) {
          reportError("Phone error");
        }
      } else {
        // Missing CT keys go through reportError, which both reports and runs checkStep.
        reportError("CT error ctid or ctkey is empty");
      }
    }
  }

  /**
   * Look at what the current network environment is
   */
  private void gopNetWorkType(String url) {
    // Cellular routing is tried only when a SIM is present and mobile data is on; otherwise the
    // error is reported and the flow falls back.
    if (SystemUtils.hasSim(gopContext)) {
      if (SystemUtils.isNetworkOpen(gopContext)) {
        wifiToIntent(gopContext, url);
      } else {
        reportError("network is not open");
      }
    } else {
      reportError("there is no sim");
    }
  }

  /**
   * Posts the custom id, the unhashed phone and the process id; SendTask passes the result to the
   * listener.
   */
  public void sendMsg() {
    gtmSendTask = new SendTask();
    gtmSendTask.execute("https://onepass.geetest.com/send_message");
  }

  /**
   * Uses gopPhone without hashing, whatever encryption was chosen.
   */
  private Map<String, String> getSendMap() {
    Map<String, String> params = new HashMap<>(8);
    params.put("custom", gopCustomID);
    params.put("phone", gopPhone);
    params.put("process_id", gopProcessID);
    return params;
  }

  /**
   * On a successful send this map, with the returned message id, goes to the listener through
   * gopOnSendMsg; gopCheckMsg posts a map of this kind as a form.
   */
  private Map<String, String> getCheckMap(String messageID) {
    Map<String, String> params = new HashMap<>(8);
    params.put("message_id", messageID);
    params.put("custom", gopCustomID);
    params.put("phone", gopPhone);
    params.put("process_id", gopProcessID);
    return params;
  }

  private void wifiToIntent(final Context cxt, final String url) {
    // Set before the request is registered so that the first onAvailable call performs the
    // operator request.
    isRepeat = true;
    try {
      final ConnectivityManager cm = (ConnectivityManager) cxt
          .getSystemService(Context.CONNECTIVITY_SERVICE);
      // On API 21 and above, asks for a cellular network with internet capability. onAvailable
      // stores the manager, callback and network for releaseNetwork, then runs the CU or CT
      // request bound to that network.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        NetworkRequest request = new NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build();

        final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
          @Override
          public void onAvailable(Network network) {
            super.onAvailable(network);
            if (isRepeat) {
              isRepeat = false;
              connectivityManager = cm;
              // Stores the callback so that releaseNetwork can unregister it once the task
              // finishes or is cancelled.
              GOPGeetestUtils.this.networkCallback = this;
              networkNew = network;
              if (GOP_CU.equals(gopOperator)) {
                gopCUData();
              } else {
                gtmTask = new CtTask();
                gtmTask.execute(url);
              }
            }
          }
        };
        if (cm != null) {
          cm.requestNetwork(request, networkCallback);
        } else {
          reportError("ConnectivityManager is not exist");
        }
      } else {
        // Below API 21, a background runnable turns on the HIPRI feature and polls its state up to
        // 30 times, one second apart, then asks for a route to the target host. If the state is
        // CONNECTED on the third poll, the wait is about three seconds.
        SingletonExecutor.getInstance().execute(new Runnable() {
          @Override
          public void run() {
            if (cm != null) {
              cm.startUsingNetworkFeature(
                  ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
              int count = 0;
              try {
                while (count < GOP_COUNTER_LENGTH && cm
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI)
                    .getState().compareTo(NetworkInfo.State.CONNECTED)
                    != 0) {
                  Thread.sleep(1000);
                  count++;
                }
              } catch (InterruptedException e) {
                // An interrupted poll posts message 1, which the handler passes to reportError.
                Log.i(TAG, "check hipri failed");
                Message message = new Message();
                message.what = 1;
                message.obj = "check hipri failed";
                handler.sendMessage(message);
              }
              // Resolves the host of url to an IPv4 address packed into an int, the form
              // requestRouteToHost takes.
              int ip = SystemUtils.ipToInt(SystemUtils.resolveHostIp(url));
              if (cm.requestRouteToHost(
                  ConnectivityManager.TYPE_MOBILE_HIPRI, ip)) {
                connectivityManager = cm;
                // A manager with no callback marks the HIPRI path, so releaseNetwork stops the
                // HIPRI feature instead of unregistering a callback.
                networkCallback = null;
                networkNew = null;
                if (GOP_CU.equals(gopOperator)) {
                  gopCUData();
                } else {
                  gtmTask = new CtTask();
                  gtmTask.execute(url);
                }
              } else {
                Log.i(TAG, "Switch network failure or no data network");
                // Messages 2 and 3 reach reportError through the handler's default branch, so
                // these failures also end in checkStep.
                Message message = new Message();
                message.what = 2;
                message.obj = "Switch network failure or no data network";
                handler.sendMessage(message);
              }
            } else {
              Log.i(TAG, "ConnectivityManager is not exist");
              Message message = new Message();
              message.what = 3;
              message.obj = "ConnectivityManager is not exist";
              handler.sendMessage(message);
            }
          }
        });
      }
    } catch (Exception e) {
      // Any exception while setting up the cellular route is reported, and the flow falls back.
      reportError(e.toString());
    }
  }

  /**
   * A callback means the API 21+ path was used. A manager alone means the HIPRI path.
   */
  private void releaseNetwork() {
    if (connectivityManager != null && networkCallback != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // Release the cellular network request
        connectivityManager.unregisterNetworkCallback(networkCallback);
      }
    } else if (connectivityManager != null) {
      //After the operator finishes, delete the HIPRI network binding
      connectivityManager
          .stopUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
    }
  }

  /**
   * Sends a JSON body with the current time and the local IP, encrypted with cukey, to CuTask.
   * CuTask passes the URL, the encrypted body and cuid to requestGet.
   */
  private void gopCUData() {
    JSONObject data = new JSONObject();
    try {
      data.put("timeStamp", System.currentTimeMillis());
      data.put("pIp", IpUtils.getLocalIp(gopContext));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    gopcuTask = new CuTask();
    try {
      gopcuTask.execute(
          getUrl + "?unikey=010005" + UUID.randomUUID().toString()
              .replaceAll("-", "").substring(6),
          CuCryptoUtils.encryptCuParams(data.toString(), cukey), cuid);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reports the error together with the phone value that matches the operator, then runs
   * checkStep, so every path through here ends in the SMS fallback decision.
   */
  private void reportError(String err) {
    if (GOPGeetestUtils.GOP_CM.equals(gopOperator)) {
      ErrorReporter
          .report(gopContext, gopProcessID, err, gopCMPhone, gopCustomID,
              gopOperator, gopEncryption, gopRealOperator, gopTimestamp);
    } else if (GOPGeetestUtils.GOP_CU.equals(gopOperator)) {
      ErrorReporter
          .report(gopContext, gopProcessID, err, gopCUPhone, gopCustomID,
              gopOperator, gopEncryption, gopRealOperator, gopTimestamp);
    } else {
      ErrorReporter
          .report(gopContext, gopProcessID, err, gopEncPhone, gopCustomID,
              gopOperator, gopEncryption, gopRealOperator, gopTimestamp);
    }
    checkStep();
  }

  /**
   * Clearing the listener makes later task results skip their callbacks. Removing the handler's
   * pending messages drops queued tokens and errors, while running tasks continue unless
   * cancelTask is also called.
   */
  public void cancelUtils() {
    baseGopListener = null;
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
  }

  public static String gopCheckMsg(String url, Map<String, String> paramsMap, String charset) {
    return HttpUtils.postForm(url, paramsMap, charset);
  }

  @SuppressLint("HandlerLeak")
  private final android.os.Handler handler = new android.os.Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 6:
          String token = msg.obj.toString();
          if (baseGopListener != null) {
            if (TextUtils.isEmpty(baseGopListener.gopOnVerifyUrl())) {
              baseGopListener.gopOnError("261");
            } else {
              gtmNewTask = new VerifyTask();
              gtmNewTask.execute(baseGopListener.gopOnVerifyUrl(), token);
            }
          }
          break;
        default:
          reportError(msg.obj.toString());
          break;
      }
    }
  };

  private class PreGateWayTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
      String response = null;
      if (!isCancelled()) {
        JSONObject object = new JSONObject();
        try {
          object.put("opsalt", params[1]);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        response = HttpUtils.postJson(params[0], object, "utf-8");
      }
      return response;
    }

    @Override
    protected void onPostExecute(String re) {
      if (baseGopListener != null) {
        // When gopOnDobble returns true, the reply is ignored and an SMS is sent at once.
        if (baseGopListener.gopOnDobble()) {
          sendMsg();
        } else {
          if (TextUtils.isEmpty(re)) {
            if (baseGopListener != null) {
              baseGopListener.gopOnError("239");
            }
          } else {
            try {
              // Strips the parentheses from the reply and then decrypts it with this call's random
              // string, so "(abc)" is decrypted as "abc".
              String result = CryptoUtils.decryptParams(
                  re.replace("(", "").replace(")", ""), gopRanNum);
              if (TextUtils.isEmpty(result)) {
                if (baseGopListener != null) {
                  baseGopListener.gopOnError("241");
                }
              } else {
                JSONObject json = new JSONObject(result);
                // A result of 0 continues the flow. Any other value reaches the listener as its
                // decimal string, so 5 becomes "5".
                int code = json.getInt("result");
                switch (code) {
                  case 0:
                    JSONObject operatorUrl = json.getJSONObject("operator_url");
                    if (json.has(GOP_CM_KEY) && json.has(GOP_CM_ID)) {
                      cmkey = json.getString(GOP_CM_KEY);
                      cmid = json.getString(GOP_CM_ID);
                    }
                    if (json.has(GOP_CT_KEY) && json.has(GOP_CT_ID)) {
                      ctkey = json.getString(GOP_CT_KEY);
                      ctid = json.getString(GOP_CT_ID);
                    }
                    if (json.has(GOP_CU_KEY) && json.has(GOP_CU_ID)) {
                      cuid = json.getString(GOP_CU_ID);
                      cukey = json.getString(GOP_CU_KEY);
                    }
                    int step = json.getInt("step");
                    // The step is acted on only when operator_url has an entry for gopOperator;
                    // without one, the task ends here.
                    if (operatorUrl.has(gopOperator)) {
                      getUrl = operatorUrl.getString(gopOperator);
                      // Step 1 tries the operator and reports failures without sending an SMS,
                      // step 2 sends an SMS directly, step 3 tries the operator and may send an
                      // SMS on failure, and other steps do nothing.
                      switch (step) {
                        case 1:
                          isCheckSendMsg = true;
                          getPreData();
                          break;
                        // send sms.
                        case 2:
                          sendMsg();
                          break;
                        case 3:
                          isCheckSendMsg = false;
                          getPreData();
                          break;
                        default:
                          break;
                      }
                    }
                    break;
                  default:
                    if (baseGopListener != null) {
                      baseGopListener.gopOnError("" + code);
                    }
                    break;
                }
              }
            } catch (Exception e) {
              if (baseGopListener != null) {
                baseGopListener.gopOnError("240");
              }
            }
          }
        }
      }
    }
  }

  private class SendTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
      String response = null;
      if (!isCancelled()) {
        response = HttpUtils.postForm(params[0], getSendMap(), "utf-8");
      }
      return response;
    }

    @Override
    protected void onPostExecute(String re) {
      // An empty reply gives "235", a JSON error gives "237", and a result of 0 hands the check
      // map to gopOnSendMsg with a first argument of true.
      if (TextUtils.isEmpty(re)) {
        if (baseGopListener != null) {
          baseGopListener.gopOnError("235");
        }
      } else {
        try {
          JSONObject json = new JSONObject(re);
          int code = json.getInt("result");
          switch (code) {
            case 0:
              String messageId = json.getString("message_id");
              if (baseGopListener != null) {
                baseGopListener
                    .gopOnSendMsg(true, getCheckMap(messageId),
                        SystemUtils.getOperatorResult(gopRealOperator, isVerifyMsg));
              }
              break;
            default:
              if (baseGopListener != null) {
                baseGopListener.gopOnError("" + code);
              }
              break;
          }
        } catch (JSONException e) {
          if (baseGopListener != null) {
            baseGopListener.gopOnError("237");
          }
        }
      }
    }
  }

  private class VerifyTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
      String response = null;
      if (!isCancelled()) {
        // params[1] is the token or access code and params[0] is the verify URL from the listener.
        Map<String, String> paramsMap = getMap(params[1]);
        Map<String, String> headers = null;
        boolean isForm = true;
        if (baseGopListener != null) {
          // A form body from the listener takes precedence over a JSON body. Its keys overwrite
          // the built-in ones, so a "phone" entry replaces the hashed phone. isForm becomes false
          // only when the JSON body is used.
          Map<String, String> verifyUrlBody = baseGopListener.gopOnVerifyUrlBody();
          if (verifyUrlBody != null) {
            for (String key : verifyUrlBody.keySet()) {
              paramsMap.put(key, verifyUrlBody.get(key));
            }
            isForm = true;
          } else {
            verifyUrlBody = baseGopListener.gopOnVerifyUrlJsonBody();
            if (verifyUrlBody != null) {
              for (String key : verifyUrlBody.keySet()) {
                paramsMap.put(key, verifyUrlBody.get(key));
              }
              isForm = false;
            }
          }
          headers = baseGopListener.gopOnVerifyUrlHeaders();
        }
        response = HttpUtils.postFormWithHeaders(params[0], isForm, paramsMap, headers);
      }
      return response;
    }

    @Override
    protected void onPostExecute(String re) {
      // Set before any fallback, so the getOperatorResult calls that follow see that a verify
      // attempt was made.
      isVerifyMsg = true;
      if (TextUtils.isEmpty(re)) {
        checkStep();
      } else {
        try {
          JSONObject json = new JSONObject(re);
          if (baseGopListener != null) {

            // The listener decides success by returning 0: the elapsed gateway time is reported
            // and the raw reply goes to gopOnResult. Any other code, an empty reply or a parse
            // error falls back through checkStep.
            int code = baseGopListener.gopOnAnalysisVerifyUrl(json);
            if (code == 0) {
              StatisticsUtils
                  .report(gopProcessID, gopCustomID, gopOperator, "" + gopNextGateWayTime);
              baseGopListener.gopOnResult(re);
            } else {
              checkStep();
            }
          }
        } catch (Exception e) {
          Log.i(TAG, e.toString());
          checkStep();
        }
      }
    }
  }

  private class CtTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
      String response = null;
      if (!isCancelled()) {
        // The timer starts on the background thread just before the request, which is bound to
        // networkNew when one was obtained.
        gopGateWayTime = System.currentTimeMillis();
        response = HttpUtils.postNoBody(params[0], networkNew);
      }
      return response;
    }

    @Override
    protected void onCancelled(String re) {
      releaseNetwork();
    }

    @Override
    protected void onPostExecute(String re) {
      // The elapsed time and the release of the cellular binding come before parsing, so both
      // happen whatever the reply contains.
      gopNextGateWayTime = System.currentTimeMillis() - gopGateWayTime;

      // The network is released before the result is handled.
      releaseNetwork();
      if (TextUtils.isEmpty(re)) {
        reportError("CT timeout");
      } else {
        try {
          JSONObject jsonObject = new JSONObject(re);
          // The reply's "data" member is AES-decrypted and its "accessCode" member becomes the
          // verify parameter. Only JSON errors are caught, and they report the raw reply.
          String response_data = jsonObject.getString("data");
          String decryptData = AesUtils.decryptAes(response_data, "YOUR_CT_AES_KEY");
          String accessCode = new JSONObject(decryptData).getString("accessCode");
          if (baseGopListener != null) {
            if (TextUtils.isEmpty(baseGopListener.gopOnVerifyUrl())) {
              baseGopListener.gopOnError("261");
            } else {
              gtmNewTask = new VerifyTask();
              gtmNewTask
                  .execute(baseGopListener.gopOnVerifyUrl(), accessCode);
            }
          }
        } catch (JSONException e) {
          reportError(re);
        }
      }
    }
  }

  private class CuTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
      String response = null;
      if (!isCancelled()) {
        // The request is a GET with the encrypted body and cuid, bound to networkNew when the WIFI
        // path supplied one.
        gopGateWayTime = System.currentTimeMillis();
        response = HttpUtils.requestGet(params[0], params[1], params[2], networkNew);
      }
      return response;
    }

    @Override
    protected void onCancelled(String re) {
      releaseNetwork();
    }

    @Override
    protected void onPostExecute(String re) {
      Log.i(TAG, "CU: " + re);
      gopNextGateWayTime = System.currentTimeMillis() - gopGateWayTime;
      releaseNetwork();
      if (TextUtils.isEmpty(re)) {
        reportError("CU timeout");
      } else {
        try {
          JSONObject jsonObject = new JSONObject(re);
          String code = jsonObject.getString("code");
          // Only code "0" carries data. Its decrypted text is URL-decoded before it is parsed as
          // JSON, and any other code is reported along with the raw reply.
          if ("0".equals(code)) {
            String response_data = jsonObject.getString("data");
            String decryptData = CuCryptoUtils.decryptCuParams(response_data, cukey);

            decryptData = URLDecoder.decode(decryptData, "utf-8");

            JSONObject json = new JSONObject(decryptData);
            String accessCode = json.getString("accessCode");
            if (baseGopListener != null) {
              if (TextUtils.isEmpty(baseGopListener.gopOnVerifyUrl())) {
                baseGopListener.gopOnError("261");
              } else {
                gtmNewTask = new VerifyTask();
                gtmNewTask.execute(baseGopListener.gopOnVerifyUrl(), accessCode);
              }
            }
          } else {
            reportError(re);
          }
        } catch (Exception e) {
          reportError(re);
        }
      }
    }
  }
}
