package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the carrier's pay SDK: no billing service is reached and nothing is paid. Each
 * payment answers unpaid, unless a test's own call to answerNext sets the next one's answer.
 */
public class EgamePay {
    public static final int PAID = 0;
    public static final int UNPAID = 1;
    public static final int CANCELLED = 2;
    public static final int ERROR_UNPAID = -1;
    static int next = UNPAID;

    public static void init(Activity activity) {
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        int answer = next;
        next = UNPAID;
        if (answer == PAID) {
            listener.paySuccess(params);
        } else if (answer == CANCELLED) {
            listener.payCancel(params);
        } else {
            listener.payFailed(params, ERROR_UNPAID);
        }
    }

    /**
     * For tests only.
     */
    public static void answerNext(int answer) {
        next = answer;
    }
}
