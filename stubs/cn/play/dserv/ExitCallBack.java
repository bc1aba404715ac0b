package cn.play.dserv;

/**
 * Stand-in for the exit service's callback: the player's answer to the exit dialog.
 */
public interface ExitCallBack {
    void exit();

    void cancel();
}
