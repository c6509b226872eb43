/*
 * Stand-in for the game's native library: implements only the natives that the Java code
 * declares, answering with what the running game would hold, read from Java system properties
 * (game.score, game.facebook_url, game.twitter_url) that a test or run sets.
 */
#include <jni.h>
#include <stdlib.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, name));
}

JNIEXPORT jint JNICALL Java_com_veltatro_utils_ScoreUtility_getScore(JNIEnv *env, jclass type) {
    jstring value = property(env, "game.score");
    if (value == NULL) {
        return 0;
    }
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    jint score = (jint) atol(chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return score;
}

JNIEXPORT jstring JNICALL Java_com_veltatro_utils_URLUtility_getFacebookUrl(JNIEnv *env, jclass type) {
    return property(env, "game.facebook_url");
}

JNIEXPORT jstring JNICALL Java_com_veltatro_utils_URLUtility_getTwitterUrl(JNIEnv *env, jclass type) {
    return property(env, "game.twitter_url");
}
