/*
 * Turns game product IDs into payment-SDK tool aliases and starts a purchase, reporting the
 * outcome back through GameHandler. init must run first because buy uses the stored activity,
 * which GameActivity.onCreate does. buy does its work on the UI thread and picks an alias from
 * paycodes through the static index. Success goes to onBuySuccess; failure and cancel both go to
 * onBuyFail. The ID "999" opens CheckTool.more instead of paying.
 */
package com.tordelia.lib;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.dserv.CheckTool;

import java.util.HashMap;
import java.util.Map;

public class PayHandler{
    /**
     * Shared static slot, rewritten by every buy before it is read on the same UI-thread run.
     */
    static int index;
    final static String tag = PayHandler.class.getSimpleName();
    /**
     * Position matters, not the name: buy maps IDs to indexes, so reordering entries changes which
     * alias each product buys.
     */
    static String[] paycodes = new String[]{
        "TOOL1", "TOOL2", "TOOL5", "TOOL4", "TOOL3", "TOOL6", "TOOL7" };
    static Activity mActivity;

    public static void init(Activity activity){
        mActivity = activity;
        EgamePay.init(mActivity);
    }

    public static void buy(final String productId){
        Log.i(tag,"buy productId="+productId);
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Default for any ID not matched below, except "999"; for example "001" ends
                    // with index 1 and buys "TOOL2".
                    index = 1;
                    // A null productId throws here and is caught below, so GameHandler gets no
                    // callback.
                    if (productId.equals("003")) {
                        index = 0;
                    } else if (productId.equals("004")) {
                        index = 1;
                    } else if (productId.equals("005")) {
                        index = 2;
                    }else if (productId.equals("002")) {
                        index = 3;
                    }else if (productId.equals("008")) {
                        index = 4;
                    }else if (productId.equals("009")) {
                        index = 5;
                    }else if (productId.equals("010")) {
                        index = 6;
                    }else if (productId.equals("999")) {
                        CheckTool.more(mActivity);
                        return;
                    }
                    // Example: "002" sets index 3, giving "TOOL4"; "003" gives index 0 and
                    // "TOOL1".
                    final String paycode = paycodes[index];
                    Log.i(tag,"paycode="+paycode);
                    HashMap<String, String> payParams = new HashMap<String, String>();
                    // The callbacks read this same "toolsAlias" key back from their params map for
                    // their log lines and toasts.
                    payParams.put("toolsAlias", paycode);
                    EgamePay.pay(mActivity, payParams, new EgamePayListener() {
                        public void paySuccess(Map<String, String> params) {
                            Log.i(tag,"道具" + params.get("toolsAlias") + "支付成功");
                            GameHandler.onBuySuccess(productId);
                            Toast.makeText(mActivity,
                                    "道具" + params.get("toolsAlias") + "支付成功", Toast.LENGTH_SHORT)
                                    .show();
                        }

                        public void payFailed(Map<String, String> params,
                                              int errorInt) {
                            Log.i(tag,"道具" + params.get("toolsAlias") + "支付失败：错误代码："
                                    + errorInt);
                            GameHandler.onBuyFail(productId);
                            Toast.makeText(
                                    mActivity,
                                    "道具" + params.get("toolsAlias") + "支付失败：错误代码："
                                            + errorInt, Toast.LENGTH_SHORT).show();
                        }

                        public void payCancel(Map<String, String> params) {
                            Log.i(tag,"道具" + params.get("toolsAlias") + "支付已取消");
                            // A cancel is reported to native code as a failure, the same as
                            // payFailed.
                            GameHandler.onBuyFail(productId);
                            Toast.makeText(mActivity,
                                    "道具" + params.get("toolsAlias") + "支付已取消", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
                }catch (Exception e){
                    // Any exception only prints a stack trace; no success or failure result
                    // reaches GameHandler.
                    e.printStackTrace();
                }
            }
        });
    }
}
