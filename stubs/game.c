/* Stand-in for the game's native library libgame (the cocos2d-x game is not part of this project):
 * the game never handles the back key itself, and it takes the buy results. */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_tordelia_lib_GameHandler_nativeOnBackPressed(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_tordelia_lib_GameHandler_nativeOnBuySuccess(JNIEnv *env, jclass cls, jstring productId) {
}

JNIEXPORT void JNICALL Java_com_tordelia_lib_GameHandler_nativeOnBuyFail(JNIEnv *env, jclass cls, jstring productId) {
}
